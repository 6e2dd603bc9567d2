/*
 * Makes the three server calls of the price-difference flow and hands each result to the matching
 * view callback. Each call is registered through addDisposable. Each callback returns without
 * touching the view when checkViewDetachView is true.
 */
package com.example.huichuanyi.module.customer.order.repair;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.net.BaseObserver;
import com.example.huichuanyi.util.JsonUtils;
import com.example.huichuanyi.util.TYTool;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 补差价
 */
public class RepairPriceActivityPresenter extends BasePresenter<IRepairPriceActivity.View> implements IRepairPriceActivity.Presenter {

    public RepairPriceActivityPresenter(Activity context) {
        super(context);
    }

    @Override
    public void getAttachedPrice(String itemCode, String inputNum) {

        addDisposable(CustomerApi.getAttachedPrice(itemCode, inputNum), new BaseObserver<BaseResponse<JsonObject>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<JsonObject> jsonObjectBaseResponse) {
                // Reads the amount from the data object as a double, and TYTool.getFormatPrice
                // turns it into the string the view shows.
                double price = jsonObjectBaseResponse.getData().get("amount").getAsDouble();

                String amount = TYTool.getFormatPrice(price);
                if(checkViewDetachView()) return;
                getView().getPrice(amount);
            }
        });

    }

    @Override
    public void commitAttached(String itemCode, String clothesNum) {
        Map<String, String> params = new HashMap<>();
        params.put("itemCode", itemCode);
        // clothesNum carries the quantity text exactly as typed, for example "12", in a JSON body
        // together with itemCode.
        params.put("clothesNum", clothesNum);

        RequestBody requestBody = TYTool.getRequestBody(JsonUtils.createJsonString(params));

        addDisposable(CustomerApi.commitAttached(requestBody), new BaseObserver<BaseResponse<JsonObject>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<JsonObject> jsonObjectBaseResponse) {
                // getOrderCode turns the new order's code, taken from data.code, into pay
                // parameters.
                String code = jsonObjectBaseResponse.getData().get("code").getAsString();

                if(checkViewDetachView()) return;
                getView().getOrderCode(code);
            }
        });


    }

    @Override
    public void getPaySign(String payParams) {
        // payParams is already a JSON string built by the view, so it goes into the body
        // unchanged. The reply's data string is passed to signSuccess as it is.
        RequestBody requestBody = TYTool.getRequestBody(payParams);

        addDisposable(ServiceApi.getPaySign(requestBody), new BaseObserver<BaseResponse<String>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<String> stringBaseResponse) {
                String payInfo = stringBaseResponse.getData();

                if(checkViewDetachView()) return;
                getView().signSuccess(payInfo);
            }
        });
    }
}
