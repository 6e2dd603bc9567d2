/*
 * Drives the mine tab of MainActivity against the backend. mineTab sets the backend's latest
 * version to 1 before starting the screen. The tests check the entries that start other screens,
 * the head picture upload, and the update check. The update test changes the static server's
 * version and resets it in finally, so later tests see version 1 again.
 */
package com.example.huichuanyi.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.example.huichuanyi.R;
import com.example.huichuanyi.module.customer.home.MineFragment;
import com.example.huichuanyi.module.entry.main.MainActivity;
import com.example.huichuanyi.util.sp.SpManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MineFragment, the mine tab of MainActivity. */
public class MineTest extends CustomerTestBase {

    @Test
    public void showsTheUserAndOpensItsScreens() {
        String phone = login();
        MainActivity main = mineTab();
        // The nickname comes from the backend user info that login stored.
        assertTrue(texts(main).contains(server.userInfo(phone).getNickName()));
        int[] entries = {R.id.ll_mine_person, R.id.tv_mine_measure, R.id.tv_mine_address, R.id.tv_mine_all_order,
                R.id.tv_mine_service_order, R.id.iv_mine_setting};
        String[] screens = {"DatumActivity", "MeasureActivity", "AddressActivity", "AllOrderActivity", "SortOrderActivity",
                "SettingActivity"};
        // entries and screens are paired by index; each click must start the activity whose class
        // name ends with the matching name.
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            // getNextStartedActivity takes the intent off the queue, so each loop checks only its
            // own click.
            assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("." + screens[i]));
        }
        click(main, R.id.tv_mine_service_order);
        // The service order entry passes type "1" to SortOrderActivity.
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void changesTheHeadPicture() throws Exception {
        final String phone = login();
        MainActivity main = mineTab();
        click(main, R.id.iv_mine_head); // 相册没选回图片
        // A result of OK with no picture in the intent must be reported as a failure.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals("图片选择失败", toast());

        // A small temporary file with a .png name serves as the picked picture.
        File picture = File.createTempFile("head", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10});
        click(main, R.id.iv_mine_head);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // The upload is asynchronous; this waits until the stored user info holds the new URL,
        // then compares it with the backend's.
        waitFor(() -> SpManager.getUserBaseInfo(app).getHeadPicUrl().contains("CustomerHeadPic"));
        assertEquals(SpManager.getUserBaseInfo(app).getHeadPicUrl(), server.userInfo(phone).getHeadPicUrl());

        // Kept so the next upload can be recognised by a changed URL.
        String before = server.userInfo(phone).getHeadPicUrl();
        MainActivity first = mineTab(); // 首次启动：资料还没有加载到
        // Clears both the fragment's copy and the stored copy of the user info, so the upload must
        // succeed with no local info.
        for (Fragment f : first.getSupportFragmentManager().getFragments())
            if (f instanceof MineFragment) ReflectionHelpers.setField(f, "userBaseInfo", null);
        SpManager.saveUserBaseInfo(app, "");
        click(first, R.id.iv_mine_head);
        shadowOf(first).receiveResult(shadowOf(first).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // Passes only when the backend URL has changed and the stored info has been refilled with
        // that same URL.
        waitFor(() -> !server.userInfo(phone).getHeadPicUrl().equals(before) && SpManager.getUserBaseInfo(app) != null
                && SpManager.getUserBaseInfo(app).getHeadPicUrl().equals(server.userInfo(phone).getHeadPicUrl()));
    }

    /**
     * Only the update prompt has dialog_hint_no, so a progress dialog shown during the request is
     * not taken by mistake.
     */
    private static Dialog shownDialog() throws Exception {
        // 更新提示框（不是请求时的进度框）
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hint_no) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void checksForAnUpdate() throws Exception {
        login();
        MainActivity main = mineTab();
        click(main, R.id.ll_mine_update);
        // mineTab set the latest version to 1, so the app is already current.
        waitFor(() -> "已是最新版本".equals(toast()));
        try {
            // Version 5 is an optional update: the prompt keeps its cancel button.
            server.setLatestVersion(5, false);
            click(main, R.id.ll_mine_update);
            assertTrue(shownDialog().findViewById(R.id.dialog_hint_no).isShown());
            confirm();
            // Confirming starts DownloadService with the version 5 apk URL instead of an activity.
            Intent download = shadowOf(main).getNextStartedService();
            assertTrue(download.getComponent().getClassName().endsWith(".DownloadService"));
            assertTrue(download.getStringExtra("downloadUrl").endsWith("huichuanyi-5.apk"));

            server.setLatestVersion(6, true); // 强制更新没有“取消”
            click(main, R.id.ll_mine_update);
            assertTrue(!shownDialog().findViewById(R.id.dialog_hint_no).isShown());
        } finally {
            // server is static and shared by every test in the sandbox, so the default version is
            // restored even if an assertion fails.
            server.setLatestVersion(1, false);
        }
    }
}
