/*
 * Carries out the network calls for the order screen: loading the customer's addresses, checking a
 * coupon code and submitting door-service or VIP orders. Each call is registered through
 * addDisposable with a BaseObserver bound to the view. Each success handler reads the response
 * data first, then returns early if the view has detached, and otherwise hands the values to the
 * matching View callback.
 */
package com.example.huichuanyi.module.function.door.order;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.common.MyAddressBean;
import com.example.huichuanyi.bean.door.PaySignBean;
import com.example.huichuanyi.net.BaseObserver;
import com.example.huichuanyi.util.StringUtils;
import com.example.huichuanyi.util.TYTool;
import com.google.gson.JsonObject;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class OrderDetailActivityPresenter extends BasePresenter<IOrderDetailActivity.View>
        implements IOrderDetailActivity.Presenter {


    public OrderDetailActivityPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getAddressList() {
        // Addresses are requested with the fixed type "CUSTOMER"; the activity uses only the first
        // entry.
        Observable<BaseResponse<List<MyAddressBean>>> observable = CustomerApi.getAddressList("CUSTOMER");
        addDisposable(observable, new BaseObserver<BaseResponse<List<MyAddressBean>>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<List<MyAddressBean>> baseResponse) {
                List<MyAddressBean> dataList = baseResponse.getData();
                // The detach check comes after reading the data and before touching the view, so a
                // closed screen gets no callback.
                if (checkViewDetachView()) {
                    return;
                }
                getView().addressSuccess(dataList);
            }
        });
    }

    @Override
    public void getCoupon(String couponCode, String studioCode, String goodsType, String productCode) {
        // Empty codes are ignored here with no request; the activity has already cleared any
        // discount before calling.
        if (StringUtils.isNullOrEmpty(couponCode)) {
            return;
        }
        Observable<BaseResponse<JsonObject>> observable = ServiceApi.getCoupon(couponCode,
                studioCode, goodsType, productCode);
        addDisposable(observable, new BaseObserver<BaseResponse<JsonObject>>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<JsonObject> jsonObjectBaseResponse) {
                JsonObject jsonObject = jsonObjectBaseResponse.getData();
                // The coupon data must hold minConsume, discountAmount and code; the activity
                // applies the minimum and the cap.
                double minConsume = jsonObject.get("minConsume").getAsDouble();//最低订单金额
                double discountAmount = jsonObject.get("discountAmount").getAsDouble();//优惠金额
                String couponCode = jsonObject.get("code").getAsString();//优惠码
                if (checkViewDetachView()) {
                    return;
                }
                getView().couponSuccess(minConsume, discountAmount, couponCode);
            }
        });
    }

    @Override
    public void commitDoorServiceOrder(String jsonString) {
        // The JSON built from the activity's parameter map is wrapped into the request body here.
        RequestBody body = TYTool.getRequestBody(jsonString);
        Observable<BaseResponse<PaySignBean>> observable = ServiceApi.commitDoorServiceOrder(body);
        addDisposable(observable, new BaseObserver<BaseResponse<PaySignBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<PaySignBean> paySignBeanBaseResponse) {
                PaySignBean data = paySignBeanBaseResponse.getData();
                String code = data.getCode();
                String orderType = data.getOrderType();
                if (checkViewDetachView()) {
                    return;
                }
                // The order code and order type go straight to the activity, which forwards them
                // to the payment screen.
                getView().commitOrderSuccess(code, orderType);
            }
        });
    }

    @Override
    public void commitVipOrder(String jsonString) {
        RequestBody body = TYTool.getRequestBody(jsonString);
        // Same flow as commitDoorServiceOrder, using the VIP order endpoint.
        Observable<BaseResponse<PaySignBean>> observable = ServiceApi.commitVipOrder(body);
        addDisposable(observable, new BaseObserver<BaseResponse<PaySignBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<PaySignBean> paySignBeanBaseResponse) {
                PaySignBean data = paySignBeanBaseResponse.getData();
                String code = data.getCode();
                String orderType = data.getOrderType();
                if (checkViewDetachView()) {
                    return;
                }
                getView().commitOrderSuccess(code, orderType);
            }
        });
    }
}
