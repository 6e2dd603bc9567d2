/*
 * Uploads a collocation image and then records it as a new collocation. bitmapToUrl sends the file
 * as a multipart upload, reads the returned "url" and passes it straight to saveCollocation.
 * saveCollocation posts that URL as JSON, and on success it hands the same URL back to the view
 * through saveSuccess. A failure at either step calls saveError. Both requests are registered
 * through addDisposable.
 */
package com.example.huichuanyi.module.function.wardrobe.collocation.add;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.net.BaseObserver;
import com.example.huichuanyi.util.JsonUtils;
import com.example.huichuanyi.util.TYTool;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * func:新建新的搭配
 */

public class AddCollocationActivityPresenter extends BasePresenter<IAddCollocationActivity.View> implements IAddCollocationActivity.Presenter {
    public AddCollocationActivityPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void bitmapToUrl(File file) {
        //创建文件的RequestBody，以表单数据上传
        RequestBody requestBody = RequestBody.create(MediaType.parse("form-data"), file);

        //将RequestBody封装成Part，和后台对应得上即可
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // The part is named "file" and the category string "CustomerCollocationPic" goes with it.
        // Only a successful upload reaches saveCollocation, so no save request is sent for a
        // failed upload.
        addDisposable(CommonApi.uploadFile(part, "CustomerCollocationPic"), new BaseObserver<BaseResponse<JsonObject>>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<JsonObject> response) {
                JsonObject jsonObject = response.getData();
                // The upload response's data object must carry a "url" member. Its string value
                // becomes the picUrl of the saved collocation.
                String imageUrl = jsonObject.get("url").getAsString();
                saveCollocation(imageUrl);
            }

            @Override
            public void onError(Throwable e) {
                getView().saveError();
            }
        });
    }

    @Override
    public void saveCollocation(final String imageUrl) {
        // The request body is a one-key JSON object, for example {"picUrl": "<uploaded url>"},
        // built from this map and wrapped by TYTool.
        Map<String, String> map = new HashMap<>();
        map.put("picUrl", imageUrl);
        String jsonString = JsonUtils.createJsonString(map);
        RequestBody requestBody = TYTool.getRequestBody(jsonString);
        addDisposable(WardrobeApi.saveClothesCollocation(requestBody), new BaseObserver(getView(), false) {
            @Override
            public void onSuccess(Object response) {
                // imageUrl is final so that this callback can return the same URL the caller
                // passed in.
                getView().saveSuccess(imageUrl);
            }

            @Override
            public void onError(Throwable e) {
                getView().saveError();
            }
        });
    }
}
