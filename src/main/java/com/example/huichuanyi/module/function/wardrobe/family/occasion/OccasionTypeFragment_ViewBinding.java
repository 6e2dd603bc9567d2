/*
 * Connects OccasionTypeFragment's three view fields to the views with matching ids under the given
 * root view, and unbind() sets those fields back to null.
 */
package com.example.huichuanyi.module.function.wardrobe.family.occasion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;
import com.example.huichuanyi.wigdet.NoDataView;

public class OccasionTypeFragment_ViewBinding implements Unbinder {
  private OccasionTypeFragment target;

  @UiThread
  public OccasionTypeFragment_ViewBinding(OccasionTypeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.rvOccasionType = Utils.findRequiredViewAsType(source, R.id.rv_occasion_type, "field 'rvOccasionType'", RecyclerView.class);
    target.srlOccasionType = Utils.findRequiredViewAsType(source, R.id.srl_occasion_type, "field 'srlOccasionType'", SwipeRefreshLayout.class);
    target.ndvNoData = Utils.findRequiredViewAsType(source, R.id.ndv_occasion_type, "field 'ndvNoData'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OccasionTypeFragment target = this.target;
    // target is cleared before the fields, so a second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOccasionType = null;
    target.srlOccasionType = null;
    target.ndvNoData = null;
  }
}
