/*
 * Binds PaySelectedActivity's two radio buttons to its rbWx and rbAli fields, routes clicks on
 * them and on the pay button to onClicked, and reverses both in unbind. Each radio button is
 * looked up once and used twice: it is cast to RadioButton for the field and given a click
 * listener, so the field and the clickable view are the same object. The pay button has no field
 * and is kept only so unbind can remove its listener. unbind clears target first, so a second call
 * throws IllegalStateException.
 */
package com.example.huichuanyi.module.function.door.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;

public class PaySelectedActivity_ViewBinding implements Unbinder {
  private PaySelectedActivity target;

  private View rbWxView;

  private View rbAliView;

  private View tvPayGoView;

  @UiThread
  public PaySelectedActivity_ViewBinding(PaySelectedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySelectedActivity_ViewBinding(final PaySelectedActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb_pay_wx, "field 'rbWx' and method 'onClicked'");
    // castView throws if the view found under rb_pay_wx is not a RadioButton, so the layout and
    // the field type must agree.
    target.rbWx = Utils.castView(view, R.id.rb_pay_wx, "field 'rbWx'", RadioButton.class);
    rbWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_pay_ali, "field 'rbAli' and method 'onClicked'");
    target.rbAli = Utils.castView(view, R.id.rb_pay_ali, "field 'rbAli'", RadioButton.class);
    rbAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_go, "method 'onClicked'");
    tvPayGoView = view;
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
    PaySelectedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbWx = null;
    target.rbAli = null;

    // Each listener captures target, so it is removed before the view reference is dropped.
    rbWxView.setOnClickListener(null);
    rbWxView = null;
    rbAliView.setOnClickListener(null);
    rbAliView = null;
    tvPayGoView.setOnClickListener(null);
    tvPayGoView = null;
  }
}
