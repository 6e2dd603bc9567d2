/*
 * Binds a SortOrderActivity's tab strip and pager to its tabSort and vpSort fields by id, failing
 * if either view is missing or has the wrong type, and clears both fields in unbind.
 */
package com.example.huichuanyi.module.customer.order.info.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;
import com.flyco.tablayout.SlidingTabLayout;

public class SortOrderActivity_ViewBinding implements Unbinder {
    private SortOrderActivity target;

    @UiThread
    public SortOrderActivity_ViewBinding(SortOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SortOrderActivity_ViewBinding(SortOrderActivity target, View source) {
        this.target = target;

        target.tabSort = Utils.findRequiredViewAsType(source, R.id.tab_sort_order, "field 'tabSort'", SlidingTabLayout.class);
        target.vpSort = Utils.findRequiredViewAsType(source, R.id.vp_sort_order, "field 'vpSort'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SortOrderActivity target = this.target;
        // unbind works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabSort = null;
        target.vpSort = null;
    }
}
