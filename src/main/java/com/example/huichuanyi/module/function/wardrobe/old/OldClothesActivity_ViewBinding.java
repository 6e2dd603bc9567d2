/*
 * Binds OldClothesActivity's swipe-refresh layout, grid and no-data view by resource id, and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view. Utils.findRequiredViewAsType looks each view up and casts it, and the quoted field name
 * describes any view it cannot find.
 */
package com.example.huichuanyi.module.function.wardrobe.old;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;
import com.example.huichuanyi.wigdet.NoDataView;

public class OldClothesActivity_ViewBinding implements Unbinder {
  private OldClothesActivity target;

  @UiThread
  public OldClothesActivity_ViewBinding(OldClothesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldClothesActivity_ViewBinding(OldClothesActivity target, View source) {
    this.target = target;

    target.srlOld = Utils.findRequiredViewAsType(source, R.id.srl_old_clothes, "field 'srlOld'", SwipeRefreshLayout.class);
    target.rvOld = Utils.findRequiredViewAsType(source, R.id.rv_old_clothes, "field 'rvOld'", RecyclerView.class);
    target.ndvNoData = Utils.findRequiredViewAsType(source, R.id.ndv_old_clothes, "field 'ndvNoData'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldClothesActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlOld = null;
    target.rvOld = null;
    target.ndvNoData = null;
  }
}
