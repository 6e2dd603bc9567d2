/*
 * Sends a refund request for one item and, on success, confirms it with a toast and closes the
 * screen.
 */
package com.example.huichuanyi.module.customer.order.refund;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.net.BaseObserver;
import com.example.huichuanyi.util.JsonUtils;
import com.example.huichuanyi.util.TYTool;
import com.example.huichuanyi.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class RefundActivityPresenter extends BasePresenter<IRefundActivity.View> implements IRefundActivity.Presenter {

    public RefundActivityPresenter(Activity context) {
        super(context);
    }

    @Override
    public void commitRefund(String itemCode, String reasonContent) {
        // The request body is JSON with the keys itemCode and refundReason, wrapped into an OkHttp
        // RequestBody.
        Map<String, String> params = new HashMap<>();
        params.put("itemCode", itemCode);
        params.put("refundReason", reasonContent);

        RequestBody requestBody = TYTool.getRequestBody(JsonUtils.createJsonString(params));
        // addDisposable registers the call with this presenter. Only onSuccess is overridden here,
        // so any other outcome is left to BaseObserver.
        addDisposable(CustomerApi.commitRefund(requestBody), new BaseObserver<Object>(getView()) {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showToast(mContext, "退款申请提交成功");
                mContext.finish();
            }
        });
    }
}
