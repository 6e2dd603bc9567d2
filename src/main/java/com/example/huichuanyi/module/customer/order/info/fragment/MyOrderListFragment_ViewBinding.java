/*
 * Binds the fragment's three view fields to the views with matching ids in the inflated layout,
 * and sets them back to null on unbind.
 */
package com.example.huichuanyi.module.customer.order.info.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;
import com.example.huichuanyi.wigdet.NoDataView;

public class MyOrderListFragment_ViewBinding implements Unbinder {
    private MyOrderListFragment target;

    @UiThread
    public MyOrderListFragment_ViewBinding(MyOrderListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or its view is not of
        // the given class, naming the field in the message.
        target.srlSort = Utils.findRequiredViewAsType(source, R.id.srl_sort_order, "field 'srlSort'", SwipeRefreshLayout.class);
        target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort_order, "field 'rvSort'", RecyclerView.class);
        target.ndvNoData = Utils.findRequiredViewAsType(source, R.id.ndv_sort_order, "field 'ndvNoData'", NoDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderListFragment target = this.target;
        // Clearing target on the first call makes any second unbind throw instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views from a hierarchy that is
        // being released.
        target.srlSort = null;
        target.rvSort = null;
        target.ndvNoData = null;
    }
}
