/*
 * Drives the order form and the payment chooser against the test backend. order() opens the form
 * with the extras the studio detail passes: a 399.00 arranging service two days ahead. pay() books
 * a cleaning order through the api and opens the chooser on it. Tests pick an address through a
 * screen started for a result, type promotion codes and commit. They then read the stored order
 * back from the backend. The payment tests check where each payment path and the back key lead,
 * and that the order stays unpaid.
 */
package com.example.huichuanyi.door;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.customer.MyOrderDetailBean;
import com.example.huichuanyi.module.function.door.order.OrderDetailActivity;
import com.example.huichuanyi.module.function.door.pay.PaySelectedActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.*;

/** OrderDetailActivity (address, promotion code, commit) and PaySelectedActivity (sign, WeChat, Alipay, back). */
public class OrderPayTest extends DoorTestBase {

    /** The form as StudioDetailActivity opens it: 简衣整理工作室, 整理 50-100 件 ¥399, in two days' morning. */
    private static Activity order() throws Exception {
        Activity host = host();
        // Positional arguments; among them the studio code S002, service type ARRANGE, range
        // 50-100, the 399.00 price, the date two days ahead and the morning slot as both 上午 and
        // AM.
        OrderDetailActivity.create(host, null, "Authentication", "简衣整理工作室", "简介", "S002", "ARRANGE",
                "50-100", "S002-ARRANGE-2", "399.00", day(2), "上午", "AM");
        // create only starts the form from host; next(host) returns the screen it started.
        return next(host);
    }

    /** Types a promotion code and lets the typing pause pass, so the screen looks it up. */
    private static void typeCode(Activity order, String code) {
        ((EditText) order.findViewById(R.id.et_orderD_coupon)).setText(code);
        // Advances the main looper 700 ms so the lookup posted after the typing pause gets to run.
        pass(700);
    }

    private static Activity pay() throws Exception {
        // Books a CLEAN order at S002 for the afternoon two days ahead, at a newly added address,
        // and keeps the returned order code.
        String code = book("S002", "CLEAN", day(2), "PM", addAddress("张三", "110105", "三里屯太古里"));
        Activity host = host();
        PaySelectedActivity.create(host, "0", code, "SERVICE");
        return next(host);
    }

    @Test
    public void anOrderWithThePickedAddressAndACodeIsStoredUnpaid() throws Exception {
        String phone = login();
        addAddress("张三", "110105", "三里屯太古里");
        addAddress("李四", "110108", "中关村大厦");
        final Activity order = order();
        waitFor(() -> text(order, R.id.tv_orderD_people_name).equals("张三")); // 先填第一条
        click(order, R.id.rl_orderD_address);
        // The address list was started for a result, so it is built from that intent and its
        // choice comes back through returnResult.
        final Activity addresses = forResult(order);
        waitFor(() -> texts(addresses).contains("李四"));
        ((RecyclerView) addresses.findViewById(R.id.rv_address)).findViewHolderForAdapterPosition(1).itemView.performClick();
        returnResult(order, addresses);
        assertEquals("李四", text(order, R.id.tv_orderD_people_name));
        assertEquals("北京市北京市海淀区中关村大厦1号楼", text(order, R.id.tv_orderD_address));

        typeCode(order, "NEW20");
        // NEW20 takes 20.00 off: 399.00 - 20.00 = 379.00.
        waitFor(() -> text(order, R.id.tv_orderD_coupon).equals("- 20.00"));
        assertEquals("¥ 379.00", text(order, R.id.tv_orderD_price));
        ((EditText) order.findViewById(R.id.et_orderD_remark)).setText("请准时");
        click(order, R.id.tv_orderD_commit);
        // Committing opens the chooser and finishes the form.
        Activity pay = next(order);
        assertTrue(pay instanceof PaySelectedActivity && order.isFinishing());

        // The user has a single order, so index 0 is the one just committed.
        MyOrderDetailBean o = server.orders(phone).get(0);
        assertEquals(o.getCode(), pay.getIntent().getStringExtra("orderCode"));
        // Joined into one string so a mismatch shows every field: count 1, state 0, amount 379.0
        // after the discount, discount 20.0, the chosen contact, range and remark.
        assertEquals("1 0 379.0 20.0 李四 50-100 请准时", server.orders(phone).size() + " " + o.getOrderState() + " " + o.getAmount()
                + " " + o.getDiscountAmount() + " " + o.getContact() + " " + o.getSpecificationDesc() + " " + o.getRemark()); // 未支付
        // The appointment text must start with the booked date and the morning slot.
        assertTrue(o.getAppointDesc().startsWith(day(2) + " 上午"));
    }

    @Test
    public void noAddressIsRefusedAndWrongCodesLeaveThePrice() throws Exception {
        String phone = login();
        final Activity order = order();
        // With no stored address the form shows this hint instead of a contact.
        assertEquals("请选择服务地址", text(order, R.id.tv_orderD_address_hint));
        click(order, R.id.tv_orderD_commit);
        // The commit is refused on the form itself, so the backend still holds no order.
        assertEquals("请选择地址", toast());
        assertTrue(server.orders(phone).isEmpty());

        typeCode(order, "BAD");
        // Each wrong code only toasts; the price stays 399.00.
        waitFor(() -> "优惠码无效".equals(toast()));
        typeCode(order, "CLEAN30"); // 只用于收洗
        waitFor(() -> "该优惠码不适用于此服务".equals(toast()));
        assertEquals("¥ 399.00", text(order, R.id.tv_orderD_price));
        typeCode(order, "NEW20");
        waitFor(() -> text(order, R.id.tv_orderD_price).equals("¥ 379.00"));
        ((EditText) order.findViewById(R.id.et_orderD_coupon)).setText(""); // 删掉即恢复原价
        assertEquals("¥ 399.00", text(order, R.id.tv_orderD_price));
    }

    @Test
    public void weChatSendsNothingWithoutWeChatAndAlipaysUnpaidAnswerLeadsToTheOrders() throws Exception {
        final String phone = login();
        final Activity pay = pay();
        // WeChat is the preselected way to pay.
        assertTrue(((RadioButton) pay.findViewById(R.id.rb_pay_wx)).isChecked());
        // Clears the log so only messages from this tap are searched.
        ShadowLog.clear();
        click(pay, R.id.tv_pay_go);
        // The outcome is read from the WeChat SDK's own log: with no WeChat installed its send
        // fails, the chooser stays open and starts nothing.
        waitFor(() -> { // 签名交给微信 SDK；本机没有微信，发不出去
            for (ShadowLog.LogItem log : ShadowLog.getLogs()) if (log.tag.startsWith("MicroMsg") && log.msg.contains("sendReq failed")) return true;
            return false;
        });
        assertFalse(pay.isFinishing());
        assertNull(opened(pay));

        click(pay, R.id.rb_pay_ali);
        // The Alipay answer here is not paid, so a toast asks to pay soon, the orders list opens,
        // the chooser finishes and the order stays at state 0.
        click(pay, R.id.tv_pay_go);
        waitFor(() -> "支付失败，请尽快支付订单".equals(toast()));
        assertEquals("AllOrderActivity null", opened(pay));
        assertTrue(pay.isFinishing());
        assertEquals(0, server.orders(phone).get(0).getOrderState());
    }

    @Test
    public void backLeadsToTheOrders() throws Exception {
        login();
        Activity pay = pay();
        // Only ACTION_DOWN is dispatched, and that alone leads to the orders list and finishes the
        // chooser.
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("AllOrderActivity null", opened(pay));
        assertTrue(pay.isFinishing());
    }
}
