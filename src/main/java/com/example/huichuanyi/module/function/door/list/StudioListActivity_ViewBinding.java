/*
 * Connects StudioListActivity to its layout. The tab layout and the pager are found by id and
 * stored in the activity's fields. The city label is stored as tvCity and also gets a click
 * listener that forwards to onClicked. unbind() clears those fields and the listener once and
 * throws on a second call.
 */
package com.example.huichuanyi.module.function.door.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;
import com.flyco.tablayout.CommonTabLayout;

public class StudioListActivity_ViewBinding implements Unbinder {
  private StudioListActivity target;

  private View tvCityView;

  @UiThread
  public StudioListActivity_ViewBinding(StudioListActivity target) {
    // Searches from the window's decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudioListActivity_ViewBinding(final StudioListActivity target, View source) {
    this.target = target;

    View view;
    target.tabStudio = Utils.findRequiredViewAsType(source, R.id.tab_studio_list, "field 'tabStudio'", CommonTabLayout.class);
    target.vpStudio = Utils.findRequiredViewAsType(source, R.id.vp_studio_list, "field 'vpStudio'", ViewPager.class);
    // One lookup serves both the field and the click binding; castView then checks that the found
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_studio_city, "field 'tvCity' and method 'onClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_studio_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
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
    StudioListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabStudio = null;
    target.vpStudio = null;
    target.tvCity = null;

    tvCityView.setOnClickListener(null);
    tvCityView = null;
  }
}
