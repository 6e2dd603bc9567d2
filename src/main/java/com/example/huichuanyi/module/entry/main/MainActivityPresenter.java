/*
 * Fetches the main screen's startup data over the network: the update check hands its result to
 * the view, while the opening banner, customer label and user base info are turned into JSON and
 * saved through SpManager for later reads. Each method builds an Observable from CommonApi or
 * CustomerApi and passes it to addDisposable with a BaseObserver bound to the view, so results are
 * handled only in onSuccess.
 */
package com.example.huichuanyi.module.entry.main;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.common.BannerBean;
import com.example.huichuanyi.bean.common.UpdateBean;
import com.example.huichuanyi.bean.customer.CustomerLabelBean;
import com.example.huichuanyi.bean.customer.UserBaseInfoBean;
import com.example.huichuanyi.net.BaseObserver;
import com.example.huichuanyi.util.ApkVersionUtils;
import com.example.huichuanyi.util.JsonUtils;
import com.example.huichuanyi.util.sp.SpManager;

import java.util.List;

import io.reactivex.Observable;

public class MainActivityPresenter extends BasePresenter<IMainActivity.View> implements IMainActivity.Presenter {

    public MainActivityPresenter(Activity context) {
        super(context);
    }

    @Override
    public void checkAppUpdate() {
        // The installed version code is sent as a string together with the fixed client tag
        // ANDROID-C, and the response says whether an update exists.
        final int versionCode = ApkVersionUtils.getVersionCode(mContext);
        Observable<BaseResponse<UpdateBean>> observable = CommonApi.checkAppUpdate("ANDROID-C", String.valueOf(versionCode));
        addDisposable(observable, new BaseObserver<BaseResponse<UpdateBean>>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<UpdateBean> baseResponse) {
                UpdateBean updateBean = baseResponse.getData();
                boolean updateTip = updateBean.isUpdateTip();
                String downUrl = updateBean.getDownloadUrl();
                boolean enabled = updateBean.isEnabled();
                // Three response fields map straight to the view: updateTip decides whether a
                // dialog appears, enabled makes it the forced kind, and downUrl goes to the
                // download service.
                getView().whetherUpdateApp(updateTip, downUrl, enabled);
            }
        });
    }

    @Override
    public void getOpenBanner(String code) {
        Observable<BaseResponse<List<BannerBean>>> observable = CommonApi.getOpenBanner(code);
        addDisposable(observable, new BaseObserver<BaseResponse<List<BannerBean>>>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<List<BannerBean>> baseResponse) {
                List<BannerBean> list = baseResponse.getData();

                // The whole banner list is stored as one JSON string; nothing is shown to the user
                // here.
                SpManager.saveAdvertisement(mContext,JsonUtils.createJsonString(list));
            }
        });

    }

    @Override
    public void getCustomerLabel() {
        Observable<BaseResponse<CustomerLabelBean>> observable = CustomerApi.getCustomerLabel();
        addDisposable(observable, new BaseObserver<BaseResponse<CustomerLabelBean>>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<CustomerLabelBean> baseResponse) {
                CustomerLabelBean bean = baseResponse.getData();
                String json = JsonUtils.createJsonString(bean);
                // The label is only saved; no view method is called, so readers must load it
                // through SpManager.
                SpManager.saveCustomerLabel(mContext, json);
            }
        });
    }

    @Override
    public void getUserBaseInfo() {
        Observable<BaseResponse<UserBaseInfoBean>> observable = CustomerApi.getUserBaseInfo();
        addDisposable(observable, new BaseObserver<BaseResponse<UserBaseInfoBean>>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<UserBaseInfoBean> baseResponse) {
                UserBaseInfoBean bean = baseResponse.getData();
                String json = JsonUtils.createJsonString(bean);
                // Like the label, the user info is only saved as JSON and not passed to the view.
                SpManager.saveUserBaseInfo(mContext, json);
            }
        });
    }
}
