/*
 * Fetches the home-screen data for HomeFragment through CommonApi and hands each result back to
 * the view. Each request is passed to addDisposable together with a BaseObserver bound to the
 * view. On success, the payload is unwrapped from BaseResponse and delivered only when
 * checkViewDetachView returns false. The banner request and the studio request are independent,
 * and either may be issued without the other.
 */
package com.example.huichuanyi.module.function.home;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.common.ExcellentStudioBean;
import com.example.huichuanyi.bean.common.HomeBannerBean;
import com.example.huichuanyi.net.BaseObserver;

import java.util.List;

public class HomeFragmentPresenter extends BasePresenter<IHomeFragment.View> implements IHomeFragment.Presenter {

    public HomeFragmentPresenter(Activity mActivity) {
        super(mActivity);
    }


    @Override
    public void getHomeBanner() {

        addDisposable(CommonApi.getHomeBanner(), new BaseObserver<BaseResponse<HomeBannerBean>>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<HomeBannerBean> homeBannerBeanBaseResponse) {
                HomeBannerBean homeBannerBean = homeBannerBeanBaseResponse.getData();
                // The data is unwrapped first, but if the view check returns true the result is
                // dropped and no view method is called.
                if (checkViewDetachView()) {
                    return;
                }
                getView().bannerSuccess(homeBannerBean);
            }
        });
    }

    @Override
    public void getExcellentStudio(String location) {
        addDisposable(CommonApi.getExcellentStudio(location), new BaseObserver<BaseResponse<List<ExcellentStudioBean>>>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<List<ExcellentStudioBean>> listBaseResponse) {
                List<ExcellentStudioBean> excellentStudioBeans = listBaseResponse.getData();
                // Same check as for banners: a detached view gets no studio list.
                if (checkViewDetachView()) {
                    return;
                }
                getView().excellentSuccess(excellentStudioBeans);
            }
        });
    }


}
