package com.example.huichuanyi.module.function.wardrobe.travel;

import com.example.huichuanyi.base.BaseView;
import com.example.huichuanyi.bean.wardrobe.ClothesQueryBean;

import java.util.List;

/**
 * Contract for the paged travel wardrobe list.
 */
public interface ITravelClothesActivity {

    interface View extends BaseView {
        /**
         * totalPage is passed along, but the activity detects the last page by comparing the page
         * size.
         */
        void querySuccess(List<ClothesQueryBean.ListBean> list, int totalPage);
    }

    interface Presenter {
        /**
         * All arguments are strings; old is sent as the text "true" or "false".
         */
        void getTravelClothes(String pageNo, String pageSize,String old);
    }
}
