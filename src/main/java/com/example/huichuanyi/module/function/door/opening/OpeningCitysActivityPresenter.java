/*
 * Requests the cities opened for a service type through ServiceApi and hands the resulting list to
 * the view.
 */
package com.example.huichuanyi.module.function.door.opening;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.door.OpeningCitysBean;
import com.example.huichuanyi.net.BaseObserver;

import java.util.List;

public class OpeningCitysActivityPresenter extends BasePresenter<IOpeningCitysActivity.View> implements IOpeningCitysActivity.Presenter {


    public OpeningCitysActivityPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getStudioCitys(String serviceType) {
        // The request is registered through BasePresenter's addDisposable, and BaseObserver is
        // given the view. Only the success path is handled here: the response data goes to
        // querySuccess unchanged.
        addDisposable(ServiceApi.getStudioOpeningCtiys(serviceType), new BaseObserver<BaseResponse<List<OpeningCitysBean>>>(getView()) {

            @Override
            public void onSuccess(BaseResponse<List<OpeningCitysBean>> response) {
                List<OpeningCitysBean> data = response.getData();
                getView().querySuccess(data);
            }
        });
    }
}
