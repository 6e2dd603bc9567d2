/*
 * Drives the profile screen and the body-measure screen end to end against the test backend. One
 * test fills every profile field and commits. It then checks that the Mine tab refreshes and that
 * a freshly started screen shows the same values. Another test walks the screen's own checks in
 * the order it applies them, then confirms nothing reached the backend. The last seeds measures on
 * the backend and reads them back as labels. Each test logs in first and waits for the phone
 * number to appear before typing.
 */
package com.example.huichuanyi.customer;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.example.huichuanyi.R;
import com.example.huichuanyi.module.customer.personal.datum.DatumActivity;
import com.example.huichuanyi.module.customer.personal.measure.MeasureActivity;
import com.example.huichuanyi.module.entry.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** DatumActivity (my profile) and MeasureActivity (body measures). */
public class ProfileTest extends CustomerTestBase {

    /**
     * Looks up one of the profile's label lists; callers tap or inspect its children by index, so
     * the indexes follow the order the screen binds the labels in.
     */
    private static RecyclerView labels(DatumActivity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void profileIsSavedShownOnMineAndReopened() throws Exception {
        String phone = login();
        MainActivity main = mineTab();
        click(main, R.id.ll_mine_person);
        final DatumActivity a = (DatumActivity) next(main);
        // The phone number shows only once the stored profile is on screen, so waiting for it
        // orders all typing after the load.
        waitFor(() -> texts(a).contains(phone));
        type(a, R.id.et_datum_name, "林小姐");
        click(a, R.id.rb_datum_female);
        pick(a, R.id.tv_datum_city, 2, 0, 1); // 浙江省 杭州市 上城区
        pick(a, R.id.tv_datum_occupation, 1); // 金融
        pick(a, R.id.tv_datum_birth, 1990, 5, 20);
        type(a, R.id.et_datum_height, "165");
        type(a, R.id.et_datum_business, "50");
        // Child 3 of the color labels is the one the reopened screen must show selected, while
        // child 1 must stay unselected.
        labels(a, R.id.rv_datum_color).getChildAt(3).performClick();
        labels(a, R.id.rv_datum_personality).getChildAt(1).performClick();
        click(a, R.id.tv_datum_commit);
        // A successful commit finishes the screen, so the toast is read only after that.
        waitFor(a::isFinishing);
        assertEquals("提交成功", toast());
        // The refreshed Mine page must show the picked city and occupation joined by " | ", plus
        // 优雅.
        waitFor(() -> texts(main).contains("杭州市 | 金融") && texts(main).contains("优雅")); // 我的页面刷新

        // A second, freshly started screen must show the saved values, so nothing checked below
        // comes from the first screen's fields.
        final DatumActivity again = start(DatumActivity.class);
        // The pick of 1990, 5, 20 reads back as 1990-05-20, so the month argument is used as
        // given, not zero-based.
        waitFor(() -> texts(again).contains("1990-05-20"));
        String shown = texts(again);
        // Passing shown as the message prints the whole screen text when a value is missing; the
        // city reads back as 杭州市,上城区 without the province.
        assertTrue(shown, shown.contains("林小姐") && shown.contains("杭州市,上城区") && shown.contains("165") && shown.contains("金融"));
        assertTrue(((RadioButton) again.findViewById(R.id.rb_datum_female)).isChecked());
        assertTrue(labels(again, R.id.rv_datum_color).getChildAt(3).isSelected());
        assertFalse(labels(again, R.id.rv_datum_color).getChildAt(1).isSelected());
    }

    @Test
    public void profileRulesRefuseBeforeSending() throws Exception {
        String phone = login();
        final DatumActivity a = start(DatumActivity.class);
        waitFor(() -> texts(a).contains(phone));
        // The screen checks the name, then the city, then the percentage sum, and each step clears
        // the previous refusal to reach the next one.
        type(a, R.id.et_datum_name, "");
        click(a, R.id.tv_datum_commit);
        assertEquals("请输入姓名", toast());
        type(a, R.id.et_datum_name, "林小姐");
        click(a, R.id.tv_datum_commit);
        assertEquals("请选择城市", toast());
        pick(a, R.id.tv_datum_city, 0, 0, 0);
        // The leisure box refuses 150 as it is typed: it empties the field and toasts the 1-100
        // range without any commit.
        type(a, R.id.et_datum_leisure, "150"); // 空框里粘贴三位数
        assertEquals("", ((EditText) a.findViewById(R.id.et_datum_leisure)).getText().toString());
        assertEquals("请输入范围在1-100之间的整数", toast());
        // Leisure is empty, so 60 + 50 = 110 exceeds 100 and commit is refused with the sum
        // message, although each value is in range.
        type(a, R.id.et_datum_business, "60");
        type(a, R.id.et_datum_social, "50");
        click(a, R.id.tv_datum_commit);
        assertEquals("三项定位数据总和不能超过100%", toast());
        RecyclerView colors = labels(a, R.id.rv_datum_color);
        // Of four taps the first three select; the fourth is refused with the at-most-three toast
        // and its label stays unselected.
        for (int i = 0; i < 4; i++) colors.getChildAt(i).performClick();
        assertEquals("您最多可以选择3个", toast()); // 每组最多三个
        assertFalse(colors.getChildAt(3).isSelected());
        // Tapping a selected label again deselects it.
        colors.getChildAt(0).performClick();
        assertFalse(colors.getChildAt(0).isSelected());
        assertFalse(a.isFinishing());
        // The district is still empty on the backend, so none of the refused commits was sent.
        assertEquals("", server.userInfo(phone).getDistrictName());
    }

    @Test
    public void measureShowsWhatTheBackendHolds() throws Exception {
        String phone = login();
        // Measures are seeded on the backend by field name; the ones left unset stay 0.
        server.setBodyMeasure(phone, "shoulderWidth", 42);
        server.setBodyMeasure(phone, "headCircumference", 56);
        final MeasureActivity a = start(MeasureActivity.class);
        waitFor(() -> texts(a).contains("肩宽 | 42"));
        // 肩宽 reads name then value and 头围 reads value then name; an unmeasured 0 shows as --.
        assertTrue(texts(a).contains("56 | 头围") && texts(a).contains("-- | 胸围")); // 0 是没量过
    }
}
