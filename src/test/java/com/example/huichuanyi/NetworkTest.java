/*
 * Follows requests from a screen to the test backend and back, covering three paths. A known token
 * loads the user's data into the screen. An unknown token clears the stored token and opens
 * LoginActivity. A backend error message reaches the user as a toast. A fourth test calls onError
 * on an observer that has no screen at all.
 */
package com.example.huichuanyi;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.huichuanyi.module.customer.personal.measure.MeasureActivity;
import com.example.huichuanyi.module.entry.login.LoginActivity;
import com.example.huichuanyi.net.BaseObserver;
import com.example.huichuanyi.util.sp.SpManager;

import org.junit.Test;

import java.net.ConnectException;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * RetrofitManager → HttpInterceptor（token 头）→ 转换器 → BaseObserver 的三条路
 */
public class NetworkTest extends AppTestBase {

    @Test
    public void tokenHeaderGetsTheUsersData() throws Exception {
        // login stores a token the backend knows, so MeasureActivity's request returns this user's
        // measurements.
        String phone = login();
        server.setBodyMeasure(phone, "chestCircumference", 88);
        final MeasureActivity activity = start(MeasureActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) activity.findViewById(R.id.tv_measure_chest)).getText().toString().contains("88");
            }
        });
    }

    @Test
    public void unknownTokenSendsTheUserToLogin() throws Exception {
        login();
        // Replaces the valid token with one the backend never issued.
        SpManager.saveToken(app, "not-a-token");
        MeasureActivity activity = start(MeasureActivity.class);
        assertEquals(LoginActivity.class, next(activity).getClass());
        // The stored token must be emptied as well as the login screen opened.
        assertTrue(SpManager.getToken(app).isEmpty());
    }

    @Test
    public void errorWithNoScreenIsDropped() {
        // null where the screen would be: onError must return without touching any view.
        new BaseObserver<Object>(null) { // 页面已解绑
            @Override
            public void onSuccess(Object data) {
            }
        }.onError(new ConnectException());
    }

    @Test
    public void serverErrorShowsItsMessage() throws Exception {
        String phone = newPhone();
        server.addUser(phone, PWD);
        LoginActivity activity = start(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText(phone);
        // The password section appears only after the entered phone has been handled, which is
        // asynchronous.
        waitFor(() -> activity.findViewById(R.id.ll_login_register).isShown());
        ((EditText) activity.findViewById(R.id.et_register_pwd)).setText("wrong");
        ((CheckBox) activity.findViewById(R.id.cb_login_agreement)).setChecked(true);
        click(activity, R.id.iv_login_go);
        // The backend refuses the wrong password, and its message, which contains 密码, is shown as
        // a toast.
        waitFor(() -> toast() != null && toast().contains("密码"));
    }
}
