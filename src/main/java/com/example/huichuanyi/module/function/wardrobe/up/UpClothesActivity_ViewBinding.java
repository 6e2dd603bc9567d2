/*
 * Wires the upload screen's views by id: it fills the list and header fields and routes taps on
 * the submit button to onClicked through a debouncing listener. unbind clears those fields and the
 * listener, and it may only be called once.
 */
package com.example.huichuanyi.module.function.wardrobe.up;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;

public class UpClothesActivity_ViewBinding implements Unbinder {

  private UpClothesActivity target;

  private View tvUpSure;

  @UiThread
  public UpClothesActivity_ViewBinding(UpClothesActivity target) {
    // Uses the window's decor view as the root that the ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpClothesActivity_ViewBinding(final UpClothesActivity target, View source) {
    this.target = target;

    View view;
    target.rvUpClothes = Utils.findRequiredViewAsType(source, R.id.rv_up_clothes, "field 'rvUpClothes'", RecyclerView.class);
    target.includeUpClothes = Utils.findRequiredViewAsType(source, R.id.include_up_clothes, "field 'includeUpClothes'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_up_sure, "method 'onClicked'");
    tvUpSure = view;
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
    UpClothesActivity target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUpClothes = null;
    target.includeUpClothes = null;

    tvUpSure.setOnClickListener(null);
    tvUpSure = null;
  }
}
