/*
 * Binds PriceDetailActivity's price image for Butter Knife: the constructor looks up ivPrice under
 * a root view, and unbind clears it again.
 */
package com.example.huichuanyi.module.function.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;

public class PriceDetailActivity_ViewBinding implements Unbinder {
    private PriceDetailActivity target;

    @UiThread
    public PriceDetailActivity_ViewBinding(PriceDetailActivity target) {
        // The window's decor view serves as the root when none is supplied.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PriceDetailActivity_ViewBinding(PriceDetailActivity target, View source) {
        this.target = target;

        target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price_detail, "field 'ivPrice'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PriceDetailActivity target = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPrice = null;
    }
}
