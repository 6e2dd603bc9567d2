/*
 * Binds the order-detail screen's views to fields of an OrderDetailActivity, wires three clickable
 * views to its onClicked method, and undoes both in unbind. The constructor looks up each view by
 * resource id under a root view and stores it in the activity's package-visible fields. It also
 * keeps its own references to the three clickable views so unbind can detach their listeners. A
 * binding is used once: unbind clears target, so a second unbind throws. Every lookup is required,
 * so a layout lacking any of these ids fails when binding rather than later with a null field.
 */
package com.example.huichuanyi.module.function.door.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set in the constructor and nulled by unbind, which uses null here to
   * detect a repeat call.
   */
  private OrderDetailActivity target;

  /**
   * These three views have no field on the activity and are kept here only so unbind can remove
   * their click listeners.
   */
  private View rlAddressView;

  private View tvQuestionView;

  private View tvCommitView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's window
    // are found; the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException, naming the field in the
    // quoted text, if the id is absent or the view is not of the given class.
    target.tvAddressHint = Utils.findRequiredViewAsType(source, R.id.tv_orderD_address_hint, "field 'tvAddressHint'", TextView.class);
    target.tvPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_orderD_people_name, "field 'tvPeopleName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_orderD_tel, "field 'tvTel'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_orderD_address, "field 'tvAddress'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_orderD_head, "field 'ivHead'", ImageView.class);
    target.tvStudioName = Utils.findRequiredViewAsType(source, R.id.tv_orderD_studio_name, "field 'tvStudioName'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_orderD_introduction, "field 'tvIntroduction'", TextView.class);
    target.ivLevelS = Utils.findRequiredViewAsType(source, R.id.iv_orderD_level_s, "field 'ivLevelS'", ImageView.class);
    target.ivLevelL = Utils.findRequiredViewAsType(source, R.id.iv_orderD_level_l, "field 'ivLevelL'", ImageView.class);
    target.llSection = Utils.findRequiredViewAsType(source, R.id.ll_orderD_section, "field 'llSection'", LinearLayout.class);
    target.tvSectionT = Utils.findRequiredViewAsType(source, R.id.tv_orderD_sectionT, "field 'tvSectionT'", TextView.class);
    target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_orderD_section, "field 'tvSection'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_orderD_time, "field 'llTime'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_orderD_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_orderD_price, "field 'tvPrice'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_orderD_price1, "field 'tvPrice1'", TextView.class);
    target.etCouponCode = Utils.findRequiredViewAsType(source, R.id.et_orderD_coupon, "field 'etCouponCode'", EditText.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_orderD_coupon, "field 'tvCouponPrice'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_orderD_remark, "field 'etRemark'", EditText.class);
    // The three clickable views are fetched untyped because they only get a listener. All route to
    // the single onClicked(View), which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_orderD_address, "method 'onClicked'");
    rlAddressView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap does not run onClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orderD_question, "method 'onClicked'");
    tvQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orderD_commit, "method 'onClicked'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Reading target into a local first lets the rest of unbind use it after the field is nulled;
    // a second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references to its views ends the binding's hold on them.
    target.tvAddressHint = null;
    target.tvPeopleName = null;
    target.tvTel = null;
    target.tvAddress = null;
    target.ivHead = null;
    target.tvStudioName = null;
    target.tvIntroduction = null;
    target.ivLevelS = null;
    target.ivLevelL = null;
    target.llSection = null;
    target.tvSectionT = null;
    target.tvSection = null;
    target.llTime = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvPrice1 = null;
    target.etCouponCode = null;
    target.tvCouponPrice = null;
    target.etRemark = null;

    // Each anonymous listener captures target, so leaving a listener set would keep the activity
    // reachable from that view.
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
