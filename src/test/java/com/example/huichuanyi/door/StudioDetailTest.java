/*
 * Covers booking from a studio's detail screen through to the order form, plus the time picker's
 * limits, review paging and the picture preview. detail() sets the shared service type before
 * starting the detail screen, and the cleaning and arranging cases differ by that value. Backend
 * state is built through the app's own api: addresses, bookings that fill time slots, and orders
 * marked paid, finished and reviewed. Screens started for a result are built with forResult() and
 * answered with returnResult(). The calendar's day cells are found by their date tag.
 */
package com.example.huichuanyi.door;

import android.app.*;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.door.StudioEvaluateAdapter;
import com.example.huichuanyi.bean.customer.MyOrderDetailBean;
import com.example.huichuanyi.bean.door.StudioEvaluateBean;
import com.example.huichuanyi.module.function.door.PriceDetailActivity;
import com.example.huichuanyi.module.function.door.detail.StudioDetailActivity;
import com.example.huichuanyi.module.function.door.order.OrderDetailActivity;
import com.example.huichuanyi.module.function.door.time.ServiceTimeActivity;
import com.example.huichuanyi.net.RetrofitManager;
import com.example.huichuanyi.util.TYTool;
import com.example.huichuanyi.util.door_service.ServiceSingleUtils;
import com.example.huichuanyi.util.door_service.ServiceType;
import com.example.huichuanyi.wigdet.PreviewPopupWindow;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

import static org.junit.Assert.*;

/** StudioDetailActivity, its price dialog, ServiceTimeActivity, PriceDetailActivity, on to OrderDetailActivity. */
public class StudioDetailTest extends DoorTestBase {

    private static Activity detail(ServiceType type, String studio) throws Exception {
        // Set before the screen starts, since the singleton's value is what separates the cleaning
        // and arranging cases.
        ServiceSingleUtils.getInstance().setServiceType(type);
        Activity host = host();
        StudioDetailActivity.create(host, studio);
        return next(host);
    }

    /**
     * Reads review texts from the adapter's data rather than from views, so reviews not yet laid
     * out are counted too.
     */
    private static List<String> reviews(Activity detail) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = detail.findViewById(R.id.rv_studioD_evaluate);
        for (StudioEvaluateBean.ListBean r : ((StudioEvaluateAdapter) rv.getAdapter()).getData()) out.add(r.getEvaluateContent());
        return out;
    }

    private static TextView day(Activity time, int inDays) {
        // Day cells are tagged with the date without dashes; this overload takes the screen, while
        // the inherited day(int) gives the date string.
        return time.findViewById(R.id.cv_service_time).findViewWithTag(day(inDays).replace("-", ""));
    }

    private Activity times(String studio) throws Exception {
        // Started directly with the studio extra instead of through the detail screen.
        final Activity time = start(ServiceTimeActivity.class, new Intent(app, ServiceTimeActivity.class).putExtra("studioCode", studio));
        // A bare day number is at most two characters, so a longer text means the availability
        // mark has been added.
        waitFor(() -> day(time, 1).getText().length() > 2); // 标上了“预”或“满”
        return time;
    }

    @Test
    public void aRangeAndATimeChosenOnTheDetailOpenTheOrder() throws Exception {
        login();
        final Activity detail = detail(ServiceType.ARRANGE, "S002");
        waitFor(() -> text(detail, R.id.tv_studioD_name).equals("简衣整理工作室") && !reviews(detail).isEmpty());
        // Booking before a range is chosen is refused first.
        click(detail, R.id.tv_studioD_appointment);
        assertEquals("请选择服饰量区间", toast());

        // The click is repeated until a dialog shows, because the range dialog only opens once
        // prices have arrived.
        waitFor(() -> { // 价格回来以后才有区间对话框；三档（价格系数 0.8）
            click(detail, R.id.tv_studioD_section);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RecyclerView) dialog.findViewById(R.id.rv_clothes_count)).findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.findViewById(R.id.tv_clothes_count_sure).performClick();
        idle();
        assertEquals("50-100(件)", text(detail, R.id.tv_studioD_section));
        assertEquals("¥ 399.00", text(detail, R.id.tv_studioD_price));
        click(detail, R.id.tv_studioD_appointment);
        assertEquals("请选择服务时间", toast());

        click(detail, R.id.tv_studioD_time); // 后七天可约
        // The time picker was started for a result; its chosen day and slot come back through
        // returnResult.
        final Activity time = forResult(detail);
        // Waits until tomorrow's cell carries the bookable mark.
        waitFor(() -> day(time, 1).getText().toString().endsWith("预"));
        day(time, 1).performClick();
        // Both slots show on the picked day; the right-hand one is the afternoon, chosen next.
        assertEquals("上午\n\n09:00-12:00|下午\n\n14:00-18:00", text(time, R.id.tv_service_left) + "|" + text(time, R.id.tv_service_right));
        click(time, R.id.ll_service_right);
        click(time, R.id.tv_service_sure);
        returnResult(detail, time);
        // The detail shows the date and slot joined by two carriage returns.
        assertEquals(day(1) + "\r\r下午", text(detail, R.id.tv_studioD_time));

        click(detail, R.id.tv_studioD_question);
        Activity price = next(detail);
        // The price explanation screen receives the service type as its tag.
        assertTrue(price instanceof PriceDetailActivity && price.getIntent().getStringExtra("tag").equals("ARRANGE"));

        click(detail, R.id.tv_studioD_appointment);
        Activity order = next(detail);
        assertTrue(order instanceof OrderDetailActivity && texts(order).contains("简衣整理工作室\n"));
        // The order form shows the range and, after the 服务时间 label, the date and slot joined by
        // one carriage return.
        assertTrue(texts(order).contains("50-100(件)\n服务时间\n" + day(1) + "\r下午\n"));
    }

    @Test
    public void cleaningTakesTheStandardPriceAndABusyStudioCannotBeBooked() throws Exception {
        login();
        final Activity clean = detail(ServiceType.CLEAN, "S001");
        // Cleaning at S001 prices 199.00 with a fixed 10 as its section, and tapping the section
        // only toasts that the unit is standard.
        waitFor(() -> text(clean, R.id.tv_studioD_price).equals("¥ 199.00"));
        assertEquals("10", text(clean, R.id.tv_studioD_section));
        clean.findViewById(R.id.tv_studioD_section).performClick();
        assertEquals("此单位是标准单位", toast());

        final Activity busy = detail(ServiceType.ARRANGE, "S004"); // 不在线：资料照常，不能预约
        // Waits for all three reviews and the percentage, since the busy studio still loads its
        // data.
        waitFor(() -> reviews(busy).size() == 3 && text(busy, R.id.tv_studioD_degree).endsWith("%"));
        assertEquals("西湖整理工作室", text(busy, R.id.tv_studioD_name));
        assertEquals("12", text(busy, R.id.tv_studioD_appointment_count));
        assertEquals("66.7%", text(busy, R.id.tv_studioD_degree));
        assertEquals(Arrays.asList("整理得非常细致，衣柜清爽多了", "准时上门，很专业", "价格稍贵，但效果不错"), reviews(busy));
        // Booking the busy studio only toasts and starts no screen.
        click(busy, R.id.tv_studioD_appointment);
        assertEquals("该工作室忙碌，暂不可预约", toast());
        assertNull(opened(busy));
    }

    @Test
    public void reviewsComeFiveAPageNewestFirst() throws Exception {
        String phone = login();
        String address = addAddress("张三", "110108", "中关村大厦");
        List<String> mine = Arrays.asList("第一次评价", "第二次评价", "第三次评价");
        // Each round books, marks the order paid, moves it to state 40, finds its item code among
        // the user's orders and reviews it with score 4 through the api.
        for (int k = 0; k < 3; k++) { // 三单做完并评价
            String code = book("S002", "ARRANGE", day(3 + k), "PM", address), item = null;
            server.markPaid(code);
            server.setOrderState(code, 40);
            for (MyOrderDetailBean o : server.orders(phone)) if (o.getCode().equals(code)) item = o.getItemCode();
            RetrofitManager.getCustomerApi().commitEvaluate(TYTool.getRequestBody("{\"itemCode\":\"" + item
                    + "\",\"evaluateContent\":\"" + mine.get(k) + "\",\"evaluateScore\":4}")).blockingFirst();
        }
        // One page of up to 100 gives the total; at least 6 means more than one page of 5 exists,
        // so paging must happen.
        final int total = RetrofitManager.getDoorServiceApi().getStudioEvaluate("1", "100", "S002").blockingFirst().getData().getList().size();
        assertTrue(total >= 6);

        final Activity detail = detail(ServiceType.ARRANGE, "S002");
        // The first page holds 5; the first three are this test's own reviews, in any order.
        waitFor(() -> reviews(detail).size() == 5);
        assertEquals(new HashSet<>(mine), new HashSet<>(reviews(detail).subList(0, 3)));
        final RecyclerView rv = detail.findViewById(R.id.rv_studioD_evaluate);
        // Scrolls to the last row and lets 50 ms pass, repeating until every review has been paged
        // in.
        waitFor(() -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            pass(50);
            return reviews(detail).size() == total;
        });
    }

    @Test
    public void fullSlotsAndFullDaysCannotBeChosen() throws Exception {
        login();
        String address = addAddress("张三", "110105", "三里屯太古里");
        // Two bookings fill a slot, so tomorrow's morning is full while its afternoon is still
        // free.
        book("S003", "ARRANGE", day(1), "AM", address);
        book("S003", "ARRANGE", day(1), "AM", address); // 每个时间段两单约满
        ServiceSingleUtils.getInstance().setServiceType(ServiceType.ARRANGE);
        Activity time = times("S003");
        day(time, 1).performClick();
        // The full morning toasts and hides the confirm button; the free afternoon then shows it
        // again.
        click(time, R.id.ll_service_left);
        assertEquals("当前时间段已约满", toast());
        assertEquals(View.GONE, time.findViewById(R.id.tv_service_sure).getVisibility());
        click(time, R.id.ll_service_right);
        assertEquals(View.VISIBLE, time.findViewById(R.id.tv_service_sure).getVisibility());
        book("S003", "ARRANGE", day(1), "PM", address); // 两段都满
        book("S003", "ARRANGE", day(1), "PM", address);
        // A new picker is opened because the first one loaded availability before the afternoon
        // filled.
        time = times("S003");
        day(time, 1).performClick();
        assertEquals("当前日期已约满,请选择其他时间!", toast());
    }

    @Test
    public void withNoTimesFromTheStudioNoDayCanBeChosen() throws Exception {
        login();
        ServiceSingleUtils.getInstance().setServiceType(ServiceType.CLEAN); // S004 只做整理：没有可约时间
        ServiceTimeActivity time = start(ServiceTimeActivity.class, new Intent(app, ServiceTimeActivity.class).putExtra("studioCode", "S004"));
        waitFor(() -> "该工作室不提供此服务".equals(toast()));
        // With no times, tapping a day does not reveal the slot panel.
        day(time, 0).performClick();
        assertEquals(View.GONE, time.findViewById(R.id.ll_service_time).getVisibility());
        // Feeding an empty list straight into querySuccess still leaves every day unselectable.
        time.querySuccess(new ArrayList<>()); // 后台答了空的日子表
        day(time, 0).performClick();
        assertEquals(View.GONE, time.findViewById(R.id.ll_service_time).getVisibility());
    }

    @Test
    public void eachOfSixShowPicturesHasItsOwnPreviewPage() {
        Activity host = host();
        List<String> pics = new ArrayList<>();
        // Six urls, three per studio: (k+2)/3 is 1 for k=1..3 and 2 for k=4..6, while (k-1)%3+1
        // cycles 1, 2, 3.
        for (int k = 1; k <= 6; k++) pics.add(server.baseUrl() + "files/seed/S00" + (k + 2) / 3 + "-show" + ((k - 1) % 3 + 1) + ".png");
        PreviewPopupWindow preview = new PreviewPopupWindow(host, pics);
        preview.showPopupWindow(host.getWindow().getDecorView(), 0);
        idle();
        ViewPager pager = preview.getContentView().findViewById(R.id.vp_preview);
        Set<View> pages = new HashSet<>();
        // Views gathered over all six visits must be six distinct ones, so each picture has a page
        // view of its own.
        for (int k = 0; k < 6; k++) { // 一张张往后翻
            pager.setCurrentItem(k);
            // 1000 ms of looper time lets the page change settle before the children are read.
            pass(1000);
            for (int c = 0; c < pager.getChildCount(); c++) pages.add(pager.getChildAt(c));
        }
        assertEquals(6, pages.size());
    }
}
