/*
 * Carries out the personal page's server calls and reports back to IMineFragment.View. Fetching
 * the profile and checking for updates are single requests; changing the head picture takes two in
 * order, first uploading the file to get its URL, then saving that URL on the profile, and only
 * the second tells the view. Logout asks for confirmation in a dialog, then calls the server and
 * restarts into the login flow whether that call succeeds or fails.
 */
package com.example.huichuanyi.module.customer.home;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.common.UpdateBean;
import com.example.huichuanyi.bean.customer.UserBaseInfoBean;
import com.example.huichuanyi.net.BaseObserver;
import com.example.huichuanyi.util.ApkVersionUtils;
import com.example.huichuanyi.util.JsonUtils;
import com.example.huichuanyi.util.TYTool;
import com.example.huichuanyi.wigdet.HintDialog;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MineFragmentPresenter extends BasePresenter<IMineFragment.View> implements IMineFragment.Presenter {
    public MineFragmentPresenter(Activity context) {
        super(context);
    }

    @Override
    public void getUserBaseInfo() {
        Observable<BaseResponse<UserBaseInfoBean>> baseInfoObservable = CustomerApi.getUserBaseInfo();
        addDisposable(baseInfoObservable, new BaseObserver<BaseResponse<UserBaseInfoBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<UserBaseInfoBean> bean) {
                UserBaseInfoBean userBaseInfoBean = bean.getData();
                // The view is left alone once detached, so a late response cannot touch a
                // destroyed fragment.
                if (checkViewDetachView()) {
                    return;
                }

                getView().bindInfoUI(userBaseInfoBean);
            }
        });
    }

    @Override
    public void uploadPicForUrl(String path) {
        File file = new File(path);
        // The picked file is sent as multipart field file, keeping its own file name; the second
        // uploadFile argument is CustomerHeadPic.
        RequestBody requestBody = RequestBody.create(MediaType.parse("form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        Observable<BaseResponse<JsonObject>> uploadObservable = CommonApi.uploadFile(part, "CustomerHeadPic");
        addDisposable(uploadObservable, new BaseObserver<BaseResponse<JsonObject>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<JsonObject> bean) {
                JsonObject data = bean.getData();
                // The response data must hold a url string; that URL, not the local path, is what
                // the profile stores.
                String url = data.get("url").getAsString();
                //把头像更新至最新的
                updateUserHead(url);
            }
        });
    }

    @Override
    public void checkAppUpdate() {
        //检测app版本
        int versionCode = ApkVersionUtils.getVersionCode(mContext);

        Observable<BaseResponse<UpdateBean>> updateObservable = CommonApi.checkAppUpdate("ANDROID-C", String.valueOf(versionCode));
        addDisposable(updateObservable, new BaseObserver<BaseResponse<UpdateBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<UpdateBean> response) {
                UpdateBean data = response.getData();
                boolean updateTip = data.isUpdateTip();
                String downloadUrl = data.getDownloadUrl();

                boolean updateEnabled = data.isEnabled();//如果为true,强制更新
                getView().whetherUpdateApp(updateTip, downloadUrl, updateEnabled);
            }
        });
    }

    private void updateUserHead(final String url) {
        // The body is the JSON object {"headPicUrl": url}, built through JsonUtils and wrapped by
        // TYTool.getRequestBody.
        Map<String, Object> map = new HashMap<>();
        map.put("headPicUrl", url);
        String json = JsonUtils.createJsonString(map);

        RequestBody requestBody = TYTool.getRequestBody(json);
        Observable<BaseResponse> updateHeadObservable = CustomerApi.updateUserHead(requestBody);
        addDisposable(updateHeadObservable, new BaseObserver<BaseResponse>(getView()) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (checkViewDetachView()) {
                    return;
                }

                // url is final so this callback can pass the same value the server just accepted.
                getView().updateHeadSuccess(url);
            }
        });
    }

    @Override
    public void exitApp() {
        // Nothing is sent until the user confirms; 取消 has no listener.
        HintDialog hintDialog = new HintDialog(mContext);
        hintDialog.setOnYesListener("退出", new HintDialog.OnYesClickListener() {
            @Override
            public void onClick() {
                Observable<BaseResponse> exitObservable = CustomerApi.exitAPP();
                // An error takes the same path as success, so the user is logged out locally even
                // when the server call fails.
                addDisposable(exitObservable, new BaseObserver(getView(), false) {
                    @Override
                    public void onSuccess(Object o) {
                        TYTool.restartLoginAPP(mContext);
                    }

                    @Override
                    public void onError(Throwable e) {
                        //出错也按退出成功处理
                        TYTool.restartLoginAPP(mContext);
                    }
                });
            }
        });
        hintDialog.setOnNoListener("取消", null);
        hintDialog.setMessage("确定要退出当前账号么？");
        hintDialog.show();
    }

}
