/*
 * Fetches the user's base info for the private wardrobe screen. getUserBaseInfo hands the
 * CustomerApi request to addDisposable with a BaseObserver. On success it reads the VIP flag, chat
 * token and studio code from the response and passes them to the view's querySuccess. It skips
 * that call if the view has already been detached.
 */
package com.example.huichuanyi.module.function.vip.home;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.customer.UserBaseInfoBean;
import com.example.huichuanyi.net.BaseObserver;

/**
 * Description: 365私人衣橱管理
 */


public class PrivateClosetActivityPresenter extends BasePresenter<IPrivateClosetActivity.View>
        implements IPrivateClosetActivity.Presenter {
    public PrivateClosetActivityPresenter(Activity activity) {
        super(activity);
    }


    @Override
    public void getUserBaseInfo() {
        addDisposable(CustomerApi.getUserBaseInfo(), new BaseObserver<BaseResponse<UserBaseInfoBean>>(getView()
                , false) {
            @Override
            public void onSuccess(BaseResponse<UserBaseInfoBean> userBaseInfoBeanBaseResponse) {
                UserBaseInfoBean data = userBaseInfoBeanBaseResponse.getData();
                boolean vip = data.isVip();
                String ryToken = data.getRyToken();
                String studioCode = data.getStudioCode();
                // The reply can arrive after the activity is gone, so the view is checked before
                // it is called.
                if (checkViewDetachView()) return;
                getView().querySuccess(vip, ryToken, studioCode);
            }
        });
    }

}
