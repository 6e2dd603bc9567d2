/*
 * Turns the edit screen's actions into wardrobe server calls. Delete and move send a small JSON
 * object of string fields, and update sends the whole item serialized as JSON. Each request is
 * registered through addDisposable with a BaseObserver built from the view, and only onSuccess is
 * overridden here, where the result is reported back to the view.
 */
package com.example.huichuanyi.module.function.wardrobe.family.edit;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.wardrobe.ClothesQueryBean;
import com.example.huichuanyi.net.BaseObserver;
import com.example.huichuanyi.util.JsonUtils;
import com.example.huichuanyi.util.TYTool;
import com.example.huichuanyi.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class EditClothesActivityPresenter extends BasePresenter<IEditClothesActivity.View> implements IEditClothesActivity.Presenter {

    public EditClothesActivityPresenter(Activity context) {
        super(context);
    }

    @Override
    public void deleteClothes(String code) {
        Map<String, String> map = new HashMap<>();
        // Body is a JSON object with a single code field naming the item.
        map.put("code", code);
        RequestBody body = TYTool.getRequestBody(JsonUtils.createJsonString(map));
        addDisposable(WardrobeApi.deleteWardrobeClothes(body), new BaseObserver<Object>(getView()) {
            @Override
            public void onSuccess(Object o) {
                getView().deleteOrMoveSuccess();
            }
        });
    }

    @Override
    public void moveClothes(final String code, String wardrobeCode) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        // Move sends the item code plus the destination wardrobe code chosen in the move dialog.
        map.put("wardrobeCode", wardrobeCode);
        RequestBody body = TYTool.getRequestBody(JsonUtils.createJsonString(map));
        addDisposable(WardrobeApi.moveWardrobeClothes(body), new BaseObserver<Object>(getView()) {
            @Override
            public void onSuccess(Object o) {
                // Move reports through the same callback as delete, so the screen drops the item
                // from its list in both cases.
                getView().deleteOrMoveSuccess();
            }
        });
    }

    @Override
    public void updateClothes(ClothesQueryBean.ListBean updateClothes) {
        // The bean is serialized as is, so every field it holds is sent, including fields not
        // changed by the edit.
        RequestBody body = TYTool.getRequestBody(JsonUtils.createJsonString(updateClothes));
        addDisposable(WardrobeApi.updateWardrobeClothes(body), new BaseObserver<Object>(getView()) {
            @Override
            public void onSuccess(Object o) {
                // The toast is shown before the view callback that posts the update event.
                ToastUtils.showToast(mContext, "修改成功");
                getView().updateSuccess();
            }
        });
    }
}
