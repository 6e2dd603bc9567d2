/*
 * Looks up FamilyOccasionFragment's tab strip and pager by id in the given root view, checks each
 * view's type and assigns them to its fields. unbind nulls both fields and drops the stored
 * target.
 */
package com.example.huichuanyi.module.function.wardrobe.family.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;
import com.flyco.tablayout.SlidingTabLayout;

public class FamilyOccasionFragment_ViewBinding implements Unbinder {
  private FamilyOccasionFragment target;

  @UiThread
  public FamilyOccasionFragment_ViewBinding(FamilyOccasionFragment target, View source) {
    this.target = target;

    target.tabFamilyOccasion = Utils.findRequiredViewAsType(source, R.id.tab_family_occasion, "field 'tabFamilyOccasion'", SlidingTabLayout.class);
    target.vpFamilyOccasion = Utils.findRequiredViewAsType(source, R.id.vp_family_occasion, "field 'vpFamilyOccasion'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyOccasionFragment target = this.target;
    // Unbinding works once; a second call finds the target already null and throws rather than
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabFamilyOccasion = null;
    target.vpFamilyOccasion = null;
  }
}
