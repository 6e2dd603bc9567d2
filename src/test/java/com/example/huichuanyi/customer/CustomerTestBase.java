package com.example.huichuanyi.customer;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.huichuanyi.AppTestBase;
import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.door.ServiceTimeBean;
import com.example.huichuanyi.module.entry.main.MainActivity;
import com.example.huichuanyi.net.RetrofitManager;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Steps the customer tests share. */
abstract class CustomerTestBase extends AppTestBase {

    /** Saves an address through the app's API; returns its code. */
    protected static String address() {
        return addAddress("张三", "110105", "三里屯太古里");
    }

    /** Books ARRANGE or CLEAN at the first free time, as the booking screens do; returns the code. */
    protected static String book(String goodsType) {
        // Every call saves a new address before booking.
        String address = address();
        // Studios are tried in order and the first free slot wins. If every slot is busy, this
        // throws.
        for (String studio : new String[]{"S001", "S002", "S003"}) {
            for (ServiceTimeBean day : RetrofitManager.getDoorServiceApi().getServiceTime(studio, goodsType, "").blockingFirst().getData()) {
                for (ServiceTimeBean.TimeVosBean t : day.getTimeVos()) {
                    if (t.isTimeBusy()) continue;
                    return book(studio, goodsType, t.getDay(), t.getTimeCode(), address);
                }
            }
        }
        throw new IllegalStateException("no free service time");
    }

    /** The mine tab of the main screen. */
    protected MainActivity mineTab() {
        // Version 1 is reported as already the latest, so no update dialog covers the tab.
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
        // The click is retried inside the wait because the picker opens only once its data has
        // loaded.
        waitFor(() -> {
            click(activity, id);
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing();
        });
        List<View> views = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        // views[0] is "确定" and the shown wheels follow. A value with no matching wheel throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) ((NumberPicker) views.get(i + 1)).setValue(values[i]);
        views.get(0).performClick();
        idle();
    }

    /** "确定" (above the wheels), then the shown wheels. */
    private static void collect(View v, List<View> out) {
        if (v instanceof NumberPicker) {
            // Hidden wheels are left out so that value indices match the visible wheels.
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
        // The display shrinks or grows by 400 px. Calls must pair true with false to restore the
        // height.
        shadowOf(display).setHeight(display.getHeight() + (shown ? -400 : 400));
        // The app reacts in its global layout listener, which a height change alone does not
        // trigger here.
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        idle();
    }
}
