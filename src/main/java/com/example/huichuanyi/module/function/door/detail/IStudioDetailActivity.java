/*
 * MVP contract for the studio detail screen. The presenter requests a studio's details, its prices
 * for one goods type, and a page of reviews. The view receives each result in its matching
 * callback.
 */
package com.example.huichuanyi.module.function.door.detail;

import com.example.huichuanyi.base.BaseView;
import com.example.huichuanyi.bean.door.ServicePriceBean;
import com.example.huichuanyi.bean.door.StudioDetailBean;
import com.example.huichuanyi.bean.door.StudioEvaluateBean;

import java.util.List;

public interface IStudioDetailActivity {
    interface Presenter {
        void getStudioDetail(String studioCode);
        void getStudioPrice(String studioCode, String goodsType);
        /**
         * The page number and page size travel as strings, not ints.
         */
        void getStudioEvaluate(String pageNum, String pageSize, String studioCode);
    }
    interface View extends BaseView {
        void querySuccess(StudioDetailBean bean);
        void priceSuccess(List<ServicePriceBean> list);
        /**
         * Each page of reviews arrives together with the total count.
         */
        void evaluatesSuccess(List<StudioEvaluateBean.ListBean> list, int total);
    }
}
