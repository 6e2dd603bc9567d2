/*
 * Binds the order detail screen's views to the fields of a MyOrderDetailActivity and wires four of
 * them to its onClicked handler, then undoes all of it in unbind. The constructor looks up each
 * view by resource id inside a root view, and Butter Knife's Utils fails if an id is absent or its
 * view has the wrong type. The four clickable views are also kept in this object's own fields, so
 * unbind can still reach them to clear their listeners after it has set the activity's fields to
 * null. unbind may run only once per binding.
 */
package com.example.huichuanyi.module.customer.order.info.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private MyOrderDetailActivity target;

    /**
     * Kept apart from target.tvSellerTel and the others because unbind nulls those fields before
     * it removes the click listeners.
     */
    private View viewSellerTel;
    private View viewButton1;
    private View viewButton2;
    private View viewRefund;

    @UiThread
    public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the activity or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the raw view long enough to cast it into the
        // field, store it for unbind and attach the listener.
        View view;
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_my_detail_head, "field 'ivHead'", ImageView.class);
        target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_my_detail_good_name, "field 'tvGoodName'", TextView.class);
        target.tvStudioName = Utils.findRequiredViewAsType(source, R.id.tv_my_detail_studio_name, "field 'tvStudioName'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_my_detail_remark, "field 'tvRemark'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_my_detail_amount, "field 'tvAmount'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_my_detail_total_amount, "field 'tvTotalAmount'", TextView.class);
        target.tvActual = Utils.findRequiredViewAsType(source, R.id.tv_my_detail_total_actual, "field 'tvActual'", TextView.class);
        target.tvTotalDiscount = Utils.findRequiredViewAsType(source, R.id.tv_my_detail_total_discount, "field 'tvTotalDiscount'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_my_detail_code, "field 'tvCode'", TextView.class);
        target.tvCreateTimeT = Utils.findRequiredViewAsType(source, R.id.tv_my_detail_create_timeT, "field 'tvCreateTimeT'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_my_detail_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_my_detail_appointment_time, "field 'tvAppointmentTime'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_my_detail_address, "field 'tvAddress'", TextView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_my_detail_contact, "field 'tvContact'", TextView.class);
        target.tvContactTel = Utils.findRequiredViewAsType(source, R.id.tv_my_detail_contact_tel, "field 'tvContactTel'", TextView.class);
        // Found without a type first, so the same untyped reference can be stored and given a
        // listener after castView checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_my_detail_seller_tel, "field 'tvSellerTel' and method 'onClicked'");
        target.tvSellerTel = Utils.castView(view, R.id.tv_my_detail_seller_tel, "field 'tvSellerTel'", TextView.class);
        viewSellerTel = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap reaches onClicked once; the clicked view is passed
        // on so the one shared handler can tell the four sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // Same pattern as the seller phone view; both order buttons and the refund view below also
        // route to onClicked.
        view = Utils.findRequiredView(source, R.id.tv_my_order_detail_button1, "field 'tvButton1' and method 'onClicked'");
        target.tvButton1 = Utils.castView(view, R.id.tv_my_order_detail_button1, "field 'tvButton1'", TextView.class);
        viewButton1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_order_detail_button2, "field 'tvButton2' and method 'onClicked'");
        target.tvButton2 = Utils.castView(view, R.id.tv_my_order_detail_button2, "field 'tvButton2'", TextView.class);
        viewButton2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_detail_refund, "field 'tvRefund' and method 'onClicked'");
        target.tvRefund = Utils.castView(view, R.id.tv_my_detail_refund, "field 'tvRefund'", TextView.class);
        viewRefund = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // Display-only fields with no listener, so unbind only has to null them.
        target.tvRefundState = Utils.findRequiredViewAsType(source, R.id.tv_my_order_refund_state, "field 'tvRefundState'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_my_detail_count, "field 'tvCount'", TextView.class);
        target.tvApplyRefundT = Utils.findRequiredViewAsType(source, R.id.tv_my_detail_apply_refundT, "field 'tvApplyRefundT'", TextView.class);
        target.tvApplyRefund = Utils.findRequiredViewAsType(source, R.id.tv_my_detail_apply_refund, "field 'tvApplyRefund'", TextView.class);
        target.tvCompleteRefundT = Utils.findRequiredViewAsType(source, R.id.tv_my_detail_complete_refundT, "field 'tvCompleteRefundT'", TextView.class);
        target.tvCompleteRefund = Utils.findRequiredViewAsType(source, R.id.tv_my_detail_complete_refund, "field 'tvCompleteRefund'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderDetailActivity target = this.target;
        // A second unbind fails here; target is cleared before any other step, so this check holds
        // even if a later step throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvGoodName = null;
        target.tvStudioName = null;
        target.tvRemark = null;
        target.tvAmount = null;
        target.tvTotalAmount = null;
        target.tvActual = null;
        target.tvTotalDiscount = null;
        target.tvCode = null;
        target.tvCreateTimeT = null;
        target.tvCreateTime = null;
        target.tvAppointmentTime = null;
        target.tvAddress = null;
        target.tvContact = null;
        target.tvContactTel = null;
        target.tvSellerTel = null;
        target.tvButton1 = null;
        target.tvButton2 = null;
        target.tvRefund = null;
        target.tvRefundState = null;
        target.tvCount = null;
        target.tvApplyRefundT = null;
        target.tvApplyRefund = null;
        target.tvCompleteRefundT = null;
        target.tvCompleteRefund = null;

        // Removing the listeners releases the anonymous listener objects, which hold the activity
        // through the captured final target.
        viewSellerTel.setOnClickListener(null);
        viewSellerTel = null;
        viewButton1.setOnClickListener(null);
        viewButton1 = null;
        viewButton2.setOnClickListener(null);
        viewButton2 = null;
        viewRefund.setOnClickListener(null);
        viewRefund = null;
    }
}
