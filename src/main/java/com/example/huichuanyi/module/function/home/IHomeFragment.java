/*
 * Contract between HomeFragment and its presenter: the presenter exposes the two requests, and the
 * view exposes the two callbacks that receive their results.
 */
package com.example.huichuanyi.module.function.home;

import com.example.huichuanyi.base.BaseView;
import com.example.huichuanyi.bean.common.ExcellentStudioBean;
import com.example.huichuanyi.bean.common.HomeBannerBean;

import java.util.List;

public interface IHomeFragment {
    interface View extends BaseView {
        void bannerSuccess(HomeBannerBean homeBannerBean);

        void excellentSuccess(List<ExcellentStudioBean> excellentStudioBeans);

    }

    interface Presenter {

        void getHomeBanner();


        void getExcellentStudio(String location);

    }
}
