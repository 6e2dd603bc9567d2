/*
 * Checks the home tab of the main screen against the test backend: banner and news taps, the
 * function grid, and the studio list for the located city. Each test starts from home(), which
 * logs in and waits until the news marquee holds two items. It also drains every queued activity
 * start, so opened() later sees only the start that a tap causes. The city is fed in by posting
 * the event the location callback would post. Studio taps are checked both for the screen they
 * open and for the service type they leave in the shared ServiceSingleUtils singleton.
 */
package com.example.huichuanyi.door;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.common.MessageEvent;
import com.example.huichuanyi.module.entry.main.MainActivity;
import com.example.huichuanyi.util.door_service.ServiceSingleUtils;
import com.example.huichuanyi.util.door_service.ServiceType;
import com.sunfusheng.marqueeview.MarqueeView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** HomeFragment in MainActivity: banners, news, the function grid, the located city's studios. */
public class HomeTest extends DoorTestBase {

    private MainActivity home() throws Exception {
        login();
        final MainActivity main = start(MainActivity.class);
        // The marquee's two children are the loaded news items; the news test reads child 1's
        // title.
        waitFor(() -> ((MarqueeView) main.findViewById(R.id.marquee_home_news)).getChildCount() == 2);
        while (shadowOf(main).getNextStartedActivity() != null) ; // 权限申请
        return main;
    }

    /** What MainActivity's location callback posts once the city is known. */
    private static void located(String city) {
        // Posts on EventBus.getDefault(), the bus that DoorTestBase resets before each test, so
        // only this test's screens receive it.
        EventBus.getDefault().post(new MessageEvent("action.locationIsOkCanGetExcellent", city));
    }

    /**
     * Taps the row at an adapter position and returns what opened() reports, e.g.
     * "MyWardrobeActivity null" for a start without a url extra, or null when nothing started.
     */
    private static String tapRow(Activity activity, int list, int position) {
        ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        return opened(activity);
    }

    /**
     * Taps the first child of the banner's first child, which the tests treat as the banner's
     * first page.
     */
    private static void tapPage(Activity activity, int banner) {
        ((ViewGroup) ((ViewGroup) activity.findViewById(banner)).getChildAt(0)).getChildAt(0).performClick();
    }

    @Test
    public void bannersAndNewsOpenWhereTheirJumpSends() throws Exception {
        MainActivity main = home();
        tapPage(main, R.id.banner_home_head);
        // opened() yields the class short name, a space, then the url extra, here the banner's
        // jump target under the test server's base url.
        assertEquals("H5Activity " + server.baseUrl() + "files/h5/top/vip", opened(main));
        MarqueeView news = main.findViewById(R.id.marquee_home_news);
        assertEquals("新用户下单立减20元", ((TextView) news.getChildAt(1)).getText().toString());
        news.getChildAt(1).performClick();
        assertEquals("H5Activity " + server.baseUrl() + "files/h5/news/new-user", opened(main));
        tapPage(main, R.id.banner_home_foot); // jumpType NONE
        assertNull(opened(main));
    }

    @Test
    public void functionGridOpensWardrobeDoorServiceAndPrivateCloset() throws Exception {
        MainActivity main = home();
        assertEquals("MyWardrobeActivity null", tapRow(main, R.id.rv_home_function, 0));
        assertEquals("DoorServiceActivity null", tapRow(main, R.id.rv_home_function, 1));
        assertEquals("PrivateClosetActivity null", tapRow(main, R.id.rv_home_function, 2));
        // Position 3 opens no screen; a coming-soon toast shows instead.
        assertNull(tapRow(main, R.id.rv_home_function, 3));
        assertEquals("敬请期待", toast());
    }

    @Test
    public void theLocatedCitysStudiosOpenForArrangingUnlessBusy() throws Exception {
        final MainActivity main = home();
        located("北京市");
        // Waits for this exact newline-joined run of text, which also fixes the order of the
        // Beijing entries.
        waitFor(() -> texts(main).contains("衣橱管家·朝阳店\n优秀工作室\n简衣整理工作室"));
        assertEquals("北京市", text(main, R.id.tv_home_location));
        ((RecyclerView) main.findViewById(R.id.rv_home_excellent)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping an available studio opens a screen carrying studio code S001 and sets the shared
        // service type to ARRANGE.
        assertEquals("S001", next(main).getIntent().getStringExtra("studioCode")); // StudioDetailActivity
        assertEquals(ServiceType.ARRANGE, ServiceSingleUtils.getInstance().getServiceType());

        // The singleton keeps its value between taps, so it is cleared here to show the busy tap
        // below does not set it.
        ServiceSingleUtils.getInstance().setServiceType(null);
        located("杭州市"); // 换城市就换列表；杭州唯一的工作室不在线
        waitFor(() -> texts(main).contains("西湖整理工作室") && !texts(main).contains("衣橱管家·朝阳店"));
        // The busy studio's row starts nothing and leaves the service type null.
        assertNull(tapRow(main, R.id.rv_home_excellent, 0));
        assertEquals("该工作室忙碌,暂不可预约", toast());
        assertNull(ServiceSingleUtils.getInstance().getServiceType());
    }
}
