/*
 * Binds StudioList2Activity's three @BindView fields to their layout views and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any given root. findRequiredViewAsType fails at bind time if a view is missing or
 * has the wrong type.
 */
package com.example.huichuanyi.module.function.vip.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;
import com.flyco.tablayout.SlidingTabLayout;

public class StudioList2Activity_ViewBinding implements Unbinder {
  private StudioList2Activity target;

  @UiThread
  public StudioList2Activity_ViewBinding(StudioList2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudioList2Activity_ViewBinding(StudioList2Activity target, View source) {
    this.target = target;

    target.tabStudio = Utils.findRequiredViewAsType(source, R.id.tab_select_studio_list, "field 'tabStudio'", SlidingTabLayout.class);
    target.vpStudio = Utils.findRequiredViewAsType(source, R.id.vp_select_studio_list, "field 'vpStudio'", ViewPager.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_select_studio_city, "field 'tvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudioList2Activity target = this.target;
    // unbind may run once per binding; a second call throws because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabStudio = null;
    target.vpStudio = null;
    target.tvCity = null;
  }
}
