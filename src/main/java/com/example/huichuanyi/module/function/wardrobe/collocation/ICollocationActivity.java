/*
 * Contract between the collocation list screen and its presenter: the presenter offers load and
 * delete-by-code requests, and the view receives the loaded list or a delete notice.
 */
package com.example.huichuanyi.module.function.wardrobe.collocation;

import com.example.huichuanyi.base.BaseView;
import com.example.huichuanyi.bean.wardrobe.CollocationBean;

import java.util.List;

public interface ICollocationActivity {

    interface View extends BaseView {
        void querySuccess(List<CollocationBean> result);

        void deleteSuccess();
    }

    interface Presenter {
        void getClothesCollocation();

        void deleteClothesCollocation(String code);
    }
}
