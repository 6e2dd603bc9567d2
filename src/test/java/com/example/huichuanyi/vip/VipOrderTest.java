/*
 * Walks a VIP order from the studio detail screen through the order screen to payment. order()
 * opens a studio's detail, waits for both of its requests and taps the open button, keeping the
 * detail screen in a field. The tests then check the price shown and the order saved on the
 * backend. They also check that coupon codes are checked after a typing pause, and that leaving or
 * failing payment only leads to the order list. Only marking the order paid on the backend makes
 * the user VIP, for the studio that was ordered.
 */
package com.example.huichuanyi.vip;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.huichuanyi.AppTestBase;
import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.customer.MyOrderDetailBean;
import com.example.huichuanyi.module.customer.order.info.activity.AllOrderActivity;
import com.example.huichuanyi.module.function.door.order.OrderDetailActivity;
import com.example.huichuanyi.module.function.door.pay.PaySelectedActivity;
import com.example.huichuanyi.module.function.vip.detail.StudioDetail2Activity;
import com.example.huichuanyi.module.function.vip.home.PrivateClosetActivity;

import org.junit.Test;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** VIP订单：订单详情提交，去支付，没有付款就不开通 */
public class VipOrderTest extends AppTestBase {

    /**
     * Set by order() so a test can check that the detail screen is finished once the order is
     * committed.
     */
    private StudioDetail2Activity detail;

    /** 工作室详情点“立即开通”，默认第一个价格（季度VIP） */
    private OrderDetailActivity order(String studioCode) throws Exception {
        // The detail screen takes the studio from the studioCode extra.
        detail = start(StudioDetail2Activity.class,
                new Intent(app, StudioDetail2Activity.class).putExtra("studioCode", studioCode));
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_studioD2_name)).length() > 0 && texts(detail).contains("季度VIP")); // 工作室资料（等级）和价格两个请求都回来了
        // No price is tapped, so the first row, 季度VIP, is the one ordered.
        click(detail, R.id.tv_studioD2_dredge);
        return (OrderDetailActivity) next(detail);
    }

    /** 输入优惠码，停顿 600ms 后才去查 */
    private static void typeCoupon(Activity order, String code) {
        ((EditText) order.findViewById(R.id.et_orderD_coupon)).setText(code);
        // Idling the main looper 700 ms passes the 600 ms pause after typing, so the coupon check
        // is sent before the caller waits for its toast; a shorter idle would leave it pending.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    @Test
    public void vipOrderIsCommittedAndLeftUnpaid() throws Exception {
        String phone = login();
        OrderDetailActivity order = order("S003");
        assertTrue(texts(order).contains("沪上衣橱"));
        // S003's first price, 1199, with no coupon; the time row stays hidden for this order.
        assertTrue(texts(order).contains("¥ 1199.00\n提交订单"));
        assertFalse(order.findViewById(R.id.ll_orderD_time).isShown());
        click(order, R.id.tv_orderD_commit);
        Activity pay = next(order);
        assertEquals(PaySelectedActivity.class, pay.getClass());
        // Committing closes both the order screen and the studio detail, so nothing leads back to
        // them after payment.
        assertTrue(order.isFinishing() && detail.isFinishing());

        click(pay, R.id.rb_pay_ali);
        click(pay, R.id.tv_pay_go);
        // Paying with Alipay here ends in the failure toast, and the pay screen then opens the
        // order list.
        waitFor(() -> "支付失败，请尽快支付订单".equals(toast()));
        assertEquals(AllOrderActivity.class, next(pay).getClass());
        MyOrderDetailBean saved = server.orders(phone).get(0);
        // Joined as name, specification, amount and state, the one saved order reads 365私人衣橱 季度VIP
        // 1199.0 0, and the user is still not VIP.
        assertEquals("365私人衣橱 季度VIP 1199.0 0", saved.getGoodsName() + " " + saved.getSpecificationDesc()
                + " " + saved.getAmount() + " " + saved.getOrderState());
        assertFalse(server.userInfo(phone).isVip());
    }

    /** 优惠码由后台核对：无效的、别的服务的都不减，VIP的减了也按减后的价下单 */
    @Test
    public void couponCodesAreCheckedBeforeTheOrder() throws Exception {
        String phone = login();
        OrderDetailActivity order = order("S001");
        typeCoupon(order, "NOSUCH");
        waitFor(() -> "优惠码无效".equals(toast()));
        typeCoupon(order, "CLEAN30");
        waitFor(() -> "该优惠码不适用于此服务".equals(toast()));
        // Neither rejected code changed S001's price of 999.
        assertTrue(texts(order).contains("¥ 999.00"));
        typeCoupon(order, "VIP100");
        // VIP100 takes 100 off: 999 − 100 = 899.
        waitFor(() -> texts(order).contains("- 100.00\n¥ 899.00"));
        click(order, R.id.tv_orderD_commit);
        next(order);
        MyOrderDetailBean saved = server.orders(phone).get(0);
        // The saved order keeps the reduced amount, 899, and the discount, 100, separately.
        assertEquals(899.0, saved.getAmount(), 0);
        assertEquals(100.0, saved.getDiscountAmount(), 0);
    }

    /** 离开支付页只去订单列表；只有付款回调才开通，开通的是下单的工作室 */
    @Test
    public void onlyThePaymentMakesTheUserVip() throws Exception {
        String phone = login();
        OrderDetailActivity order = order("S003");
        click(order, R.id.tv_orderD_commit);
        Activity pay = next(order);
        // Going back from the pay screen also opens the order list and finishes the pay screen.
        click(pay, R.id.iv_base_back);
        assertEquals(AllOrderActivity.class, next(pay).getClass());
        assertTrue(pay.isFinishing());
        PrivateClosetActivity closet = start(PrivateClosetActivity.class);
        waitFor(() -> texts(closet).contains("您还未开通"));

        // Only marking the saved order paid makes the user VIP. The closet then shows S003, the
        // studio ordered, rather than S001, which other VIP tests see.
        server.markPaid(server.orders(phone).get(0).getCode());
        PrivateClosetActivity after = start(PrivateClosetActivity.class);
        waitFor(() -> texts(after).contains("服务工作室：S003"));
        assertEquals("S003", after.getStudioCode());
    }
}
