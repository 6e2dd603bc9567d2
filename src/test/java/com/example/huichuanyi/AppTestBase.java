package com.example.huichuanyi;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.example.huichuanyi.bean.common.MyAddressBean;
import com.example.huichuanyi.net.RetrofitManager;
import com.example.huichuanyi.server.Launcher;
import com.example.huichuanyi.server.StandInServer;
import com.example.huichuanyi.util.JsonUtils;
import com.example.huichuanyi.util.TYTool;
import com.example.huichuanyi.util.sp.SpManager;
import com.example.huichuanyi.util.sp.SpUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone (Robolectric) with the app pointed at one stand-in backend per sandbox, and the steps
 * every test takes: log a user in, start a screen, wait for the backend's answer, read the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * The server is static, so it is one per sandbox and shared by every test in it. Users, orders
     * and settings stay on it between tests.
     */
    protected static StandInServer server;
    protected static final String PWD = "abc123";
    /**
     * The counter is static, so phone numbers stay unique across all tests that share the server.
     */
    private static int phones = 0;

    protected APP app;

    @Before
    public void startBackend() throws IOException {
        // The server starts only once. Its base URL is published as a system property for the app
        // to use.
        if (server == null) {
            server = StandInServer.start();
            System.setProperty("huichuanyi.baseUrl", server.baseUrl());
        }
        app = (APP) RuntimeEnvironment.getApplication();
        // SpUtils keeps one SharedPreferences across tests of a sandbox: start each test with none stored
        SpUtils.clear(app);
    }

    /** A phone number no other test has used. */
    protected static String newPhone() {
        // The number is zero-padded to 11 digits. For example, the first call gives "13900000001".
        // After 9999 calls the number grows to 12 digits.
        return String.format("1390000%04d", ++phones);
    }

    /** Registers a user on the backend and stores its token and info as a login would; returns the phone. */
    protected String login() {
        String phone = newPhone();
        // The user must exist on the server before a token can be issued for it.
        server.addUser(phone, PWD);
        SpManager.saveToken(app, server.newToken(phone));
        SpManager.saveUserBaseInfo(app, JsonUtils.createJsonString(server.userInfo(phone)));
        return phone;
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives create, start and resume. idle() then runs the work those steps posted to
        // the main looper.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the backend answers on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // This tries at most 500 times with 10 ms sleeps, about 5 s plus looper time, before
        // failing.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        fail("timed out waiting");
    }

    /** Waits for the next activity that the given one starts, and creates it. */
    protected static Activity next(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // permission requests (MainActivity's) are started activities too: skip them
                do next[0] = shadowOf(from).getNextStartedActivity(); while (next[0] != null && next[0].getComponent() == null);
                return next[0] != null;
            }
        });
        // The new activity is built with the started intent itself, so it receives the same
        // extras.
        return Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
    }

    protected static String texts(Activity activity) {
        return Launcher.texts(activity.getWindow().getDecorView());
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    /** A finger's tap (down + up) on a view in a list, as the touch-listener item clicks need. */
    protected static void tap(RecyclerView rv, View target) {
        int[] r = new int[2], t = new int[2];
        rv.getLocationOnScreen(r);
        target.getLocationOnScreen(t);
        // These are the target's centre in the list's own coordinates. For example, a list at
        // y=100 and a 40 px target at y=160 give y=80.
        float x = t[0] - r[0] + target.getWidth() / 2f, y = t[1] - r[1] + target.getHeight() / 2f;
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, at the same point.
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Saves an address in 北京市 (county 110105 朝阳区 or 110108 海淀区) through the app's API; returns its code. */
    protected static String addAddress(String receiver, String county, String location) {
        // The JSON is built by concatenation, so receiver, county and location must not contain
        // quotes or backslashes.
        RetrofitManager.getCustomerApi().addAddress(TYTool.getRequestBody("{\"ownerType\":\"CUSTOMER\",\"provinceCode\":\"110000\","
                + "\"districtCode\":\"110100\",\"countyCode\":\"" + county + "\",\"receiver\":\"" + receiver
                + "\",\"phone\":\"13800138000\",\"location\":\"" + location + "\",\"exactAddress\":\"1号楼\"}")).blockingFirst();
        List<MyAddressBean> list = RetrofitManager.getCustomerApi().getAddressList("CUSTOMER").blockingFirst().getData();
        // This takes the newly added address as the last one in the list. An empty list would
        // throw here.
        return list.get(list.size() - 1).getCode();
    }

    /** Books a door service at a studio's first price on a day ("yyyy-MM-dd") and slot, as the booking screens do; returns the order code. */
    protected static String book(String studio, String goodsType, String day, String timeCode, String addressCode) {
        // The price code is studio, goods type and 1. For example, "S001-CLEAN-1".
        return RetrofitManager.getDoorServiceApi().commitDoorServiceOrder(TYTool.getRequestBody("{\"studioCode\":\"" + studio
                + "\",\"goodsType\":\"" + goodsType + "\",\"priceCode\":\"" + studio + "-" + goodsType + "-1\",\"addressCode\":\""
                + addressCode + "\",\"day\":\"" + day + "\",\"timeCode\":\"" + timeCode + "\"}")).blockingFirst().getData().getCode();
    }
}
