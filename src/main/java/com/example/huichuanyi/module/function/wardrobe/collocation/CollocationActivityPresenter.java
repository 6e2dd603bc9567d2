/*
 * Turns the list screen's load and delete requests into WardrobeApi calls and reports each success
 * back to the view. Each call is registered through addDisposable with a BaseObserver built on the
 * view. Each success handler returns early when checkViewDetachView is true, so in that case the
 * result is dropped rather than passed to the screen.
 */
package com.example.huichuanyi.module.function.wardrobe.collocation;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.wardrobe.CollocationBean;
import com.example.huichuanyi.net.BaseObserver;
import com.example.huichuanyi.util.JsonUtils;
import com.example.huichuanyi.util.TYTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CollocationActivityPresenter
        extends BasePresenter<ICollocationActivity.View>
        implements ICollocationActivity.Presenter {

    public CollocationActivityPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getClothesCollocation() {
        addDisposable(WardrobeApi.getClothesCollocation(), new BaseObserver<BaseResponse<List<CollocationBean>>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<List<CollocationBean>> listBaseResponse) {
                // The data is read before the detach check but handed to the view only after the
                // check passes.
                List<CollocationBean> data = listBaseResponse.getData();
                if (checkViewDetachView()) {
                    return;
                }
                getView().querySuccess(data);
            }
        });
    }

    @Override
    public void deleteClothesCollocation(String code) {
        // The code is wrapped in a one-key JSON object, {"code": <code>}, and sent as the request
        // body.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("code", code);
        RequestBody requestBody =
                TYTool.getRequestBody(JsonUtils.createJsonString(paramsMap));
        // A raw BaseObserver is used because the response payload is ignored; only reaching
        // onSuccess matters.
        addDisposable(WardrobeApi.deleteClothesCollocation(requestBody), new BaseObserver(getView()) {
            @Override
            public void onSuccess(Object o) {
                if (checkViewDetachView()) {
                    return;
                }
                getView().deleteSuccess();
            }
        });
    }
}
