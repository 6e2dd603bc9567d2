/*
 * Butter Knife binding for H5Activity. The constructors find the ll_h5_web view in the given root,
 * which is the window's decor view by default, and store it in llWeb, failing if it is missing or
 * of another type. unbind clears the field and the target, and a second call throws
 * IllegalStateException.
 */
package com.example.huichuanyi.module.entry.h5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;

public class H5Activity_ViewBinding implements Unbinder {
    private H5Activity target;

    @UiThread
    public H5Activity_ViewBinding(H5Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H5Activity_ViewBinding(H5Activity target, View source) {
        this.target = target;

        target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_h5_web, "field 'llWeb'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H5Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llWeb = null;
    }
}
