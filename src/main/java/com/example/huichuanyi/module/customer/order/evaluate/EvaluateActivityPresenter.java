/*
 * Sends an item evaluation to the server as a JSON body of item code, text and score. On success
 * it shows a thank-you toast, posts an event asking the order list to refresh, and closes the
 * hosting activity.
 */
package com.example.huichuanyi.module.customer.order.evaluate;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.common.MessageEvent;
import com.example.huichuanyi.net.BaseObserver;
import com.example.huichuanyi.util.JsonUtils;
import com.example.huichuanyi.util.TYTool;
import com.example.huichuanyi.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class EvaluateActivityPresenter extends BasePresenter<IEvaluateActivity.View> implements IEvaluateActivity.Presenter {

    public EvaluateActivityPresenter(Activity context) {
        super(context);
    }

    @Override
    public void commitEvaluate(String itemCode, String evaluateContent, String evaluateScore) {
        // The score arrives already converted to a string, so all three JSON values are strings.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("itemCode", itemCode);
        paramsMap.put("evaluateContent", evaluateContent);
        paramsMap.put("evaluateScore", evaluateScore);
        RequestBody requestBody = TYTool.getRequestBody(JsonUtils.createJsonString(paramsMap));
        // The request is registered through addDisposable with an observer built on the current
        // view; only the success path is overridden here.
        addDisposable(CustomerApi.commitEvaluate(requestBody), new BaseObserver(getView()) {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showToast(mContext,"感谢您的评价");
                // Posted before finish so that any subscriber to the refresh action can reload
                // orders to show the new evaluation.
                EventBus.getDefault().post(new MessageEvent("action.refreshMyOrderList",""));
                mContext.finish();
            }
        });
    }

}
