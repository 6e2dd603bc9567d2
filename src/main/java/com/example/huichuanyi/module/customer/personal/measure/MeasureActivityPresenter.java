/*
 * Fetches the measurement data through CustomerApi and hands the response payload to the attached
 * view.
 */
package com.example.huichuanyi.module.customer.personal.measure;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.customer.MeasureDataBean;
import com.example.huichuanyi.net.BaseObserver;

public class MeasureActivityPresenter extends BasePresenter<IMeasureActivity.View> implements IMeasureActivity.Presenter {

    public MeasureActivityPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getMeasureData() {
        // addDisposable registers the subscription with the base presenter, and the current view
        // is passed to BaseObserver.
        addDisposable(CustomerApi.getMeasureData(), new BaseObserver<BaseResponse<MeasureDataBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<MeasureDataBean> response) {
                MeasureDataBean data = response.getData();
                // Returns without touching the view when checkViewDetachView reports true, so a
                // response that arrives after the screen is gone is dropped.
                if (checkViewDetachView()) return;
                getView().success(data);
            }
        });
    }
}
