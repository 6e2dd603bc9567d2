/*
 * Checks the VIP studio list and the studio detail screen. The list has one pager page per sort
 * order, and each page fills from its own request. A row is opened by a touch at its centre. The
 * detail screen shows the member prices and starts with the first one chosen. Choosing another
 * price carries into the order screen. The chosen price belongs to one detail screen only, and a
 * located city limits the list to that city's studios. The static helpers read rows out of the
 * pager pages and the price list. loaded() decides when both requests of a detail screen have been
 * answered.
 */
package com.example.huichuanyi.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.huichuanyi.AppTestBase;
import com.example.huichuanyi.R;
import com.example.huichuanyi.module.function.vip.detail.StudioDetail2Activity;
import com.example.huichuanyi.module.function.vip.list.StudioList2Activity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 开通VIP的工作室：三种排序的列表，详情里的会员价格和所选价格 */
public class VipStudioTest extends AppTestBase {

    /**
     * Takes the page fragment from the pager's adapter. It returns null while that fragment has no
     * view yet, so names() gives "[]" and the waits keep polling.
     */
    private static RecyclerView page(StudioList2Activity list, int index) {
        ViewPager pager = list.findViewById(R.id.vp_select_studio_list);
        View root = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        return root == null ? null : (RecyclerView) root.findViewById(R.id.rv_select_studio_list);
    }

    /**
     * The list is rendered as a string. A null or empty list gives "[]", so length() > 2 means at
     * least one named row is shown.
     */
    private static String names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_studioL2_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names.toString();
    }

    /**
     * The row must already be laid out, or getChildAt returns null.
     */
    private static RadioButton price(Activity detail, int row) {
        RecyclerView rv = detail.findViewById(R.id.rv_studioD2_price);
        return rv.getChildAt(row).findViewById(R.id.rb_vip_prices_select);
    }

    /** Both answers of the page are shown: the studio's own (its name, with the level the order needs) and its prices. */
    private static boolean loaded(Activity detail, String name) {
        // Matching the exact name, not just any text, tells this studio's answer apart from an
        // empty or earlier one.
        return ((TextView) detail.findViewById(R.id.tv_studioD2_name)).getText().toString().equals(name)
                && texts(detail).contains("年度VIP");
    }

    private StudioDetail2Activity detail(String studioCode, String name) throws Exception {
        StudioDetail2Activity detail = start(StudioDetail2Activity.class,
                new Intent(app, StudioDetail2Activity.class).putExtra("studioCode", studioCode));
        waitFor(() -> loaded(detail, name));
        return detail;
    }

    @Test
    public void tabsListVipStudiosAndOneOpensWithItsPrices() throws Exception {
        login();
        // Coordinates are set but no city is, so the header shows 定位失败 and the distance tab can
        // still sort.
        app.setLocationLat("39.92");   // 北京朝阳，城市未定位
        app.setLocationLng("116.44");
        StudioList2Activity list = start(StudioList2Activity.class);
        // Each of the three pages sends its own request, so all three must be filled before any
        // order is compared.
        waitFor(() -> names(page(list, 0)).length() > 2 && names(page(list, 1)).length() > 2 && names(page(list, 2)).length() > 2); // 三页各自请求
        assertEquals("[衣橱管家·朝阳店, 沪上衣橱]", names(page(list, 0)));   // 距离最近
        assertEquals("[沪上衣橱, 衣橱管家·朝阳店]", names(page(list, 1)));   // 销量最高
        assertTrue(texts(list).contains("定位失败\n距离最近\n销量最高\n评价最高"));
        assertTrue(texts(list).contains("沪上衣橱\n沪上衣橱，专注衣橱整理与搭配服务。\n浦东新区\n"));

        // The second row is tapped by sending down and up events at its centre, in the
        // RecyclerView's own coordinates. For example, a row at window y 300 in a list at y 100,
        // with height 80, gives y = 300 − 100 + 40 = 240.
        RecyclerView rv = page(list, 0);
        View row = rv.getChildAt(1);
        int[] at = new int[2], origin = new int[2];
        row.getLocationInWindow(at);
        rv.getLocationInWindow(origin);
        float x = at[0] - origin[0] + row.getWidth() / 2f, y = at[1] - origin[1] + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Activity detail = next(list);
        waitFor(() -> loaded(detail, "沪上衣橱"));
        // Both prices are listed, and the first one starts checked.
        assertTrue(texts(detail).contains("季度VIP\n¥ 1199.00\n年度VIP\n¥ 3599.00\n立即开通"));
        assertTrue(price(detail, 0).isChecked());

        // idle() lets the price list redraw, so the first row's check is cleared before it is
        // asserted.
        price(detail, 1).performClick();
        idle();
        assertFalse(price(detail, 0).isChecked());
        click(detail, R.id.tv_studioD2_dredge);
        Activity order = next(detail);
        assertTrue(texts(order).contains("沪上衣橱"));
        // The order screen takes the chosen yearly price, 3599, not the first one.
        assertTrue(texts(order).contains("¥ 3599.00"));
    }

    /** 按定位城市查：只列本城的；本城没有开通VIP的工作室时显示暂无 */
    @Test
    public void studiosOfTheLocatedCityOnly() throws Exception {
        login();
        // With a located city, only that city's studios are listed, and the header shows the city.
        app.setLocationCity("北京市");
        StudioList2Activity beijing = start(StudioList2Activity.class);
        waitFor(() -> names(page(beijing, 0)).length() > 2);
        assertEquals("[衣橱管家·朝阳店]", names(page(beijing, 0)));
        assertTrue(texts(beijing).startsWith("返回\n选择工作室\n北京市\n"));
        app.setLocationCity("杭州市");
        StudioList2Activity hangzhou = start(StudioList2Activity.class);
        // Hangzhou has no VIP studio, so the page shows 暂无工作室 with no rows.
        waitFor(() -> texts(hangzhou).contains("暂无工作室"));
        assertEquals("[]", names(page(hangzhou, 0)));
    }

    /** 所选价格只属于这一页：再开一家工作室时又是第一个价格，下单用的也是它 */
    @Test
    public void eachDetailStartsWithItsFirstPriceChosen() throws Exception {
        login();
        StudioDetail2Activity first = detail("S003", "沪上衣橱");
        // The second price is chosen on the first screen and then the screen is closed. The next
        // screen must not inherit that choice.
        price(first, 1).performClick();
        idle();
        first.finish();
        StudioDetail2Activity second = detail("S001", "衣橱管家·朝阳店");
        assertTrue(price(second, 0).isChecked());
        assertFalse(price(second, 1).isChecked());
        click(second, R.id.tv_studioD2_dredge);
        // Ordering from the second screen uses S001's first price, 999.
        assertTrue(texts(next(second)).contains("¥ 999.00"));
    }
}
