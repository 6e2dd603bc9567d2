/*
 * Runs the customer's order flows against the backend. Orders are created through the API with
 * book, then marked paid and moved to a state on the backend by booked. order(code) reads the
 * backend's copy for assertions. detail opens MyOrderDetailActivity with the order's itemCode and
 * goodsType and waits until its order number shows. Every test sets phone through login before
 * order is used.
 */
package com.example.huichuanyi.customer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.customer.MyOrderDetailBean;
import com.example.huichuanyi.module.customer.order.info.activity.AllOrderActivity;
import com.example.huichuanyi.module.customer.order.info.activity.MyOrderDetailActivity;
import com.example.huichuanyi.module.customer.order.info.activity.SortOrderActivity;
import com.example.huichuanyi.net.RetrofitManager;
import com.example.huichuanyi.server.Launcher;
import com.example.huichuanyi.util.TYTool;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The order lists and MyOrderDetailActivity with what it opens: pay, refund, review, price difference. */
public class OrderTest extends CustomerTestBase {

    /**
     * Read by order(), so each test must assign it before booking.
     */
    private String phone;

    private MyOrderDetailBean order(String code) {
        for (MyOrderDetailBean o : server.orders(phone)) if (o.getCode().equals(code)) return o;
        // null once the backend has deleted the order.
        return null;
    }

    /** A booked order, paid, that the studio moved to the state. */
    private String booked(String goodsType, int state) {
        String code = book(goodsType);
        server.markPaid(code);
        server.setOrderState(code, state);
        return code;
    }

    private MyOrderDetailActivity detail(String code) throws Exception {
        final MyOrderDetailBean o = order(code);
        final MyOrderDetailActivity d = start(MyOrderDetailActivity.class, new Intent(app, MyOrderDetailActivity.class)
                .putExtra("itemCode", o.getItemCode()).putExtra("goodsType", o.getGoodsType()));
        // The order number appears only after the detail data has loaded.
        waitFor(() -> texts(d).contains(o.getOrderNo()));
        return d;
    }

    /**
     * The limit view is a ViewGroup whose first child is the EditText.
     */
    private static void write(Activity a, int limitView, String text) {
        ((EditText) ((ViewGroup) a.findViewById(limitView)).getChildAt(0)).setText(text);
    }

    @Test
    public void listsArePagedAndSortedByState() throws Exception {
        phone = login();
        final AllOrderActivity empty = start(AllOrderActivity.class);
        // Before any booking, the list shows its empty text.
        waitFor(() -> texts(empty).contains("暂无订单"));
        String[] codes = {booked("ARRANGE", 30), booked("CLEAN", 40), booked("ARRANGE", 40)};
        // Nine more unpaid orders bring the total to 12, more than one page.
        for (int i = 3; i < 12; i++) book("CLEAN");
        // Evaluating codes[2] moves it to the completed tab, leaving codes[1] (also state 40) as
        // the only one waiting for review.
        RetrofitManager.getCustomerApi().commitEvaluate(TYTool.getRequestBody("{\"itemCode\":\"" + order(codes[2]).getItemCode()
                + "\",\"evaluateContent\":\"整理得很仔细，很满意\",\"evaluateScore\":\"5\"}")).blockingFirst();

        final AllOrderActivity all = start(AllOrderActivity.class);
        final RecyclerView rows = all.findViewById(R.id.rv_sort_order);
        // The first page holds 10 orders plus a load-more row, giving 11 items.
        waitFor(() -> rows.getAdapter().getItemCount() == 11); // 10 条和“加载更多”
        rows.scrollToPosition(10); // 滑到底加载下一页
        // The second page adds the remaining 2, giving 12 data items.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 12);
        rows.scrollToPosition(12);
        idle();
        // After the second page is scrolled into view, codes[0]'s order number must be on screen.
        assertTrue(texts(all).contains(order(codes[0]).getOrderNo()));

        SortOrderActivity sort = start(SortOrderActivity.class, new Intent(app, SortOrderActivity.class).putExtra("type", "1"));
        final ViewGroup tabs = sort.findViewById(R.id.vp_sort_order); // 服务中 / 待评价 / 已完成
        waitFor(() -> Launcher.texts(tabs.getChildAt(0)).contains("HCY") && Launcher.texts(tabs.getChildAt(1)).contains("HCY")
                && Launcher.texts(tabs.getChildAt(2)).contains("HCY")); // 三页各自请求
        for (int i = 0; i < 3; i++) {
            String tab = Launcher.texts(tabs.getChildAt(i));
            // Splitting on HCY into two pieces means the order prefix appears once, so tab i holds
            // only codes[i]: state 30 in service, the unreviewed state 40 waiting for review, and
            // the reviewed one completed.
            assertTrue(tab, tab.contains(order(codes[i]).getOrderNo()) && tab.split("HCY").length == 2);
        }
    }

    @Test
    public void detailPaysAgainClosesDeletesAndCompletes() throws Exception {
        phone = login();
        final String code = book("ARRANGE");
        AllOrderActivity all = start(AllOrderActivity.class);
        final RecyclerView rows = all.findViewById(R.id.rv_sort_order);
        waitFor(() -> rows.getChildCount() == 1);
        // A touch down and up, because the list items react to a touch listener rather than
        // performClick.
        tap(rows, rows.getChildAt(0));
        final Activity d = next(all);
        // An unpaid order offers 关闭订单.
        waitFor(() -> texts(d).contains("关闭订单"));
        click(d, R.id.tv_my_order_detail_button1); // 去支付
        final Activity pay = next(d);
        click(pay, R.id.rb_pay_ali);
        click(pay, R.id.tv_pay_go);
        waitFor(pay::isFinishing);
        assertEquals("支付失败，请尽快支付订单", toast());
        // The failed Alipay payment leaves the order in state 0.
        assertEquals(0, order(code).getOrderState());

        click(d, R.id.tv_my_order_detail_button2); // 关闭订单
        confirm();
        // Closing sets state 10, and the same button turns into 删除订单.
        waitFor(() -> order(code).getOrderState() == 10 && texts(d).contains("删除订单"));
        click(d, R.id.tv_my_order_detail_button2);
        confirm();
        waitFor(d::isFinishing);
        // Deleting removes the order from the backend, so order() returns null.
        assertNull(order(code));

        // State 32 offers 确认完成 as button 2; confirming moves the order to 40 and shows 评价.
        final String served = booked("CLEAN", 32);
        final Activity s = detail(served);
        click(s, R.id.tv_my_order_detail_button2); // 确认完成
        confirm();
        waitFor(() -> order(served).getOrderState() == 40 && texts(s).contains("评价"));
    }

    @Test
    public void refundIsAskedForAndWithdrawn() throws Exception {
        phone = login();
        // A paid order in state 20 offers a refund.
        String code = booked("CLEAN", 20);
        MyOrderDetailActivity d = detail(code);
        click(d, R.id.tv_my_detail_refund);
        final Activity refund = next(d);
        write(refund, R.id.etlv_refund, "不需要了");
        click(refund, R.id.tv_refund_commit);
        // "不需要了" has 4 characters, below the 10 the screen requires.
        assertEquals("请填写退款原因,最少10个字", toast());
        write(refund, R.id.etlv_refund, "时间有变，这次服务不需要了");
        click(refund, R.id.tv_refund_commit);
        waitFor(refund::isFinishing);
        // The backend records the refund request as 1.
        assertEquals(1, order(code).getRefunded());

        final MyOrderDetailActivity back = detail(code);
        assertTrue(texts(back).contains("已提交退款申请"));
        // With a request pending, the same button withdraws it.
        click(back, R.id.tv_my_detail_refund); // 撤销退款
        waitFor(() -> "已撤销退款申请".equals(toast()) && !texts(back).contains("已提交退款申请"));
        assertEquals(0, order(code).getRefunded());
    }

    @Test
    public void reviewIsCommittedOnce() throws Exception {
        phone = login();
        String code = booked("ARRANGE", 40);
        MyOrderDetailActivity d = detail(code);
        click(d, R.id.tv_my_order_detail_button2); // 评价
        final Activity review = next(d);
        // Two characters, refused by the screen before any request is made.
        write(review, R.id.etlv_input, "很好");
        click(review, R.id.tv_evaluate_commit);
        assertEquals("最少输入10个字", toast());
        write(review, R.id.etlv_input, "准时上门，整理得很仔细");
        RatingBar stars = review.findViewById(R.id.rating_evaluate_star);
        // Zero stars pass the screen's own checks; the refusal and its message come from the
        // backend.
        stars.setRating(0);
        click(review, R.id.tv_evaluate_commit);
        waitFor(() -> "请为本次服务打分".equals(toast())); // 后台拒绝 0 星
        stars.setRating(4);
        click(review, R.id.tv_evaluate_commit);
        waitFor(review::isFinishing);
        assertEquals("感谢您的评价", toast());
        assertTrue(order(code).isEvaluated());
        // A reopened detail screen shows the order as 已评价.
        assertTrue(texts(detail(code)).contains("已评价"));
    }

    @Test
    public void priceDifferenceIsOrderedButNotPaid() throws Exception {
        phone = login();
        MyOrderDetailActivity d = detail(booked("ARRANGE", 30));
        click(d, R.id.tv_my_order_detail_button2); // 补差价
        final Activity repair = next(d);
        // With no amount entered, there is nothing to order.
        click(repair, R.id.tv_repair_go);
        assertEquals("没有差价需要补交", toast());
        type(repair, R.id.et_repair_input, "30");
        keyboard(repair, true);
        keyboard(repair, false); // 收起键盘时询价
        // The price is asked for only after the keyboard closes; entering 30 must show a
        // difference of 150.00.
        waitFor(() -> texts(repair).contains("应补差价150.00元"));

        click(repair, R.id.tv_repair_go); // 微信：没装微信，不发出
        // The attached order is created on the backend even though no payment is sent, and the
        // screen stays open.
        waitFor(() -> server.orders(phone).size() == 2);
        MyOrderDetailBean attached = server.orders(phone).get(1);
        assertEquals("SERVICE_ATTACHED", attached.getOrderType());
        assertEquals(150.0, attached.getAmount(), 0.001);
        assertFalse(repair.isFinishing());

        click(repair, R.id.rb_repair_ali);
        click(repair, R.id.tv_repair_go);
        waitFor(repair::isFinishing);
        assertEquals("支付失败，请尽快支付订单", toast());
        // Alipay adds a second attached order at index 2; a sum of 0 shows that neither attached
        // order was paid.
        assertEquals(0, server.orders(phone).get(1).getOrderState() + server.orders(phone).get(2).getOrderState());
    }
}
