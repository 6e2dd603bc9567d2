/*
 * Contract between the family wardrobe occasion list and its presenter. The presenter fetches one
 * page of clothes by filter codes, and the view receives that page's items together with the total
 * page count.
 */
package com.example.huichuanyi.module.function.wardrobe.family.occasion;

import com.example.huichuanyi.base.BaseView;
import com.example.huichuanyi.bean.wardrobe.ClothesQueryBean;

import java.util.List;

/**
 * <pre>
 *     desc   : 衣橱家人场合展示类 V
 * </pre>
 */
public interface IOccasionTypeFragment {

    interface Presenter {
        void getWardrobeClothes(String pageNum, String pageSize, String wardrobeCode, String occasionCode,
                                String classificationCode, String styleCode, String seasonCode, String materialCode, String old);
    }

    interface View extends BaseView {
        void querySuccess(List<ClothesQueryBean.ListBean> list, int totalPage);
    }
}
