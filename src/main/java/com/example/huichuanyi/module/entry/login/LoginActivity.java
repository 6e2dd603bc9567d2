/*
 * Login screen that switches one layout between states as the presenter reports on the typed phone
 * number: the third-party row alone, the password panel for a registered number, or the
 * code-and-password panel for a new number or a password reset. Clicks go to
 * LoginActivityPresenter, which validates input, calls the server and answers through the
 * ILoginActivity.View callbacks. WeChat and QQ logins go through ShareSDK, whose callbacks pass
 * the platform back to the presenter. A successful login saves the token, then goes to the
 * advertisement or main screen, or to phone binding.
 */
package com.example.huichuanyi.module.entry.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.common.BannerBean;
import com.example.huichuanyi.module.entry.advertisement.AdActivity;
import com.example.huichuanyi.module.entry.bound.BoundPhoneActivity;
import com.example.huichuanyi.module.entry.h5.H5Activity;
import com.example.huichuanyi.module.entry.main.MainActivity;
import com.example.huichuanyi.util.ProgressDialogUtils;
import com.example.huichuanyi.util.StatusBarUtils;
import com.example.huichuanyi.util.ToastUtils;
import com.example.huichuanyi.util.sp.SpManager;

import java.util.HashMap;
import java.util.List;

public class LoginActivity extends BaseActivity implements ILoginActivity.View, PlatformActionListener {
    @BindView(R.id.et_login_phone)
    EditText etPhone;
    @BindView(R.id.et_register_pwd)
    EditText etRegisterPwd;
    @BindView(R.id.iv_login_go)
    TextView ivGo;
    @BindView(R.id.ll_login_unregister)
    LinearLayout llUnregister;
    @BindView(R.id.tv_unregister_get)
    TextView tvUnregisterGet;
    @BindView(R.id.cb_login_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.et_unregister_pwd)
    EditText etUnregisterPwd;
    @BindView(R.id.iv_login_back)
    TextView ivBack;
    @BindView(R.id.et_unregister_code)
    EditText etUnregisterCode;
    @BindView(R.id.ll_login_third)
    LinearLayout llThird;
    @BindView(R.id.ll_login_register)
    LinearLayout llRegister;

    @BindView(R.id.iv_login_forget_go)
    TextView ivForgetGo;
    
    private LoginActivityPresenter loginActivityPresenter;
    
    /**
     * Set by phoneIsRegister and phoneUnRegister; decides whether the go button logs in with a
     * password or registers with a code.
     */
    private boolean isRegister = false;
    
    public static void create(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected BasePresenter initPresenter() {
        loginActivityPresenter = new LoginActivityPresenter(this);
        return loginActivityPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // From here on, the presenter's watcher on the phone field drives all panel switching.
        StatusBarUtils.setImage(this);

        loginActivityPresenter.addPhoneInputListener(etPhone);
    }

    @OnClick({R.id.tv_login_clause,R.id.iv_login_back, R.id.iv_login_go, R.id.tv_register_forget, R.id.tv_unregister_get, R.id.iv_login_wechat, R.id.iv_login_qq, R.id.iv_login_forget_go})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_clause:
                H5Activity.create(this, "服务条款", "http://api.shop.example/html/APP/agreement/#/agreement/service","");
                break;
            // Leaves the reset view by restoring the third-party row, password panel and go
            // button. It clears every password and code field so that nothing typed for one flow
            // is reused in another.
            case R.id.iv_login_back:
                llThird.setVisibility(View.VISIBLE);
                llRegister.setVisibility(View.VISIBLE);
                llUnregister.setVisibility(View.GONE);
                ivGo.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.GONE);
                ivForgetGo.setVisibility(View.GONE);

                etRegisterPwd.setText("");
                etUnregisterCode.setText("");
                etUnregisterPwd.setText("");
                break;


            // The reset flow reuses the unregistered panel's code and password fields.
            case R.id.iv_login_forget_go:
                loginActivityPresenter.forgetAndLogin(etUnregisterCode.getText().toString(), etUnregisterPwd.getText().toString(), cbAgreement);
                break;
            // A click before any phone check leaves isRegister false, so the register path runs;
            // the presenter still rejects an invalid phone.
            case R.id.iv_login_go:
                if (isRegister){
                    loginActivityPresenter.login(etRegisterPwd.getText().toString(), cbAgreement);
                }else {
                    loginActivityPresenter.registerAndLogin(etUnregisterCode.getText().toString(), etUnregisterPwd.getText().toString(), cbAgreement);
                }
                break;

            // Enters the reset view: hides the third-party row and password panel, swaps the go
            // button for the reset button and shows the back button.
            case R.id.tv_register_forget:
                llThird.setVisibility(View.GONE);
                llRegister.setVisibility(View.GONE);
                llUnregister.setVisibility(View.VISIBLE);
                ivGo.setVisibility(View.GONE);
                ivBack.setVisibility(View.VISIBLE);
                ivForgetGo.setVisibility(View.VISIBLE);
                
                etRegisterPwd.setText("");
                etUnregisterCode.setText("");
                etUnregisterPwd.setText("");
                break;
            case R.id.tv_unregister_get:
                loginActivityPresenter.getVerCode();
                break;
            // Third-party login starts only after the agreement box is ticked; otherwise a toast
            // asks the user to read it.
            case R.id.iv_login_wechat:
                if (cbAgreement.isChecked()) {
                    thirdLoginForPlatform(Wechat.NAME);
                }else{
                    ToastUtils.showToast(this, R.string.please_read_agreement);
                }
                break;
            case R.id.iv_login_qq:
                if (cbAgreement.isChecked()) {
                    thirdLoginForPlatform(QQ.NAME);
                }else{
                    ToastUtils.showToast(this, R.string.please_read_agreement);
                }
                break;
        }
    }

    /**
     * The progress dialog shown here is dismissed in thirdLoginSuccess, onError or onCancel. A
     * still-valid earlier authorization is removed first, so showUser asks the platform again and
     * onComplete gets fresh data.
     */
    private void thirdLoginForPlatform(String name) {
        ProgressDialogUtils.showProgressDialog(this);

        Platform platform = ShareSDK.getPlatform(name);
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.setPlatformActionListener(this); // 设置授权回调
        // 获取用户资料
        platform.showUser(null);
    }

    @Override
    public void phoneIsError() {
        llRegister.setVisibility(View.GONE);
        llUnregister.setVisibility(View.GONE);
        ivBack.setVisibility(View.GONE);
        ivForgetGo.setVisibility(View.GONE);

        llThird.setVisibility(View.VISIBLE);
        etRegisterPwd.setText("");
        etUnregisterCode.setText("");
        etUnregisterPwd.setText("");
    }

    @Override
    public void phoneIsRegister() {
        isRegister = true;

        ivGo.setVisibility(View.VISIBLE);

        llRegister.setVisibility(View.VISIBLE);
        llUnregister.setVisibility(View.GONE);
    }

    @Override
    public void phoneUnRegister() {
        isRegister = false;

        ivGo.setVisibility(View.VISIBLE);

        llRegister.setVisibility(View.GONE);
        llUnregister.setVisibility(View.VISIBLE);
    }

    @Override
    public void verCodeLoading(long last) {
        // Shows whole seconds of the countdown in grey, using integer division: for example, 59400
        // ms left gives 59s followed by the retry text.
        tvUnregisterGet.setText("" + last / 1000 + "s\r重新获取");
        tvUnregisterGet.setTextColor(Color.parseColor("#323232"));
    }

    @Override
    public void renewGetVerCode() {
        tvUnregisterGet.setText("获取验证码");
        tvUnregisterGet.setTextColor(Color.parseColor("#AC0000"));
    }
    
    /**
     * Only the token is used; the phone and password are not stored here.
     */
    @Override
    public void loginSuccess(String token, String phone, String pwd) {
        toAdActivity(token);
    }

    @Override
    public void thirdLoginSuccess(boolean isMobile, String token, String userPic, String userName) {
        // A third-party account already linked to a phone finishes like a normal login. Otherwise
        // the token is saved and the user is sent to bind a phone with the platform's picture and
        // name, and this screen stays open.
        if (isMobile){
                toAdActivity(token);
        }else{
            SpManager.saveToken(this, token);
            BoundPhoneActivity.create(this, userPic, userName);
        }

        ProgressDialogUtils.dismissProgressDialog();
    }

    /**
     * Saves the token, then opens AdActivity if a cached advertisement list exists and is not
     * empty, or MainActivity if it is null or empty. It then closes the login screen.
     */
    private void toAdActivity(String token) {
        SpManager.saveToken(this, token);

        List<BannerBean> data = SpManager.getAdvertisement(this);

        if (data == null || data.size() == 0){
            MainActivity.create(this);
        }else {
            AdActivity.create(this);
        }
        finish();
    }

    /**
     * On ShareSDK success the authorized platform goes to the presenter, which reads its user data
     * and calls the server; the progress dialog stays up until thirdLoginSuccess.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        loginActivityPresenter.thirdLogin(platform);
    }

    /**
     * Failed or cancelled authorization only dismisses the progress dialog and leaves the screen
     * as it was.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ProgressDialogUtils.dismissProgressDialog();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ProgressDialogUtils.dismissProgressDialog();
    }
}
