/*
 * Talks to the server for the batch upload screen. It uploads pictures one by one to obtain their
 * URLs, then submits the labelled clothes list as JSON. Each request is registered through
 * addDisposable, and results reach the view only while it is still attached. A successful submit
 * broadcasts a refresh event and closes the screen.
 */
package com.example.huichuanyi.module.function.wardrobe.up;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.common.MessageEvent;
import com.example.huichuanyi.bean.wardrobe.UpClothesBean;
import com.example.huichuanyi.net.BaseObserver;
import com.example.huichuanyi.util.JsonUtils;
import com.example.huichuanyi.util.StringUtils;
import com.example.huichuanyi.util.TYTool;
import com.example.huichuanyi.util.ToastUtils;
import com.google.gson.JsonObject;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class UpClothesActivityPresenter extends BasePresenter<IUpClothesActivity.View> implements IUpClothesActivity.Presenter {

    public UpClothesActivityPresenter(Activity context) {
        super(context);
    }

    @Override
    public void localPicToNetPath(ArrayList<String> picPaths) {
        // Each path gets its own independent multipart request; with three paths, three requests
        // run and picTranslationSuccess is called up to three times, in whatever order they
        // finish.
        final int size = picPaths.size();
        for (int i = 0; i < size; i++) {
            String path = picPaths.get(i);
            final File file = new File(path);
            RequestBody requestFile = RequestBody.create(MediaType.parse("form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            addDisposable(CommonApi.uploadFile(body, "CustomerClothPic"), new BaseObserver<BaseResponse<JsonObject>>(getView()) {
                @Override
                public void onSuccess(BaseResponse<JsonObject> baseResponse) {
                    // The URL is read from the data object's url field before the attach check, so
                    // the view is only touched if it is still present.
                    String url = baseResponse.getData().get("url").getAsString();
                    if(checkViewDetachView()){
                        return;
                    }
                    if(checkViewDetachView()){
                        return;
                    }
                    getView().picTranslationSuccess(url);
                }
            });
        }
    }

    @Override
    public void uploadClothesList(List<UpClothesBean> mData) {
        int size = mData.size();
        // Every row must carry occasion, style and classification codes plus a picture URL. The
        // first row missing any of them shows a toast and aborts, so no partial list is sent.
        for (int i = 0; i < size; i++) {
            UpClothesBean upClothesBean = mData.get(i);
            String occasionCode = upClothesBean.getOccasionCode();
            String styleCode = upClothesBean.getStyleCode();
            String classificationCode = upClothesBean.getClassificationCode();
            String picUrl = upClothesBean.getPicUrl();
            if (StringUtils.isNullOrEmpty(occasionCode) || StringUtils.isNullOrEmpty(styleCode)||StringUtils.isNullOrEmpty(classificationCode)||StringUtils.isNullOrEmpty(picUrl)){
                ToastUtils.showToast(mContext,"请为每一件衣服选定标签");
                return;
            }
        }
        // The whole list, including the optional labels from the popup, is serialized into one
        // JSON request body.
        RequestBody requestBody = TYTool.getRequestBody(JsonUtils.createJsonString(mData));

        addDisposable(WardrobeApi.uploadClothesInfo(requestBody), new BaseObserver(getView()) {
            @Override
            public void onSuccess(Object o) {
                // On success, listeners are told to refresh, the picture selector's cached files
                // are cleared, and the hosting activity closes.
                EventBus.getDefault().post(new MessageEvent("action.refreshFamilyList", ""));
                PictureFileUtils.deleteCacheDirFile(mContext);
                ToastUtils.showToast(mContext,"服饰信息上传成功");
                mContext.finish();
            }
        });

    }
}
