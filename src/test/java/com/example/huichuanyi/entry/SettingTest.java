/*
 * Covers the mine tab's setting screen and the logout flow. mine() starts main and switches to the
 * mine tab, and exitDialog presses exit and returns the confirmation dialog. Logout is checked
 * both for the state it stores and for where later launches land.
 */
package com.example.huichuanyi.entry;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.example.huichuanyi.AppTestBase;
import com.example.huichuanyi.R;
import com.example.huichuanyi.module.customer.setting.SettingActivity;
import com.example.huichuanyi.module.entry.h5.H5Activity;
import com.example.huichuanyi.module.entry.login.LoginActivity;
import com.example.huichuanyi.module.entry.main.MainActivity;
import com.example.huichuanyi.module.entry.welcome.WelcomeActivity;
import com.example.huichuanyi.util.sp.SpManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的页：设置（版本、关于）和退出登录
 */
public class SettingTest extends AppTestBase {

    private MainActivity mine() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_main_mine);
        return main;
    }

    @Test
    public void settingShowsTheVersionAndOpensAbout() throws Exception {
        login();
        MainActivity main = mine();
        click(main, R.id.iv_mine_setting);
        Activity setting = next(main);
        assertEquals(SettingActivity.class, setting.getClass());
        // The setting screen shows the app's version name with a "v " prefix.
        assertEquals("v 1.0.0", ((TextView) setting.findViewById(R.id.tv_setting_version)).getText().toString());
        click(setting, R.id.tv_setting_about);
        Activity about = next(setting);
        assertEquals(H5Activity.class, about.getClass());
        assertTrue(texts(about).contains("关于示例"));
        // About opens H5Activity with its title, and StartTest.webUrl reads the URL the WebView
        // loaded.
        assertEquals("http://api.app.example/html/APP/agreement/#/agreement/about", StartTest.webUrl(about));
    }

    private Dialog exitDialog(MainActivity main) {
        click(main, R.id.tv_mine_exit);
        // The dialog is read right after the click with no wait, so the exit button must show it
        // synchronously.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出当前账号么？", ((TextView) dialog.findViewById(R.id.dialog_hint_message)).getText().toString());
        return dialog;
    }

    @Test
    public void logOutClearsTheTokenAndLeadsToLogin() throws Exception {
        login();
        String token = SpManager.getToken(app);
        MainActivity main = mine();
        // 取消：还在登录状态
        Dialog dialog = exitDialog(main);
        // Cancel dismisses the dialog and leaves the same token stored.
        dialog.findViewById(R.id.dialog_hint_no).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(token, SpManager.getToken(app));

        // Confirm opens login, finishes main, and clears the token, the user info and the stored
        // ads.
        exitDialog(main).findViewById(R.id.dialog_hint_yes).performClick();
        assertEquals(LoginActivity.class, next(main).getClass());
        assertTrue(main.isFinishing());
        assertTrue(SpManager.getToken(app).isEmpty());
        assertNull(SpManager.getUserBaseInfo(app));
        assertNull(SpManager.getAdvertisement(app));

        // 再启动：去登录页
        SpManager.saveFirstLogin(app, false);
        WelcomeActivity welcome = start(WelcomeActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(LoginActivity.class, next(welcome).getClass());

        // 后端也作废了旧 token：拿它进首页会被送回登录页
        SpManager.saveToken(app, token);
        assertEquals(LoginActivity.class, next(start(MainActivity.class)).getClass());
        assertTrue(SpManager.getToken(app).isEmpty());
    }
}
