/*
 * Binds DoorServiceActivity's views for Butter Knife. It finds the web container and the appoint
 * text view under a root view, stores them in the activity's fields, and routes clicks on the text
 * view to onClicked through a debouncing listener. unbind reverses all of this and can only
 * succeed once.
 */
package com.example.huichuanyi.module.function.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;

public class DoorServiceActivity_ViewBinding implements Unbinder {
    private DoorServiceActivity target;

    private View viewAppoint;

    @UiThread
    public DoorServiceActivity_ViewBinding(DoorServiceActivity target) {
        // With no root given, the window's decor view is searched, which covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoorServiceActivity_ViewBinding(final DoorServiceActivity target, View source) {
        this.target = target;

        View view;
        target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_door_web, "field 'llWeb'", LinearLayout.class);
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_door_service_appoint, "field 'tvAppoint' and method 'onClicked'");
        target.tvAppoint = Utils.castView(view, R.id.tv_door_service_appoint, "field 'tvAppoint'", TextView.class);
        // The clicked view is kept so unbind can remove its listener later.
        viewAppoint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DoorServiceActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding is cleared exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llWeb = null;
        target.tvAppoint = null;

        viewAppoint.setOnClickListener(null);
        viewAppoint = null;
    }
}
