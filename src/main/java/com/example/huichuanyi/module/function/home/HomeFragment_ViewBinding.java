/*
 * Connects HomeFragment's six view fields to views in the fragment layout and clears them again.
 * The constructor looks up each id in the given root view and casts it to the field's type.
 * Utils.findRequiredViewAsType fails with an exception naming the field if a view is missing or of
 * another type. unbind sets every field back to null and may be called only once per binding.
 */
package com.example.huichuanyi.module.function.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.bannerHead = Utils.findRequiredViewAsType(source, R.id.banner_home_head, "field 'bannerHead'", Banner.class);
        target.rvFunction = Utils.findRequiredViewAsType(source, R.id.rv_home_function, "field 'rvFunction'", RecyclerView.class);
        target.marqueeNews = Utils.findRequiredViewAsType(source, R.id.marquee_home_news, "field 'marqueeNews'", MarqueeView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_home_location, "field 'tvLocation'", TextView.class);
        target.rvExcellent = Utils.findRequiredViewAsType(source, R.id.rv_home_excellent, "field 'rvExcellent'", RecyclerView.class);
        target.bannerFoot = Utils.findRequiredViewAsType(source, R.id.banner_home_foot, "field 'bannerFoot'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind call throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that the guard above catches any later call.
        this.target = null;

        target.bannerHead = null;
        target.rvFunction = null;
        target.marqueeNews = null;
        target.tvLocation = null;
        target.rvExcellent = null;
        target.bannerFoot = null;
    }
}
