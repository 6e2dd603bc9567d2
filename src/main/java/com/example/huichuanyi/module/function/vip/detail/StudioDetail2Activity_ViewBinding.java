/*
 * Butter Knife binding for the VIP studio screen. The constructor looks up six views in the source
 * view by ID and assigns them to the activity's fields. It also routes taps on the open button to
 * onClicked. unbind nulls those fields and detaches the click listener, and it may run only once.
 */
package com.example.huichuanyi.module.function.vip.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;

public class StudioDetail2Activity_ViewBinding implements Unbinder {
  private StudioDetail2Activity target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View tvDredgeView;

  @UiThread
  public StudioDetail2Activity_ViewBinding(StudioDetail2Activity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched for the
    // IDs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudioDetail2Activity_ViewBinding(final StudioDetail2Activity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the ID is missing or the view has another type,
    // naming the field in the message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_studioD2_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_studioD2_name, "field 'tvName'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_studioD2_introduce, "field 'tvIntroduce'", TextView.class);
    target.ratingEvaluate = Utils.findRequiredViewAsType(source, R.id.rating_studioD2_evaluate, "field 'ratingEvaluate'", RatingBar.class);
    target.tvVipNum = Utils.findRequiredViewAsType(source, R.id.tv_studioD2_vip_num, "field 'tvVipNum'", TextView.class);
    target.rvPrices = Utils.findRequiredViewAsType(source, R.id.rv_studioD2_price, "field 'rvPrices'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_studioD2_dredge, "method 'onClicked'");
    tvDredgeView = view;
    // The debouncing listener drops a second tap that comes in right after the first, so one tap
    // starts only one order screen.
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
    StudioDetail2Activity target = this.target;
    // A second unbind throws because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvIntroduce = null;
    target.ratingEvaluate = null;
    target.tvVipNum = null;
    target.rvPrices = null;

    // Clearing the listener stops the button from keeping a reference to the finished activity.
    tvDredgeView.setOnClickListener(null);
    tvDredgeView = null;
  }
}
