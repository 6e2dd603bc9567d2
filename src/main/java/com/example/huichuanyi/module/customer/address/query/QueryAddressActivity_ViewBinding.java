/*
 * Wires QueryAddressActivity's etQuery and rvQuery fields to views from its layout and clears them
 * again on unbind.
 */
package com.example.huichuanyi.module.customer.address.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;

public class QueryAddressActivity_ViewBinding implements Unbinder {
  private QueryAddressActivity target;

  @UiThread
  public QueryAddressActivity_ViewBinding(QueryAddressActivity target) {
    // With no source given, the lookup runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryAddressActivity_ViewBinding(QueryAddressActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the given class, naming the
    // field in the message.
    target.etQuery = Utils.findRequiredViewAsType(source, R.id.et_query_address, "field 'etQuery'", EditText.class);
    target.rvQuery = Utils.findRequiredViewAsType(source, R.id.rv_query_address, "field 'rvQuery'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryAddressActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etQuery = null;
    target.rvQuery = null;
  }
}
