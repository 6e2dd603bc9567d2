/*
 * Connects RepairPriceActivity's five view fields and three clickable views to the layout, and
 * releases them in unbind. All three click listeners call onClicked with the clicked view, so the
 * activity tells them apart by id.
 */
package com.example.huichuanyi.module.customer.order.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;

public class RepairPriceActivity_ViewBinding implements Unbinder {
  private RepairPriceActivity target;

  private View rbWxView;

  private View rbAliView;

  private View tvGoView;

  @UiThread
  public RepairPriceActivity_ViewBinding(RepairPriceActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairPriceActivity_ViewBinding(final RepairPriceActivity target, View source) {
    this.target = target;

    View view;
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_repair_input, "field 'etInput'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_repair_money, "field 'tvMoney'", TextView.class);
    // The WeChat button is both a field and a click source. It is found once as a View and then
    // cast to RadioButton, which fails if the layout holds another type.
    view = Utils.findRequiredView(source, R.id.rb_repair_wx, "field 'rbWx' and method 'onClicked'");
    target.rbWx = Utils.castView(view, R.id.rb_repair_wx, "field 'rbWx'", RadioButton.class);
    rbWxView = view;
    // The listener is debounced, so a rapid second tap is ignored instead of calling onClicked
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_repair_ali, "field 'rbAli' and method 'onClicked'");
    target.rbAli = Utils.castView(view, R.id.rb_repair_ali, "field 'rbAli'", RadioButton.class);
    rbAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.tvHintTitle = Utils.findRequiredViewAsType(source, R.id.tv_repair_title, "field 'tvHintTitle'", TextView.class);
    // The go button has no field, so only its view is kept, in tvGoView, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_repair_go, "method 'onClicked'");
    tvGoView = view;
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
    RepairPriceActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.tvMoney = null;
    target.rbWx = null;
    target.rbAli = null;
    target.tvHintTitle = null;

    // Clearing the three listeners stops the views from calling back into the finished activity.
    rbWxView.setOnClickListener(null);
    rbWxView = null;
    rbAliView.setOnClickListener(null);
    rbAliView = null;
    tvGoView.setOnClickListener(null);
    tvGoView = null;
  }
}
