/*
 * Handles the address screen's network work: it loads the city tree for the picker and sends add,
 * update and delete address requests. Save checks the area codes, receiver name, phone number,
 * location and detail text in that order, stopping at the first failure with a toast. The save
 * body is a JSON object built from a string map; an update also carries the address code. Every
 * successful write finishes the hosting activity, while the city list is passed back to the view
 * only if it is still attached.
 */
package com.example.huichuanyi.module.customer.address.manager;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.common.CitysBean;
import com.example.huichuanyi.net.BaseObserver;
import com.example.huichuanyi.util.JsonUtils;
import com.example.huichuanyi.util.StringUtils;
import com.example.huichuanyi.util.TYTool;
import com.example.huichuanyi.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 地址添加、编辑页面的逻辑处理类
 */
public class AddressManagerActivityPresenter extends BasePresenter<IAddressManagerActivity.View> implements IAddressManagerActivity.Presenter{

    public AddressManagerActivityPresenter(Activity context) {
        super(context);
    }

    @Override
    public void getAllCitys() {
        // The received list is handed to citySuccess, which builds the picker data.
        addDisposable(CommonApi.getAllCityData(), new BaseObserver<BaseResponse<List<CitysBean>>>(getView(),false) {
            @Override
            public void onSuccess(BaseResponse<List<CitysBean>> citysBeans) {
                List<CitysBean> result = citysBeans.getData();
                // Skips the callback when the view has already been detached, so a late reply
                // never reaches a destroyed screen.
                if (checkViewDetachView()) return;
                getView().citySuccess(result);
            }
        });
    }

    @Override
    public void saveAddress(boolean isAdd, String code, String provinceCode, String cityCode, String districtCode, String receiver, String phone, String location, String exactAddress, double lat, double lng) {
        //地址
        if (StringUtils.isNullOrEmpty(provinceCode) || StringUtils.isNullOrEmpty(cityCode) || StringUtils.isNullOrEmpty(districtCode)) {
            ToastUtils.showToast(mContext, "请选择所在区域");
            return;
        }
        //校验收货人姓名
        if (StringUtils.isNullOrEmpty(receiver)) {
            ToastUtils.showToast(mContext, "请填写收货人姓名");
            return;
        }
        //校验联系方式
        if (!TYTool.isPhoneNum(phone)) {
            ToastUtils.showToast(mContext, "请填写收货人联系方式");
            return;
        }
        //查询地址
        if (StringUtils.isNullOrEmpty(location)) {
            ToastUtils.showToast(mContext, "请选择查询地址");
            return;
        }
        //详细地址
        if (StringUtils.isNullOrEmpty(exactAddress)) {
            ToastUtils.showToast(mContext, "请填写详细地址");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The city code is sent under "districtCode" and the district code under "countyCode", the
        // same naming the edit bean uses.
        params.put("ownerType", "CUSTOMER");
        params.put("provinceCode", provinceCode);
        params.put("districtCode", cityCode);
        params.put("countyCode", districtCode);
        params.put("receiver", receiver);
        params.put("phone", phone);
        params.put("location", location);
        params.put("exactAddress", exactAddress);
        // Coordinates are sent as decimal strings, e.g. 30.5 becomes "30.5"; 0 is sent when none
        // were set.
        params.put("lat", String.valueOf(lat));
        params.put("lng", String.valueOf(lng));
        RequestBody requestBody;
        // The add and update bodies differ only by the "code" entry, and each closes the screen
        // once the server accepts the write.
        if (isAdd) {
            requestBody = TYTool.getRequestBody(JsonUtils.createJsonString(params));
            addDisposable(CustomerApi.addAddress(requestBody), new BaseObserver(getView()) {
                @Override
                public void onSuccess(Object o) {
                    mContext.finish();
                }
            });
        } else {
            params.put("code", code);
            requestBody = TYTool.getRequestBody(JsonUtils.createJsonString(params));
            addDisposable(CustomerApi.updateAddress(requestBody), new BaseObserver(getView()) {
                @Override
                public void onSuccess(Object o) {
                    mContext.finish();
                }
            });
        }
    }

    @Override
    public void deleteAddressByCode(String code) {
        // Deletes by address code alone and closes the screen on success, without confirming with
        // the user first.
        Map<String,String> params = new HashMap<>();
        params.put("code",code);
        RequestBody requestBody = TYTool.getRequestBody(JsonUtils.createJsonString(params));
        addDisposable(CustomerApi.deleteAddress(requestBody), new BaseObserver(getView()) {
            @Override
            public void onSuccess(Object o) {
                mContext.finish();
            }
        });
    }
}
