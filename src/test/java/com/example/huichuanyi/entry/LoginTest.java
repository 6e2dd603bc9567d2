/*
 * Exercises the login screen against the test server. The phone typed into the field decides
 * whether the registered (password) form or the unregistered (SMS sign-up) form appears. Each test
 * fills that form, ticks the agreement and presses go, and landsInMainAs counts a success only
 * when MainActivity opens and the stored token and user info match the phone. Third-party login
 * runs on Platform test accounts, which signOutOfPlatforms clears after every test so one test's
 * account cannot carry into the next.
 */
package com.example.huichuanyi.entry;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.huichuanyi.AppTestBase;
import com.example.huichuanyi.R;
import com.example.huichuanyi.module.entry.bound.BoundPhoneActivity;
import com.example.huichuanyi.module.entry.h5.H5Activity;
import com.example.huichuanyi.module.entry.login.LoginActivity;
import com.example.huichuanyi.module.entry.main.MainActivity;
import com.example.huichuanyi.util.sp.SpManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 注册、登录、找回密码、第三方登录与绑定手机号、服务条款
 */
public class LoginTest extends AppTestBase {

    /**
     * Reassigned each time the login screen is started; the helpers' lambdas read this field
     * rather than a local copy.
     */
    private LoginActivity login;

    @After
    public void signOutOfPlatforms() {
        Platform.setTestAccount(Wechat.NAME, null, null, null);
        Platform.setTestAccount(QQ.NAME, null, null, null);
    }

    /**
     * Sets the text, then calls idle() so main-thread work queued by the change, such as the phone
     * lookup, runs before the caller continues.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    /** 打开登录页，输入手机号，等号码查完（注册过 / 没注册过的表单出来） */
    private void openWithPhone(String phone, int formShown) throws Exception {
        login = start(LoginActivity.class);
        type(login, R.id.et_login_phone, phone);
        // formShown is the form expected after the lookup: the unregister form for a new number,
        // the register form for a known one.
        waitFor(() -> login.findViewById(formShown).isShown());
    }

    /** 点获取验证码，等短信发到手机，返回验证码 */
    private String fetchCode(Activity activity, int getId, String phone) throws Exception {
        click(activity, getId);
        // First waits for the server to record a code for this phone, then for the button label to
        // contain 's', so the screen has reacted to the send before the code is returned.
        waitFor(() -> server.lastSmsCode(phone) != null);
        waitFor(() -> ((TextView) activity.findViewById(getId)).getText().toString().contains("s"));
        return server.lastSmsCode(phone);
    }

    private void toastShows(String text) throws Exception {
        // The toast may lag the click, so this polls for the exact text instead of asserting once.
        waitFor(() -> text.equals(toast()));
    }

    /** 进了首页且首页存下了这个手机号的用户信息 */
    private void landsInMainAs(Activity from, String phone) throws Exception {
        // The stored user info arrives asynchronously, so it is waited for before its mobile is
        // compared.
        assertEquals(MainActivity.class, next(from).getClass());
        assertFalse(SpManager.getToken(app).isEmpty());
        waitFor(() -> SpManager.getUserBaseInfo(app) != null);
        assertEquals(phone, SpManager.getUserBaseInfo(app).getMobile());
    }

    @Test
    public void newPhoneSignsUpWithSmsCode() throws Exception {
        // The number is not added to the server, so the lookup shows the unregister form.
        String phone = newPhone();
        openWithPhone(phone, R.id.ll_login_unregister);
        String code = fetchCode(login, R.id.tv_unregister_get, phone);
        type(login, R.id.et_unregister_code, code);
        type(login, R.id.et_unregister_pwd, PWD);
        ((CheckBox) login.findViewById(R.id.cb_login_agreement)).setChecked(true);
        click(login, R.id.iv_login_go);
        landsInMainAs(login, phone);
    }

    @Test
    public void signUpRefusesMissingOrWrongInput() throws Exception {
        String phone = newPhone();
        openWithPhone(phone, R.id.ll_login_unregister);
        CheckBox agreement = login.findViewById(R.id.cb_login_agreement);
        // Each press of go stops at the first failed check in turn: missing code, missing
        // password, password length ("abc" has 3 characters, fewer than 6), then agreement; each
        // step fixes one field so the next check is reached.
        click(login, R.id.iv_login_go);
        toastShows("请输入验证码");
        type(login, R.id.et_unregister_code, "123456");
        click(login, R.id.iv_login_go);
        toastShows("请输入密码");
        type(login, R.id.et_unregister_pwd, "abc");
        click(login, R.id.iv_login_go);
        toastShows("请输入最少6位数密码");
        type(login, R.id.et_unregister_pwd, PWD);
        click(login, R.id.iv_login_go);
        toastShows("请阅读并同意服务条款");
        agreement.setChecked(true);
        String code = fetchCode(login, R.id.tv_unregister_get, phone);
        // A six-digit code other than the one sent is typed (111111 if the sent code is 000000,
        // otherwise 000000), so the server must reject it.
        type(login, R.id.et_unregister_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.iv_login_go);
        toastShows("验证码错误");
        // A rejected code starts no screen and stores no token.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(SpManager.getToken(app).isEmpty());
        // 不是手机号：表单收起并提示
        type(login, R.id.et_login_phone, "12345678901");
        toastShows("请输入正确的手机号");
        // After the toast the unregister form is hidden again.
        assertFalse(login.findViewById(R.id.ll_login_unregister).isShown());
    }

    @Test
    public void registeredPhoneLogsInWithPassword() throws Exception {
        String phone = newPhone();
        // Registering the phone first makes the lookup show the password form.
        server.addUser(phone, PWD);
        openWithPhone(phone, R.id.ll_login_register);
        type(login, R.id.et_register_pwd, PWD);
        ((CheckBox) login.findViewById(R.id.cb_login_agreement)).setChecked(true);
        click(login, R.id.iv_login_go);
        landsInMainAs(login, phone);
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() throws Exception {
        String phone = newPhone();
        server.addUser(phone, "old-password");
        openWithPhone(phone, R.id.ll_login_register);
        // Forget switches the screen into reset mode: the forget-go button appears and third-party
        // login is hidden, while the code and password fields of the unregister form are reused.
        click(login, R.id.tv_register_forget);
        assertTrue(login.findViewById(R.id.iv_login_forget_go).isShown());
        assertFalse(login.findViewById(R.id.ll_login_third).isShown());
        String code = fetchCode(login, R.id.tv_unregister_get, phone);
        type(login, R.id.et_unregister_code, code);
        type(login, R.id.et_unregister_pwd, "new-password");
        ((CheckBox) login.findViewById(R.id.cb_login_agreement)).setChecked(true);
        click(login, R.id.iv_login_forget_go);
        landsInMainAs(login, phone);

        // 新密码能登录，旧的不行（先像退出登录那样清掉登录信息和开屏广告）
        SpManager.clearLoginInfo(app);
        // Both passwords are tried again: the old one toasts and stays on the screen, and the new
        // one lands in main.
        openWithPhone(phone, R.id.ll_login_register);
        type(login, R.id.et_register_pwd, "old-password");
        ((CheckBox) login.findViewById(R.id.cb_login_agreement)).setChecked(true);
        click(login, R.id.iv_login_go);
        toastShows("密码错误");
        type(login, R.id.et_register_pwd, "new-password");
        click(login, R.id.iv_login_go);
        landsInMainAs(login, phone);
    }

    @Test
    public void thirdLoginWithoutAccountOrAgreementStaysOnLogin() throws Exception {
        login = start(LoginActivity.class);
        // Without the agreement even third-party login is refused.
        click(login, R.id.iv_login_wechat);
        toastShows("请阅读并同意服务条款");
        ((CheckBox) login.findViewById(R.id.cb_login_agreement)).setChecked(true);
        // With no QQ test account set, any dialog the attempt opened must be closed again, and no
        // screen or token may result.
        click(login, R.id.iv_login_qq);
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(SpManager.getToken(app).isEmpty());
    }

    @Test
    public void wechatUserBindsAPhoneThenLogsInDirectly() throws Exception {
        // The Wechat test account supplies an openid, a nickname and an avatar URL on the test
        // server; with no phone bound to it, login opens the bind screen, which shows the
        // nickname.
        Platform.setTestAccount(Wechat.NAME, "wx-openid-1", "微信小王", server.baseUrl() + "files/seed/B1.png");
        login = start(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cb_login_agreement)).setChecked(true);
        click(login, R.id.iv_login_wechat);
        Activity bound = next(login);
        assertEquals(BoundPhoneActivity.class, bound.getClass());
        assertTrue(texts(bound).contains("微信小王"));

        String phone = newPhone();
        // Binding checks the phone format first, then that a code is present, then that the code
        // is correct.
        click(bound, R.id.tv_bound_go);
        toastShows("请输入正确的手机号");
        type(bound, R.id.et_bound_phone, phone);
        click(bound, R.id.tv_bound_go);
        toastShows("请输入验证码");
        String code = fetchCode(bound, R.id.tv_bound_get, phone);
        type(bound, R.id.et_bound_code, code.equals("000000") ? "111111" : "000000");
        click(bound, R.id.tv_bound_go);
        toastShows("验证码错误");
        type(bound, R.id.et_bound_code, code);
        click(bound, R.id.tv_bound_go);
        landsInMainAs(bound, phone);
        // The new account takes the platform nickname, and the login screen behind the bind screen
        // is finished too.
        assertEquals("微信小王", server.userInfo(phone).getNickName());
        assertTrue(login.isFinishing());

        // 已绑手机的微信账号直接进首页
        SpManager.clearLoginInfo(app);
        // The same openid now maps to the bound phone, so login goes straight to main without the
        // bind screen.
        login = start(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cb_login_agreement)).setChecked(true);
        click(login, R.id.iv_login_wechat);
        landsInMainAs(login, phone);
    }

    @Test
    public void qqUserBindingARegisteredPhoneJoinsThatAccount() throws Exception {
        String phone = newPhone();
        server.addUser(phone, PWD);
        // The phone already has a password account and the QQ account has an empty avatar URL;
        // binding joins the openid to the existing account instead of creating one.
        Platform.setTestAccount(QQ.NAME, "qq-openid-1", "QQ小李", "");
        login = start(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cb_login_agreement)).setChecked(true);
        click(login, R.id.iv_login_qq);
        Activity bound = next(login);
        assertEquals(BoundPhoneActivity.class, bound.getClass());
        type(bound, R.id.et_bound_phone, phone);
        type(bound, R.id.et_bound_code, fetchCode(bound, R.id.tv_bound_get, phone));
        click(bound, R.id.tv_bound_go);
        landsInMainAs(bound, phone);
    }

    @Test
    public void agreementOpensInH5() throws Exception {
        login = start(LoginActivity.class);
        // The clause link opens H5Activity with the service-agreement title and URL, which
        // StartTest.webUrl reads from the WebView; back finishes it.
        click(login, R.id.tv_login_clause);
        Activity h5 = next(login);
        assertEquals(H5Activity.class, h5.getClass());
        assertTrue(texts(h5).contains("服务条款"));
        assertEquals("http://api.shop.example/html/APP/agreement/#/agreement/service", StartTest.webUrl(h5));
        click(h5, R.id.iv_base_back);
        assertTrue(h5.isFinishing());
    }
}
