/*
 * Connects SettingActivity to its layout. The constructor looks up the version TextView into
 * target.tvVersion and gives the about row a debounced click listener that forwards to onClicked.
 * unbind clears the field and the listener, then drops the target. A second unbind call throws
 * IllegalStateException because the first call has set target to null.
 */
package com.example.huichuanyi.module.customer.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View tvAboutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tvVersion'", TextView.class);
    // The about row has no field in the activity, so the view is kept here only so that unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_setting_about, "method 'onClicked'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a repeated unbind; target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
  }
}
