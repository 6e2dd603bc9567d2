/*
 * Binds the views of a fragment layout to fields of MineFragment and sends clicks on twelve of
 * those views to its onClicked method. The constructor looks up each required view under the given
 * root. It casts the seven that become MineFragment fields and keeps its own reference to every
 * click view. unbind later uses those references to detach the listeners, so the constructor must
 * run before unbind. unbind also clears the fragment's view fields, and it may succeed only once
 * per binding.
 */
package com.example.huichuanyi.module.customer.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value doubles as the marker that the bindings are already gone.
   */
  private MineFragment target;

  /**
   * This and the other View fields exist only so unbind can remove the listener that the
   * constructor installed on each clickable view.
   */
  private View ivHeadView;

  private View ivSettingView;

  private View tvAllOrderView;

  private View tvServiceOrderView;

  private View tvGoodOrderView;

  private View tvCouponView;

  private View tvAddressView;

  private View tvMeasureView;

  private View tvServiceView;

  private View llPersonView;

  private View llUpdateView;

  private View tvExitView;

  /**
   * source is the root searched for every id; findRequiredView throws if an id is absent, and the
   * quoted description names the field or method in that error.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // ivHead is both a field and a click target, so one lookup serves the cast into the fragment
    // field and the listener wiring.
    view = Utils.findRequiredView(source, R.id.iv_mine_head, "field 'ivHead' and method 'onClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_mine_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // Every click view forwards the clicked View itself, so the shared onClicked handler must tell
    // the twelve sources apart by view id; the debouncing base class suppresses rapid repeated
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // These five views, plus srlMine below, are only assigned to fields and receive no click
    // listener from this binding.
    target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_mine_head_bg, "field 'ivHeadBg'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_mine_nick_name, "field 'tvNickName'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_mine_city, "field 'tvCity'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_mine_label, "field 'tvLabel'", TextView.class);
    target.tvVIP = Utils.findRequiredViewAsType(source, R.id.tv_mine_vip, "field 'tvVIP'", TextView.class);
    // srlMine must be a SwipeRefreshLayout; castView fails on any other type.
    target.srlMine = Utils.findRequiredViewAsType(source, R.id.srl_mine, "field 'srlMine'", SwipeRefreshLayout.class);
    // The settings icon has no field on the fragment; this binding's reference is the only one
    // kept to it.
    view = Utils.findRequiredView(source, R.id.iv_mine_setting, "method 'onClicked'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_all_order, "method 'onClicked'");
    tvAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_service_order, "method 'onClicked'");
    tvServiceOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_good_order, "method 'onClicked'");
    tvGoodOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_coupon, "method 'onClicked'");
    tvCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_address, "method 'onClicked'");
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_measure, "method 'onClicked'");
    tvMeasureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_service, "method 'onClicked'");
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_person, "method 'onClicked'");
    llPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_update, "method 'onClicked'");
    llUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_exit, "method 'onClicked'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind call fails here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call is rejected by the check above.
    this.target = null;

    target.ivHead = null;
    target.ivHeadBg = null;
    target.tvNickName = null;
    target.tvCity = null;
    target.tvLabel = null;
    target.tvVIP = null;
    target.srlMine = null;

    // The anonymous listeners capture the fragment, so detaching them stops the views from holding
    // the fragment after unbind.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    tvAllOrderView.setOnClickListener(null);
    tvAllOrderView = null;
    tvServiceOrderView.setOnClickListener(null);
    tvServiceOrderView = null;
    tvGoodOrderView.setOnClickListener(null);
    tvGoodOrderView = null;
    tvCouponView.setOnClickListener(null);
    tvCouponView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvMeasureView.setOnClickListener(null);
    tvMeasureView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    llPersonView.setOnClickListener(null);
    llPersonView = null;
    llUpdateView.setOnClickListener(null);
    llUpdateView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
  }
}
