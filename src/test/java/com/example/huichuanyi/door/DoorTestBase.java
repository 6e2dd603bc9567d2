package com.example.huichuanyi.door;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.TextView;

import com.example.huichuanyi.AppTestBase;
import com.example.huichuanyi.bean.common.MyAddressBean;
import com.example.huichuanyi.net.RetrofitManager;
import com.example.huichuanyi.util.TYTool;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Data saved or booked earlier through the app's own api, screens opened for a result, taps on touch-listener lists. */
abstract class DoorTestBase extends AppTestBase {

    /** Screens of earlier tests stay registered on the default EventBus: each test gets a fresh one. */
    @Before
    public void freshEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Saves an address in 北京市 (county 110105 朝阳区 or 110108 海淀区); returns its code. */
    protected static String addAddress(String receiver, String county, String location) {
        RetrofitManager.getCustomerApi().addAddress(TYTool.getRequestBody("{\"ownerType\":\"CUSTOMER\",\"provinceCode\":\"110000\","
                + "\"districtCode\":\"110100\",\"countyCode\":\"" + county + "\",\"receiver\":\"" + receiver
                + "\",\"phone\":\"13800138000\",\"location\":\"" + location + "\",\"exactAddress\":\"1号楼\"}")).blockingFirst();
        List<MyAddressBean> list = RetrofitManager.getCustomerApi().getAddressList("CUSTOMER").blockingFirst().getData();
        return list.get(list.size() - 1).getCode();
    }

    /** Books a door service at a studio's first price, slot "AM"/"PM" so many days from today; returns the order code. */
    protected static String book(String studio, String goodsType, int inDays, String timeCode, String addressCode) {
        return RetrofitManager.getDoorServiceApi().commitDoorServiceOrder(TYTool.getRequestBody("{\"studioCode\":\"" + studio
                + "\",\"goodsType\":\"" + goodsType + "\",\"priceCode\":\"" + studio + "-" + goodsType + "-1\",\"addressCode\":\""
                + addressCode + "\",\"day\":\"" + day(inDays) + "\",\"timeCode\":\"" + timeCode + "\"}")).blockingFirst().getData().getCode();
    }

    protected static String day(int inDays) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + inDays * 86400000L));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen the activity opened last (class, then the url extra), or null. */
    protected static String opened(Activity activity) {
        idle();
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + next.getStringExtra("url");
    }

    /** A screen to call create(context, ...) from. */
    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Creates the activity that {@code from} started for a result. */
    protected static Activity forResult(Activity from) throws Exception {
        android.content.Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).getNextStartedActivity(); // the same start, listed there too
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Hands the result a finished child set back to the activity that started it. */
    protected static void returnResult(Activity from, Activity child) {
        ShadowActivity shadow = shadowOf(child);
        shadowOf(from).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    /** Lets the main looper's clock run (delayed posts). */
    protected static void pass(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger tap on a row of a list with an item touch listener. */
    protected static void tap(RecyclerView list, View row) {
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
