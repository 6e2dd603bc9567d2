/*
 * Connects the old-clothes screen to WardrobeApi: each method builds a request, registers it
 * through addDisposable with a BaseObserver, and on success hands the result to the view. Every
 * success callback checks checkViewDetachView first and skips the view when it returns true.
 * Delete and restore echo the caller's position and operationType unchanged, so the view knows
 * which item to update or whether to reload.
 */
package com.example.huichuanyi.module.function.wardrobe.old;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.wardrobe.ClothesQueryBean;
import com.example.huichuanyi.net.BaseObserver;
import com.example.huichuanyi.util.JsonUtils;
import com.example.huichuanyi.util.TYTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class OldClothesActivityPresenter extends BasePresenter<IOldClothesActivity.View> implements IOldClothesActivity.presenter {
    public OldClothesActivityPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getOldClothes(String pageNum, String pageSize, String old) {
        // Only paging and the old flag are sent; the six empty strings leave the other query
        // filters unset.
        addDisposable(WardrobeApi.getWardrobeClothes(pageNum, pageSize, "", "",
                "", "", "", "", old), new BaseObserver<BaseResponse<ClothesQueryBean>>(getView()) {

            @Override
            public void onSuccess(BaseResponse<ClothesQueryBean> baseResponse) {
                ClothesQueryBean queryBean = baseResponse.getData();
                int totalPage = queryBean.getTotalPage();

                if (checkViewDetachView()) {
                    return;
                }

                getView().querySuccess(queryBean.getList(), totalPage);
            }
        });
    }

    @Override
    public void deleteClothes(final int position, final int operationType, String code) {
        Map<String, String> map = new HashMap<>();
        // Delete sends a JSON object with a single code field, unlike restore, which serializes
        // the whole code list.
        map.put("code", code);

        RequestBody requestBody = TYTool.getRequestBody(JsonUtils.createJsonString(map));
        addDisposable(WardrobeApi.deleteOldClothes(requestBody), new BaseObserver<Object>(getView()) {
            @Override
            public void onSuccess(Object o) {
                if (checkViewDetachView()) {
                    return;
                }

                getView().operationSuccess(position, operationType);
            }
        });
    }

    @Override
    public void restoreClothes(final int position, final int operationType, List<String> codes) {
        // The code list is serialized directly, so one call restores one item or every loaded
        // item, depending on what the view passed.
        RequestBody requestBody = TYTool.getRequestBody(JsonUtils.createJsonString(codes));
        addDisposable(WardrobeApi.restoreOldClothes(requestBody), new BaseObserver<Object>(getView()) {
            @Override
            public void onSuccess(Object o) {
                if (checkViewDetachView()) {
                    return;
                }

                getView().operationSuccess(position, operationType);
            }
        });
    }
}
