/*
 * Runs the login screen's logic. A watcher on the phone field checks each 11-character entry and
 * asks the server whether it is registered, and the answer picks the view's panel. mPhone, set by
 * that watcher, is the number used by every later request: code sending, password login,
 * registration and password reset, each sent as a JSON body through CustomerApi. Code requests are
 * gated by isGetVerCode and a 60-second TimeCount, and third-party login turns ShareSDK platform
 * data into a server request. Callbacks test checkViewDetachView before calling the view, and
 * detachView stops the timer.
 */
package com.example.huichuanyi.module.entry.login;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.customer.ThirdLoginBean;
import com.example.huichuanyi.net.BaseObserver;
import com.example.huichuanyi.util.JsonUtils;
import com.example.huichuanyi.util.TYTool;
import com.example.huichuanyi.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivityPresenter extends BasePresenter<ILoginActivity.View> implements ILoginActivity.Presenter {
    /**
     * False while a code request or the 60-second countdown runs; this blocks repeated code requests.
     */
    private boolean isGetVerCode = true;
    /**
     * Counts down 60000 ms in 1000 ms steps; onTick reports the time left to the view and onFinish
     * enables code requests again.
     */
    private TimeCount timeCount = new TimeCount(60000, 1000);

    /**
     * Holds the phone field's latest text at any length; login, registration and reset check it
     * again before sending.
     */
    private String mPhone;

    public LoginActivityPresenter(Activity context) {
        super(context);
    }

    @Override
    public void addPhoneInputListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A detached view means the screen is gone, so the edit is ignored and mPhone is
                // not updated.
                if (checkViewDetachView()) return;

                mPhone = s.toString();
                // Only a full 11-character entry that passes TYTool.isPhoneNum reaches the server.
                // Any other length, such as 10 characters partway through typing, returns the view
                // to the third-party-only state, and an invalid 11-character entry also shows a
                // toast.
                if (mPhone.length() == 11) {
                    if (TYTool.isPhoneNum(mPhone)){
                        checkPhone(mPhone);
                    }else{
                        ToastUtils.showToast(mContext, R.string.please_input_sure_phone);
                        getView().phoneIsError();
                    }
                } else {
                    getView().phoneIsError();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void checkPhone(String phone) {
        addDisposable(CustomerApi.checkPhone(phone), new BaseObserver<BaseResponse<Integer>>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<Integer> baseResponse) {

                if (checkViewDetachView()) return;

                Integer data = baseResponse.getData();

                //0未注册，1已注册，2手机号有误
                if (data == 0) {
                    getView().phoneUnRegister();
                } else if (data == 1) {
                    getView().phoneIsRegister();
                } else if (data == 2) {
                    // Code 2 only shows a toast and leaves the panels as they are; any other value
                    // is ignored.
                    ToastUtils.showToast(mContext, R.string.phone_is_error);
                }
            }
        });
    }

    @Override
    public void getVerCode() {
        
        // The flag is cleared before the request goes out, so taps while it is pending do nothing.
        // Success starts the countdown, which keeps the flag false until onFinish, and a failed
        // request restores it at once so the user can retry.
        if (isGetVerCode) {
            isGetVerCode = false;
            addDisposable(CustomerApi.getVerCode(mPhone), new BaseObserver<BaseResponse>(getView(), false) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    timeCount.start();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    isGetVerCode = true;
                }
            });
        }
    }

    @Override
    public void registerAndLogin(String vercode, String pwd, CheckBox loginAgreement) {
        // Checks run in this order: a valid phone, then a code, a password, a password of at least
        // 6 characters, and the ticked agreement. The first failure shows its toast and nothing is
        // sent.
        if (!TextUtils.isEmpty(mPhone) && TYTool.isPhoneNum(mPhone)) {
            if (TextUtils.isEmpty(vercode)) {
                ToastUtils.showToast(mContext, R.string.please_input_ver_code);
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.showToast(mContext, R.string.please_input_pwd);
                return;
            }
            if (pwd.length() < 6) {
                ToastUtils.showToast(mContext, "请输入最少6位数密码");
                return;
            }
            if (!loginAgreement.isChecked()) {
                ToastUtils.showToast(mContext, R.string.please_read_agreement);
                return;
            }

            Map<String,Object> paramsMap = new HashMap<>();
            paramsMap.put("mobile",mPhone);
            paramsMap.put("code",vercode);
            paramsMap.put("password",pwd);
            // Registration also tags the request with the ANDROID source.
            paramsMap.put("source","ANDROID");

            RequestBody body = TYTool.getRequestBody(JsonUtils.createJsonString(paramsMap));

            // The token in the response data reaches the view through loginSuccess, together with
            // the phone and password.
            addDisposable(CustomerApi.registerAndLogin(body), new BaseObserver<BaseResponse<String>>(getView()) {
                @Override
                public void onSuccess(BaseResponse<String> baseResponse) {
                    loginSuccess(baseResponse, pwd);
                }
            });
        }else{
            ToastUtils.showToast(mContext,R.string.please_input_sure_phone);
        }
    }


    @Override
    public void login(String pwd, CheckBox loginAgreement) {
        // Password login only checks that the password is not empty and the agreement is ticked;
        // there is no length rule here.
        if (!TextUtils.isEmpty(mPhone) && TYTool.isPhoneNum(mPhone)) {
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.showToast(mContext, R.string.please_input_pwd);
                return;
            }
            if (!loginAgreement.isChecked()) {
                ToastUtils.showToast(mContext, R.string.please_read_agreement);
                return;
            }

            Map<String,Object> paramsMap = new HashMap<>();
            paramsMap.put("mobile",mPhone);
            paramsMap.put("password",pwd);

            RequestBody body = TYTool.getRequestBody(JsonUtils.createJsonString(paramsMap));

            addDisposable(CustomerApi.login(body), new BaseObserver<BaseResponse<String>>(getView()) {
                @Override
                public void onSuccess(BaseResponse<String> baseResponse) {
                    loginSuccess(baseResponse, pwd);
                }
            });
        }else{
            ToastUtils.showToast(mContext,R.string.please_input_sure_phone);
        }
    }

    @Override
    public void forgetAndLogin(String vercode, String pwd, CheckBox loginAgreement) {
        // Runs the same checks as registerAndLogin; the body holds the phone, code and new
        // password but no source field.
        if (!TextUtils.isEmpty(mPhone) && TYTool.isPhoneNum(mPhone)) {
            if (TextUtils.isEmpty(vercode)) {
                ToastUtils.showToast(mContext, R.string.please_input_ver_code);
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.showToast(mContext, R.string.please_input_pwd);
                return;
            }
            if (pwd.length() < 6) {
                ToastUtils.showToast(mContext, "请输入最少6位数密码");
                return;
            }
            if (!loginAgreement.isChecked()) {
                ToastUtils.showToast(mContext, R.string.please_read_agreement);
                return;
            }

            Map<String,Object> paramsMap = new HashMap<>();
            paramsMap.put("mobile",mPhone);
            paramsMap.put("code",vercode);
            paramsMap.put("password",pwd);

            RequestBody body = TYTool.getRequestBody(JsonUtils.createJsonString(paramsMap));

            addDisposable(CustomerApi.forgetAndLogin(body), new BaseObserver<BaseResponse<String>>(getView()) {
                @Override
                public void onSuccess(BaseResponse<String> baseResponse) {
                    loginSuccess(baseResponse, pwd);
                }
            });
        }else{
            ToastUtils.showToast(mContext,R.string.please_input_sure_phone);
        }
    }

    @Override
    public void thirdLogin(Platform platform) {
        // The platform database was filled by the completed ShareSDK authorization that led here
        // from LoginActivity.onComplete.
        PlatformDb db = platform.getDb();//获取数平台数据DB

        String userParamsJson = db.exportData();
        String platformNname = db.getPlatformNname();
        //通过DB获取各种数据
        String upperPlatformName = platformNname.toUpperCase();
        String openId = db.getUserId();
        String unionId = "";
        // When the exported data has no unionid key, getString throws, the exception is printed
        // and unionId stays an empty string.
        try {
            JSONObject jsonObj = new JSONObject(userParamsJson);
            unionId = jsonObj.getString("unionid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String userName = db.getUserName();
        String userIcon = db.getUserIcon();

        // The server gets the upper-cased platform name, the platform user id as openId, the
        // unionId, the nickname, the avatar URL and the ANDROID source.
        Map<String, Object> params = new HashMap<>();
        params.put("platform", upperPlatformName);
        params.put("openId", openId);
        params.put("unionId", unionId);
        params.put("nickName", userName);
        params.put("headPicUrl", userIcon);
        params.put("source", "ANDROID");

        RequestBody requestBody = TYTool.getRequestBody(JsonUtils.createJsonString(params));

        addDisposable(CustomerApi.thirdLogin(requestBody), new BaseObserver<BaseResponse<ThirdLoginBean>>(getView(),false) {
            @Override
            public void onSuccess(BaseResponse<ThirdLoginBean> baseResponse) {
                ThirdLoginBean data = baseResponse.getData();

                boolean isMobile = data.isMobile();
                String token = data.getToken();

                // The response is read before the detach check; the avatar and name from the
                // platform database are passed on for phone binding.
                if (checkViewDetachView()) return;

                getView().thirdLoginSuccess(isMobile, token,userIcon,userName);
            }
        });
    }

    /**
     * Shared by the three phone-based logins: the response data is the token, which is passed on
     * with mPhone and the entered password unless the view has detached.
     */
    private void loginSuccess(BaseResponse<String> baseResponse, String pwd) {
        String data = baseResponse.getData();

        if (checkViewDetachView()) return;
        
        getView().loginSuccess(data, mPhone, pwd);
    }

    //离开页面时停止计时
    @Override
    public void detachView() {
        super.detachView();
        // Cancelling stops further onTick and onFinish calls once the screen has left.
        timeCount.cancel();
    }

    class TimeCount extends CountDownTimer {

        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Enables code requests again before the detach check, so the flag is reset even when
            // there is no view.
            isGetVerCode = true;

            if (checkViewDetachView()) return;

            getView().renewGetVerCode();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Keeps code requests blocked for the whole countdown; the view shows
            // millisUntilFinished, for example 59000, as whole seconds.
            isGetVerCode = false;

            if (checkViewDetachView()) return;

            getView().verCodeLoading(millisUntilFinished);
        }
    }
}
