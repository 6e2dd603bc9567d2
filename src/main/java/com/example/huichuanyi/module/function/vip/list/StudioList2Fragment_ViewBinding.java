/*
 * Binds StudioList2Fragment's list, refresh layout and empty-state view from the root view the
 * fragment inflates, and nulls them on unbind. There is no decor-view constructor, because a
 * fragment's views live under its own root rather than the window.
 */
package com.example.huichuanyi.module.function.vip.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;
import com.example.huichuanyi.wigdet.NoDataView;

public class StudioList2Fragment_ViewBinding implements Unbinder {
  private StudioList2Fragment target;

  @UiThread
  public StudioList2Fragment_ViewBinding(StudioList2Fragment target, View source) {
    this.target = target;

    target.rvStudioList = Utils.findRequiredViewAsType(source, R.id.rv_select_studio_list, "field 'rvStudioList'", RecyclerView.class);
    target.srlStudioList = Utils.findRequiredViewAsType(source, R.id.srl_select_studio_list, "field 'srlStudioList'", SwipeRefreshLayout.class);
    target.ndvNoData = Utils.findRequiredViewAsType(source, R.id.ndv_select_studio_list, "field 'ndvNoData'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudioList2Fragment target = this.target;
    // Bindings are cleared once; a second unbind throws because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStudioList = null;
    target.srlStudioList = null;
    target.ndvNoData = null;
  }
}
