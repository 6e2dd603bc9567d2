/*
 * Declares the view and presenter contract for a paged clothes query. The presenter takes paging
 * and filter codes, and the view gets one page of items plus the total page count.
 */
package com.example.huichuanyi.module.function.wardrobe.family.classify;

import com.example.huichuanyi.base.BaseView;
import com.example.huichuanyi.bean.wardrobe.ClothesQueryBean;

import java.util.List;

public interface IClassifyTypeActivity {

    interface View extends BaseView {

        void querySuccess(List<ClothesQueryBean.ListBean> dataList, int totalPage);

    }

    interface Presenter {

        /**
         * Every argument, including page number and page size, is passed as a string.
         */
        void getWardrobeClothes(String pageNum, String pageSize, String wardrobeCode,
                                String occasionCode, String classificationCode, String styleCode,
                                String seasonCode, String materialCode, String old);

    }

}
