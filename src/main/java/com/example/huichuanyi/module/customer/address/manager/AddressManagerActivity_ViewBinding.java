/*
 * Connects the address activity's layout to its fields and click handler. The constructor looks up
 * each required view by id and assigns it to the matching activity field; the area, location,
 * delete and save views also get debouncing click listeners that all call onClicked. The clickable
 * views are kept so unbind can remove their listeners and clear every reference afterwards.
 */
package com.example.huichuanyi.module.customer.address.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;

public class AddressManagerActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees null and throws.
   */
  private AddressManagerActivity target;

  private View tvAreaView;
  private View tvLocationView;
  private View tvDeleteView;
  private View saveView;

  @UiThread
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    // With no source view given, views are looked up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes the lookup throw, naming the field in the message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_addressM_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_addressM_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_addressM_area, "field 'tvArea' and method 'onClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_addressM_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    // The debouncing listener drops clicks that come too close together, so a fast double tap does
    // not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addressM_location, "field 'tvLocation' and method 'onClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_addressM_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_addressM_detail, "field 'etDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_addressM_delete, "field 'tvDelete' and method 'onClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_addressM_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // The save view is not stored in any activity field; it is only looked up to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_addressM_save, "method 'onClicked'");
    saveView = view;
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
    AddressManagerActivity target = this.target;
    // The target is cleared before the fields are, so any later unbind fails here rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.tvArea = null;
    target.tvLocation = null;
    target.etDetail = null;
    target.tvDelete = null;

    // Removing the listeners breaks their references to the activity once the bindings are
    // released.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
