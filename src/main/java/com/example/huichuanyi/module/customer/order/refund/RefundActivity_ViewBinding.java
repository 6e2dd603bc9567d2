/*
 * Binds the refund screen's views and its commit button to RefundActivity's fields and its onClick
 * method, and undoes that in unbind. The binding must be built before those fields are used, and
 * unbind may run only once.
 */
package com.example.huichuanyi.module.customer.order.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;
import com.example.huichuanyi.wigdet.EditTextLimitView;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  private View tvCommitView;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout has no view with that id or if the view has the wrong type.
    target.etRefund = Utils.findRequiredViewAsType(source, R.id.etlv_refund, "field 'etRefund'", EditTextLimitView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_refund_good_name, "field 'tvGoodName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvAmount'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_refund_discount, "field 'tvDiscount'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_refund_all, "field 'tvAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refund_commit, "method 'onClick'");
    tvCommitView = view;
    // The listener is debounced, so a quick double tap does not submit the refund twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRefund = null;
    target.tvGoodName = null;
    target.tvAmount = null;
    target.tvDiscount = null;
    target.tvAll = null;

    // Removing the listener drops the button's reference back to the activity.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
