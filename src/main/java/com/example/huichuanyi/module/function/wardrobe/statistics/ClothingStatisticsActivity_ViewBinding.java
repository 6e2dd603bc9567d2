/*
 * Binds and clears the ViewPager field of ClothingStatisticsActivity. The one-argument constructor
 * searches the activity window's decor view, while the two-argument one takes any root view.
 * Either constructor fails at once if the id is missing or the view has the wrong type. unbind may
 * run only once: it drops the target first, so a second call throws IllegalStateException.
 */
package com.example.huichuanyi.module.function.wardrobe.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;

public class ClothingStatisticsActivity_ViewBinding implements Unbinder {
    private ClothingStatisticsActivity target;

    @UiThread
    public ClothingStatisticsActivity_ViewBinding(ClothingStatisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClothingStatisticsActivity_ViewBinding(ClothingStatisticsActivity target, View source) {
        this.target = target;

        target.vpStatistics = Utils.findRequiredViewAsType(source, R.id.vp_statistics, "field 'vpStatistics'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClothingStatisticsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpStatistics = null;
    }
}
