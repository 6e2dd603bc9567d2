/*
 * Binds one order row. Fixed fields are filled first, then the count and time label by goods type,
 * then a discount line. Last, the status text and the two action buttons are set from orderState,
 * refunded, orderType and evaluated. Both buttons are child clicks, so the host picks the action
 * from the row's item.
 */
package com.example.huichuanyi.adapter.customer;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.customer.MyOrderListBean;
import com.example.huichuanyi.util.TYTool;
import com.example.huichuanyi.util.glide.GlideUtils;

public class MyOrderListAdapter extends BaseQuickAdapter<MyOrderListBean.ListBean, BaseViewHolder> {

    public MyOrderListAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderListBean.ListBean item) {
        helper.setText(R.id.tv_my_order_order_num, item.getOrderNo())
              .setText(R.id.tv_my_order_good_name, item.getGoodsName())
              .setText(R.id.tv_my_order_studio_name, item.getSellerName())
              .setText(R.id.tv_my_order_amount, String.valueOf("¥ " + TYTool.getFormatPrice(item.getAmount())))
              .setText(R.id.tv_my_order_time, item.getAppointDesc())
              .addOnClickListener(R.id.tv_my_order_button1)
              .addOnClickListener(R.id.tv_my_order_button2);
        GlideUtils.loadCircle(mContext, item.getPicUrl(), helper.getView(R.id.iv_my_order_head), R.drawable.error_head);
        TextView discount = helper.getView(R.id.tv_my_order_discount);
        TextView count = helper.getView(R.id.tv_my_order_count);
        TextView timeLabel = helper.getView(R.id.tv_my_order_timeT);
        // The specification description is shown as-is, except for ARRANGE, which prefixes it with
        // a clothing-count label.
        String num = item.getSpecificationDesc();
        // Any other goods type is shown as CLEAN is, so no values stay from a recycled row.
        switch (item.getGoodsType()) {
            case "ARRANGE":
                // 服饰搭配--服饰数量
                count.setText(String.valueOf("服饰数量：" + num));
                // 时间
                timeLabel.setText("预约时间：");
                break;
            default:
            case "CLEAN":
                // 衣物清洗--数量
                count.setText(num);
                // 时间
                timeLabel.setText("预约时间：");
                break;
            case "VIP":
                // VIP
                count.setText(num);
                // 时间变成有效期
                timeLabel.setText("有效期：");
                break;
        }
        // 优惠金额
        String discountPrice = TYTool.getFormatPrice(item.getDiscountAmount());
        if (discountPrice.equals("0.00")) {
            discount.setText("未使用代金券及折扣");
        } else {
            discount.setText(String.valueOf("优惠金额：¥ " + discountPrice));
        }
        TextView state = helper.getView(R.id.tv_my_order_state);
        TextView button1 = helper.getView(R.id.tv_my_order_button1);
        TextView button2 = helper.getView(R.id.tv_my_order_button2);
        // 订单状态
        String orderType = item.getOrderType();
        int orderState = item.getOrderState();
        boolean evaluated = item.isEvaluated();
        int refunded = item.getRefunded();
        // Only the listed states set the status text and buttons; any other value leaves them as
        // they were. Each listed branch sets a button's text and background only when it shows
        // that button.
        switch (orderState) {
            // Unpaid: button1 offers payment in orange and button2 offers closing the order in
            // grey.
            case 0:
                state.setText("未付款");
                button1.setVisibility(View.VISIBLE);
                button1.setText("去支付");
                button1.setBackgroundResource(R.drawable.corner_bg_orange_100);
                button2.setVisibility(View.VISIBLE);
                button2.setText("关闭订单");
                button2.setBackgroundResource(R.drawable.corner_bg_grey_100);
                break;
            // Closed: only button2 shows, offering deletion.
            case 10:
                state.setText("订单关闭");
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.VISIBLE);
                button2.setText("删除订单");
                button2.setBackgroundResource(R.drawable.corner_bg_grey_100);
                break;
            case 20:
                // Refund flags are checked before orderType, so refunded 1 or 2 shows refund text
                // and no buttons whatever the type. orderType is read only after both refund
                // checks fail.
                if (refunded == 1) {
                    state.setText("申请退款中");
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.GONE);
                } else if (refunded == 2) {
                    state.setText("完成退款");
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.GONE);
                } else if (orderType.equals("SERVICE") || orderType.equals("VIP")) {
                    // 服务和VIP 无操作
                    state.setText("已付款");
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.GONE);
                } else if (orderType.equals("MALL_CLOTHES") || orderType.equals("MALL_PUBLICITY")) {
                    // 服装和宣传品
                    state.setText("待发货");
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.VISIBLE);
                    button2.setText("提醒发货");
                    button2.setBackgroundResource(R.drawable.corner_bg_red_100);
                }
                break;
            case 30:
                // Same refund checks as state 20. Otherwise the order is accepted and button2
                // offers paying a price difference in orange.
                if (refunded == 1) {
                    state.setText("申请退款中");
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.GONE);
                } else if (refunded == 2) {
                    state.setText("完成退款");
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.GONE);
                } else {
                    state.setText("已接单");
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.VISIBLE);
                    button2.setText("补差价");
                    button2.setBackgroundResource(R.drawable.corner_bg_orange_100);
                }
                break;
            case 31:
                // In transit: button1 opens logistics and button2 confirms receipt.
                state.setText("运输中");
                button1.setVisibility(View.VISIBLE);
                button1.setText("查看物流");
                button1.setBackgroundResource(R.drawable.corner_bg_orange_100);
                button2.setVisibility(View.VISIBLE);
                button2.setText("确认收货");
                button2.setBackgroundResource(R.drawable.corner_bg_red_100);
                break;
            // Service done: only button2, asking the user to confirm completion.
            case 32:
                state.setText("服务已完成");
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.VISIBLE);
                button2.setText("确认完成");
                button2.setBackgroundResource(R.drawable.corner_bg_red_100);
                break;
            case 33:
                state.setText("已拒绝");
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                break;
            case 40:
                state.setText("订单完成");
                button1.setVisibility(View.GONE);
                // VIP orders have no review button. Other orders show "评价" in red when evaluated
                // is false, or a grey "已评价" once it is true.
                if (orderType.equals("VIP")) {
                    // 无评价
                    button2.setVisibility(View.GONE);
                } else {
                    button2.setVisibility(View.VISIBLE);
                    if (evaluated) {
                        button2.setText("已评价");
                        button2.setBackgroundResource(R.drawable.corner_bg_grey_100);
                    } else {
                        button2.setText("评价");
                        button2.setBackgroundResource(R.drawable.corner_bg_red_100);
                    }
                }
                break;
        }
    }

}
