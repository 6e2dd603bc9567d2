/*
 * Connects ServiceTimeActivity to its layout. The constructor finds each view by id, casts it to
 * the field's type and assigns it to the activity. It also gives the two slot panels and the
 * confirm button DebouncingOnClickListeners that forward to onClicked. The three clickable views
 * are kept here so unbind can detach their listeners. unbind nulls the activity's fields and this
 * object's references, and calling it a second time throws IllegalStateException.
 */
package com.example.huichuanyi.module.function.door.time;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;
import com.haibin.calendarview.CalendarView;

public class ServiceTimeActivity_ViewBinding implements Unbinder {

    private ServiceTimeActivity target;
    private View llLeftView;
    private View llRightView;
    private View tvSureView;

    @UiThread
    public ServiceTimeActivity_ViewBinding(ServiceTimeActivity target) {
        // Searches from the window's decor view, so the layout must already be inflated for the
        // required lookups below to find their views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceTimeActivity_ViewBinding(final ServiceTimeActivity target, View source) {
        this.target = target;

        // Holds each clickable view found by id before it is cast and stored.
        View view;
        // The description string is used in the error raised when the view is missing or has the
        // wrong type.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_service_date, "field 'tvDate'", TextView.class);
        target.cvTime = Utils.findRequiredViewAsType(source, R.id.cv_service_time, "field 'cvTime'", CalendarView.class);
        target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_service_time, "field 'llTime'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_service_left, "field 'llLeft' and method 'onClicked'");
        target.llLeft = Utils.castView(view, R.id.ll_service_left, "field 'llLeft'", LinearLayout.class);
        llLeftView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on a panel calls
        // onClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_service_left, "field 'tvLeft'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_service_right, "field 'llRight' and method 'onClicked'");
        target.llRight = Utils.castView(view, R.id.ll_service_right, "field 'llRight'", LinearLayout.class);
        llRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_service_right, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_service_sure, "field 'tvSure' and method 'onClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_service_sure, "field 'tvSure'", TextView.class);
        tvSureView = view;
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
        ServiceTimeActivity target = this.target;
        // Guards against a second unbind, because target is cleared on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.cvTime = null;
        target.llTime = null;
        target.llLeft = null;
        target.tvLeft = null;
        target.llRight = null;
        target.tvRight = null;
        target.tvSure = null;

        // Detaching the listeners drops their hold on the activity through the captured target.
        llLeftView.setOnClickListener(null);
        llLeftView = null;
        llRightView.setOnClickListener(null);
        llRightView = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
