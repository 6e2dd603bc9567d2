/*
 * Binds MainActivity's rgBottom field to the radio group with id rg_main_bottom, and clears that
 * field on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches a given root.
 */
package com.example.huichuanyi.module.entry.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws at bind time when the id is absent or the view is not a RadioGroup.
    target.rgBottom = Utils.findRequiredViewAsType(source, R.id.rg_main_bottom, "field 'rgBottom'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A repeat unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgBottom = null;
  }
}
