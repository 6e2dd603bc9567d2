/*
 * Contract for the wardrobe home screen: the view needs no callbacks, and the presenter offers
 * four label fetches for occasion, style classification, season and material.
 */
package com.example.huichuanyi.module.function.wardrobe.home;

import com.example.huichuanyi.base.BaseView;

/**
 * <pre>
 *     desc   : 我的衣橱类 Activity V
 * </pre>
 */
public interface IMyWardRobeActivity {

    interface View extends BaseView {

    }


    interface Presenter {
        void getClothesOccasion();

        void getClassificationStyle();

        void getSeason();

        void getMaterial();
    }
}
