package com.example.huichuanyi.customer;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.huichuanyi.AppTestBase;
import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.common.MyAddressBean;
import com.example.huichuanyi.bean.door.ServiceTimeBean;
import com.example.huichuanyi.module.entry.main.MainActivity;
import com.example.huichuanyi.net.RetrofitManager;
import com.example.huichuanyi.util.TYTool;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Steps the customer tests share. */
abstract class CustomerTestBase extends AppTestBase {

    /** Saves an address through the app's API; returns its code. */
    protected static String address() {
        RetrofitManager.getCustomerApi().addAddress(TYTool.getRequestBody("{\"ownerType\":\"CUSTOMER\",\"provinceCode\":"
                + "\"110000\",\"districtCode\":\"110100\",\"countyCode\":\"110105\",\"receiver\":\"张三\",\"phone\":"
                + "\"13800138000\",\"location\":\"三里屯太古里\",\"exactAddress\":\"1号楼\"}")).blockingFirst();
        List<MyAddressBean> list = RetrofitManager.getCustomerApi().getAddressList("CUSTOMER").blockingFirst().getData();
        return list.get(list.size() - 1).getCode();
    }

    /** Books ARRANGE or CLEAN at the first free time, as the booking screens do; returns the code. */
    protected static String book(String goodsType) {
        String address = address();
        for (String studio : new String[]{"S001", "S002", "S003"}) {
            for (ServiceTimeBean day : RetrofitManager.getDoorServiceApi().getServiceTime(studio, goodsType, "").blockingFirst().getData()) {
                for (ServiceTimeBean.TimeVosBean t : day.getTimeVos()) {
                    if (t.isTimeBusy()) continue;
                    return RetrofitManager.getDoorServiceApi().commitDoorServiceOrder(TYTool.getRequestBody("{\"studioCode\":\""
                            + studio + "\",\"goodsType\":\"" + goodsType + "\",\"priceCode\":\"" + studio + "-" + goodsType
                            + "-1\",\"addressCode\":\"" + address + "\",\"day\":\"" + t.getDay() + "\",\"timeCode\":\""
                            + t.getTimeCode() + "\",\"remark\":\"请准时\"}")).blockingFirst().getData().getCode();
                }
            }
        }
        throw new IllegalStateException("no free service time");
    }

    /** The mine tab of the main screen. */
    protected MainActivity mineTab() {
        server.setLatestVersion(1, false);
        MainActivity main = start(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.rb_main_mine)).setChecked(true);
        idle();
        return main;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks until the picker shows (it waits for its data), turns the wheels, taps "确定". */
    protected static void pick(final Activity activity, final int id, int... values) throws Exception {
        waitFor(() -> {
            click(activity, id);
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing();
        });
        List<View> views = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        for (int i = 0; i < values.length; i++) ((NumberPicker) views.get(i + 1)).setValue(values[i]);
        views.get(0).performClick();
        idle();
    }

    /** "确定" (above the wheels), then the shown wheels. */
    private static void collect(View v, List<View> out) {
        if (v instanceof NumberPicker) {
            if (v.getVisibility() == View.VISIBLE) out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        } else if (v instanceof TextView && ((TextView) v).getText().toString().equals("确定")) {
            out.add(v);
        }
    }

    /** Taps the yes button of the HintDialog on top. */
    protected static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hint_yes).performClick();
        idle();
    }

    /** The soft keyboard opens or closes: the visible frame shrinks or grows back. */
    protected static void keyboard(Activity activity, boolean shown) {
        Display display = ShadowDisplay.getDefaultDisplay();
        shadowOf(display).setHeight(display.getHeight() + (shown ? -400 : 400));
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        idle();
    }

    /** A finger tap on a row, for lists with item touch listeners. */
    protected static void tap(RecyclerView list, int row) {
        View v = list.getChildAt(row);
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
