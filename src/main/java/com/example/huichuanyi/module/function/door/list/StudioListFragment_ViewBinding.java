/*
 * Binds StudioListFragment's list, refresh layout and empty-state view from the fragment's root
 * view into its fields, and clears them on unbind.
 */
package com.example.huichuanyi.module.function.door.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;
import com.example.huichuanyi.wigdet.NoDataView;

public class StudioListFragment_ViewBinding implements Unbinder {
  private StudioListFragment target;

  @UiThread
  public StudioListFragment_ViewBinding(StudioListFragment target, View source) {
    this.target = target;

    target.rvStudioList = Utils.findRequiredViewAsType(source, R.id.rv_studio_list, "field 'rvStudioList'", RecyclerView.class);
    target.srlStudioList = Utils.findRequiredViewAsType(source, R.id.srl_studio_list, "field 'srlStudioList'", SwipeRefreshLayout.class);
    target.ndvNoData = Utils.findRequiredViewAsType(source, R.id.ndv_studio_list, "field 'ndvNoData'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudioListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind() throw instead of clearing twice.
    this.target = null;

    target.rvStudioList = null;
    target.srlStudioList = null;
    target.ndvNoData = null;
  }
}
