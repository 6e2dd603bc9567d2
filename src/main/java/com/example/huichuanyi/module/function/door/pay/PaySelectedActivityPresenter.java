/*
 * Sends the payment-sign request for PaySelectedActivity and passes the returned sign string back
 * to it. getPaySign wraps the activity's JSON in a RequestBody and registers the call with
 * addDisposable. On success it calls signSuccess unless checkViewDetachView() returns true.
 */
package com.example.huichuanyi.module.function.door.pay;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.net.BaseObserver;
import com.example.huichuanyi.util.TYTool;

import okhttp3.RequestBody;

public class PaySelectedActivityPresenter extends BasePresenter<IPaySelectedActivity.View>  implements IPaySelectedActivity.Presenter {

    public PaySelectedActivityPresenter(Activity view) {
        super(view);
    }

    @Override
    public void getPaySign(String jsonString) {
        RequestBody requestBody = TYTool.getRequestBody(jsonString);
        addDisposable(ServiceApi.getPaySign(requestBody), new BaseObserver<BaseResponse<String>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<String> o) {
                String data = o.getData();
                if (checkViewDetachView()) return;

                getView().signSuccess(data);
            }
        });

    }
}
