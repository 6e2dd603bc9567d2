/*
 * Sets FamilyClassifyFragment's rvClassify field to the RecyclerView with id rv_family_classify
 * inside the given root view, and nulls it again on unbind.
 */
package com.example.huichuanyi.module.function.wardrobe.family.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;

public class FamilyClassifyFragment_ViewBinding implements Unbinder {
  private FamilyClassifyFragment target;

  @UiThread
  public FamilyClassifyFragment_ViewBinding(FamilyClassifyFragment target, View source) {
    this.target = target;

    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rv_family_classify, "field 'rvClassify'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyClassifyFragment target = this.target;
    // Unbinding works once; a second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClassify = null;
  }
}
