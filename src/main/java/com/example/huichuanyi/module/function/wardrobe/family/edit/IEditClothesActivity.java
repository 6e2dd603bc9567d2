/*
 * Declares the contract between the clothes edit screen and its presenter: three server actions by
 * item code or item, and two success callbacks to the screen.
 */
package com.example.huichuanyi.module.function.wardrobe.family.edit;

import com.example.huichuanyi.base.BaseView;
import com.example.huichuanyi.bean.wardrobe.ClothesQueryBean;

public interface IEditClothesActivity {

    interface View extends BaseView {

        /**
         * Shared by delete and move, since both take the item out of the current list.
         */
        void deleteOrMoveSuccess();

        void updateSuccess();
    }

    interface Presenter {

        void deleteClothes(String code);

        void moveClothes(String code, String toWardrobeCode);

        void updateClothes(ClothesQueryBean.ListBean updateClothes);
    }
}
