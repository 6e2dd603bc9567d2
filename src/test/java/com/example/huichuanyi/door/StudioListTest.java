/*
 * Drives the door-service flow under Robolectric, from the service page into the studio list and
 * on to the opening-cities picker. The studio list's view pager holds one studio fragment per sort
 * tab. The static helpers reach through the pager's adapter to each tab's RecyclerView and read
 * the names its laid-out children show, so only rows currently on screen are counted. Each test
 * logs in, sets the app's location fields and the ServiceSingleUtils service type, then starts a
 * screen and waits for the asynchronous loads before asserting.
 */
package com.example.huichuanyi.door;

import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.door.StudioListAdapter;
import com.example.huichuanyi.adapter.door.opening.OpeningCitysAdapter;
import com.example.huichuanyi.bean.common.MessageEvent;
import com.example.huichuanyi.module.function.door.DoorServiceActivity;
import com.example.huichuanyi.module.function.door.list.StudioListActivity;
import com.example.huichuanyi.util.door_service.ServiceSingleUtils;
import com.example.huichuanyi.util.door_service.ServiceType;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** DoorServiceActivity → StudioListActivity (a StudioListFragment per sort tab) → OpeningCitysActivity. */
public class StudioListTest extends DoorTestBase {

    /**
     * Resolves a tab index through the pager's FragmentPagerAdapter to that fragment's root view
     * and then to its list; a fragment whose view is still null makes this throw
     * NullPointerException, so callers use it only after the tab has been shown.
     */
    private static RecyclerView list(StudioListActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.vp_studio_list);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.rv_studio_list);
    }

    /** The studio names a tab shows, top down. */
    private static List<String> rows(StudioListActivity activity, int tab) {
        RecyclerView rv = list(activity, tab);
        List<String> out = new ArrayList<>();
        // Only attached child views are walked, not the adapter's data, so rows scrolled off
        // screen are missing from the result.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(R.id.tv_studioL_name);
            // Children that lack the name view are skipped instead of being added as null.
            if (tv != null) out.add(tv.getText().toString());
        }
        return out;
    }

    @Test
    public void thePageChoosesTheServiceAndEachTabSortsTheCitysStudios() throws Exception {
        login();
        app.setLocationCity("北京市");
        app.setLocationLat("39.9834"); // 海淀区中关村
        app.setLocationLng("116.3162");
        DoorServiceActivity door = start(DoorServiceActivity.class);
        // Pressing appoint before the web page has reported a service only toasts and starts no
        // screen.
        click(door, R.id.tv_door_service_appoint);
        assertEquals("正在加载，请稍后", toast());
        assertNull(opened(door));
        // 网页切到“收洗”（#2）
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) door.findViewById(R.id.ll_door_web)).getChildAt(0)).getChildAt(0);
        shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, "http://file.example/app/app-service/html/index.html?a=1#2", false);
        assertEquals(ServiceType.CLEAN, ServiceSingleUtils.getInstance().getServiceType());
        // With a service type now set, the same click opens the studio list for the located city.
        click(door, R.id.tv_door_service_appoint);
        final StudioListActivity list = (StudioListActivity) next(door);
        assertEquals("北京市", text(list, R.id.tv_studio_city));

        // The tab layout's first child holds the tab views in order, so child index equals pager
        // index.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) list.findViewById(R.id.tab_studio_list)).getChildAt(0);
        // Each of the three tabs is clicked so its fragment loads, and each is waited on until two
        // rows are laid out; this also makes sure every fragment has a view before rows() reads it
        // below.
        for (int tab = 0; tab < 3; tab++) {
            tabs.getChildAt(tab).performClick();
            idle();
            final int t = tab;
            waitFor(() -> list(list, t).getChildCount() == 2);
        }
        // Tab 0 puts the studio nearest the set coordinates first and tab 1 the best-selling one;
        // tab 2 is only checked for its row count.
        assertEquals("简衣整理工作室", rows(list, 0).get(0)); // 离中关村近
        assertEquals("衣橱管家·朝阳店", rows(list, 1).get(0)); // 销量高
    }

    @Test
    public void openingCitiesAreSortedByPinyinAndTheChosenOneReloadsTheLists() throws Exception {
        login();
        app.setLocationCity("北京市");
        // The service type is set directly, without going through the door page.
        ServiceSingleUtils.getInstance().setServiceType(ServiceType.ARRANGE);
        final StudioListActivity list = start(StudioListActivity.class);
        // All three tabs must show the Beijing studio before the picker opens, so the later reload
        // shows up as a change.
        waitFor(() -> rows(list, 0).contains("衣橱管家·朝阳店") && rows(list, 1).contains("衣橱管家·朝阳店") && rows(list, 2).contains("衣橱管家·朝阳店"));
        click(list, R.id.tv_studio_city);
        final android.app.Activity cities = next(list);
        final RecyclerView rv = cities.findViewById(R.id.rv_opening_citys);
        waitFor(() -> rv.getChildCount() == 3);
        // 后台按工作室给出 北京、上海、杭州；按拼音排，每组一个字母头
        assertEquals("返回\n城市选择\n北京市\n杭州市\n上海市\n", texts(cities));
        OpeningCitysAdapter adapter = (OpeningCitysAdapter) rv.getAdapter();
        // Each header id is the char code of a row's first letter, so casting and joining them
        // gives B, H, S for the three cities in order.
        assertEquals("BHS", "" + (char) adapter.getHeaderId(0) + (char) adapter.getHeaderId(1) + (char) adapter.getHeaderId(2));
        View index = cities.findViewById(R.id.civ_opening_right); // 右侧字母索引，按住 S
        long now = SystemClock.uptimeMillis();
        // The touch lands at y = height × 18.5 / 27, the middle of slot 18 (zero-based) out of 27
        // equal slots; with A at slot 0 that slot is S, which the hint view must show.
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, index.getHeight() * 18.5f / 27, 0));
        assertEquals("S", text(cities, R.id.tv_opening_hint));

        // Tapping the third row (Shanghai) must finish the picker and hand the city back, after
        // which all three tabs reload and show only the Shanghai studio.
        rv.getChildAt(2).findViewById(R.id.rl_opening_name).performClick();
        idle();
        assertTrue(cities.isFinishing());
        assertEquals("上海市", text(list, R.id.tv_studio_city));
        for (int tab = 0; tab < 3; tab++) {
            final int t = tab;
            waitFor(() -> rows(list, t).equals(Collections.singletonList("沪上衣橱")));
        }
    }

    @Test
    public void anotherScreensMessageLeavesTheCityThatAPullReloads() throws Exception {
        login();
        app.setLocationCity("上海市");
        ServiceSingleUtils.getInstance().setServiceType(ServiceType.ARRANGE);
        final StudioListActivity list = start(StudioListActivity.class);
        waitFor(() -> rows(list, 0).equals(Collections.singletonList("沪上衣橱")));
        // The list receives this event but must keep the city it already has.
        EventBus.getDefault().post(new MessageEvent("action.refreshMyOrderList", "")); // 订单页取消了订单
        idle();
        assertEquals("上海市", list.getCityName());
        // The refresh layout is the list's direct parent.
        final SwipeRefreshLayout srl = (SwipeRefreshLayout) list(list, 0).getParent(); // 下拉刷新
        // SwipeRefreshLayout keeps its listener in the private mListener field, so reflection
        // fetches it to run a refresh without a drag gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is set first so the wait below passes only once the reload finishes and
        // clears the spinner.
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        waitFor(() -> !srl.isRefreshing());
        // One studio after the pull shows the reload still used Shanghai.
        assertEquals(1, ((StudioListAdapter) list(list, 0).getAdapter()).getData().size());
    }

    @Test
    public void withoutALocationAllStudiosShowAndABusyOneCannotBeOpened() throws Exception {
        login();
        ServiceSingleUtils.getInstance().setServiceType(ServiceType.ARRANGE);
        final StudioListActivity list = start(StudioListActivity.class);
        // With no location city set, the header shows the placeholder and a toast asks the user to
        // choose a city.
        assertEquals("选择城市", text(list, R.id.tv_studio_city));
        assertEquals("定位失败，请手动选择城市", toast());
        final RecyclerView rv = list(list, 0);
        // All four studios load without a city; adapter data is checked because not every row may
        // be laid out yet.
        waitFor(() -> ((StudioListAdapter) rv.getAdapter()).getData().size() == 4);
        // Scrolling to the last position and letting 100 ms pass lays out the lower rows, so both
        // studios below can be found among the attached views.
        rv.scrollToPosition(3);
        pass(100);
        List<String> names = rows(list, 0);
        tap(rv, rv.getChildAt(names.indexOf("西湖整理工作室")));
        // A busy studio only toasts and opens nothing, while a free one opens the next screen with
        // its code in the studioCode extra.
        assertEquals("该工作室忙碌，暂不可预约", toast());
        assertNull(opened(list));
        tap(rv, rv.getChildAt(names.indexOf("沪上衣橱")));
        assertEquals("S003", next(list).getIntent().getStringExtra("studioCode"));
    }
}
