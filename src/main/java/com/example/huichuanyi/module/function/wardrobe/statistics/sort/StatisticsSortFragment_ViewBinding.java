/*
 * Binds and clears the RecyclerView field of StatisticsSortFragment. Its only constructor takes an
 * explicit root view, which is the fragment's inflated layout. The lookup fails if the id is
 * absent or the view has another type. unbind may run only once, because it nulls its target
 * first.
 */
package com.example.huichuanyi.module.function.wardrobe.statistics.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;

public class StatisticsSortFragment_ViewBinding implements Unbinder {
    private StatisticsSortFragment target;

    @UiThread
    public StatisticsSortFragment_ViewBinding(StatisticsSortFragment target, View source) {
        this.target = target;

        target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_statistics_sort, "field 'rvSort'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatisticsSortFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSort = null;
    }
}
