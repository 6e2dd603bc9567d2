/*
 * Checks MainActivity against the test server: the requests it sends at startup, whose results
 * land in SpManager, the home and mine tabs, the version prompt and APK download, location lookup
 * through the activity's geocoder, and the double-back exit. updateDialog is shared setup that
 * logs in, starts main, waits for the update prompt and leaves the activity in the main field for
 * the caller. Tests that raise the server's version rely on noNewerVersion to reset it to 1 after
 * each test, so other tests start with no prompt.
 */
package com.example.huichuanyi.entry;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.example.huichuanyi.AppTestBase;
import com.example.huichuanyi.R;
import com.example.huichuanyi.module.entry.main.MainActivity;
import com.example.huichuanyi.service.DownloadService;
import com.example.huichuanyi.util.sp.SpManager;
import com.tbruyelle.rxpermissions2.RxPermissionsFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页：两个标签、启动时的请求、版本更新与下载、定位、按两次返回退出
 */
public class MainTest extends AppTestBase {

    @After
    public void noNewerVersion() {
        server.setLatestVersion(1, false);
    }

    /**
     * Sends only the key-down half of a back press to the window callback, which both an Activity
     * and a Dialog implement, then runs pending main-thread work.
     */
    private static void back(Window.Callback screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void startupRequestsAreStoredAndTabsSwitch() throws Exception {
        String phone = login();
        // Clearing the stored user info forces main to fetch it again, so the wait below shows the
        // startup request ran.
        SpManager.saveUserBaseInfo(app, "");
        MainActivity main = start(MainActivity.class);
        // The three results arrive independently, so the wait needs all of them non-null.
        waitFor(() -> SpManager.getUserBaseInfo(app) != null && SpManager.getCustomerLabel(app) != null
                && SpManager.getAdvertisement(app) != null);
        assertEquals(phone, SpManager.getUserBaseInfo(app).getMobile());
        assertEquals(6, SpManager.getCustomerLabel(app).getOccupation().size());
        assertEquals(2, SpManager.getAdvertisement(app).size());
        // With the server at version 1 no update prompt appears.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(texts(main).contains("电子衣橱"));

        // The mine tab replaces the home content and shows the nickname the server holds.
        click(main, R.id.rb_main_mine);
        assertFalse(texts(main).contains("电子衣橱"));
        assertTrue(texts(main).contains(server.userInfo(phone).getNickName()));
        click(main, R.id.rb_main_home);
        assertTrue(texts(main).contains("电子衣橱"));
    }

    @Test
    public void recreatedMainShowsOneTab() {
        login();
        // buildActivity().setup() is used instead of start() so the controller can recreate the
        // activity later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        click(controller.get(), R.id.rb_main_mine);
        controller.recreate(); // 旋转屏幕等，系统恢复原来的两个标签页
        idle();
        click(controller.get(), R.id.rb_main_home);
        // Counting visible fragments across the whole manager catches restored tabs and newly
        // created ones shown together; only one may be visible.
        int shown = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) if (f.isVisible()) shown++;
        assertEquals(1, shown);
    }

    /**
     * Set by updateDialog so tests can check whether main is finishing after a back press.
     */
    private MainActivity main;

    private Dialog updateDialog() throws Exception {
        login();
        main = start(MainActivity.class);
        // The prompt appears only after the version request returns, so the wait needs a dialog
        // that is actually showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("有新版本,是否开始更新?", ((TextView) dialog.findViewById(R.id.dialog_hint_message)).getText().toString());
        return dialog;
    }

    @Test
    public void newerVersionIsDownloadedFromTheUpdateDialog() throws Exception {
        // Version 2 is not forced, so both buttons show; yes starts DownloadService with the
        // version-2 APK URL in downloadUrl.
        server.setLatestVersion(2, false);
        Dialog dialog = updateDialog();
        assertTrue(dialog.findViewById(R.id.dialog_hint_no).isShown());
        dialog.findViewById(R.id.dialog_hint_yes).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(server.baseUrl() + "files/app/huichuanyi-2.apk", download.getStringExtra("downloadUrl"));

        File apk = new File(app.getExternalFilesDir(null), "update.apk");
        // Robolectric records a started service without running it, so the service is built from
        // the captured intent and started by hand; the file it writes under external files is then
        // read back.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        waitFor(() -> apk.length() > 0);
        assertEquals("stand-in apk 2", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void updateDialogBackKeyLeavesTheAppOnlyOnAForcedUpdate() throws Exception {
        server.setLatestVersion(2, false);
        Dialog dialog = updateDialog();
        // A prompt that is not forced ignores back: it stays open and main keeps running.
        back(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());

        // Version 3 is forced; the new prompt must be a different dialog from the first one, must
        // hide the no button, and back must finish main.
        server.setLatestVersion(3, true);
        main = start(MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog forced = ShadowDialog.getLatestDialog();
        assertFalse(forced.findViewById(R.id.dialog_hint_no).isShown());
        assertTrue(forced.findViewById(R.id.dialog_hint_yes).isShown());
        back(forced);
        assertTrue(main.isFinishing());
    }

    @Test
    public void grantedLocationGivesTheCityToAppAndHome() throws Exception {
        login();
        // All six permissions main asks for are granted so its location request goes ahead.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SYNC_SETTINGS);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = start(MainActivity.class);
        // 定位到的坐标，由 GetCity 的 Geocoder 换成城市
        Address address = new Address(Locale.CHINA);
        address.setLocality("上海市");
        // The geocoder sits in the activity's private getCity field, so reflection reaches it and
        // preloads one Shanghai address for the lookup.
        Geocoder geocoder = ReflectionHelpers.getField(ReflectionHelpers.getField(main, "getCity"), "mGeocoder");
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2240);
        here.setLongitude(121.5440);
        // A GPS fix triggers the lookup; the app then holds the city and coordinate texts (31.2240
        // reads "31.224", as Double.toString gives), and home shows the city and its single
        // studio.
        shadowOf(locationManager).simulateLocation(here);
        waitFor(() -> "上海市".equals(app.getLocationCity()));
        assertEquals("31.224", app.getLocationLat());
        assertEquals("121.544", app.getLocationLng());
        assertEquals("上海市", ((TextView) main.findViewById(R.id.tv_home_location)).getText().toString());
        RecyclerView studios = main.findViewById(R.id.rv_home_excellent);
        waitFor(() -> studios.getAdapter().getItemCount() == 1);
        assertTrue(texts(main).contains("沪上衣橱"));
    }

    @Test
    public void refusedLocationAsksForIt() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        // The permission result is delivered by calling the RxPermissions fragment's callback
        // directly, with every permission denied.
        RxPermissionsFragment permissions = (RxPermissionsFragment) main.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SYNC_SETTINGS};
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        permissions.onRequestPermissionsResult(42, asked, denied);
        idle();
        // Denial toasts a request to enable location and leaves the city empty.
        assertEquals("请打开定位权限", toast());
        assertEquals("", app.getLocationCity());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        back(main);
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        // The first back toasts and starts the two-second window; after 3 seconds the window has
        // passed, so the next back only starts it again and the third back, inside the window,
        // finishes main.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        back(main);
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }
}
