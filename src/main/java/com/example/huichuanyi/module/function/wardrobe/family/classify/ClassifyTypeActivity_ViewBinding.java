/*
 * Binds a ClassifyTypeActivity's fields to views under a root and sends clicks on two text views
 * to the activity's single onClicked handler, then undoes the binding in unbind. The one-argument
 * constructor searches the activity window's decor view. The two-argument constructor searches any
 * root passed in. Every lookup uses the required-view helpers, so a missing id or a view of the
 * wrong type throws while binding rather than leaving a null field. unbind clears the fields and
 * both click listeners and can succeed only once per instance.
 */
package com.example.huichuanyi.module.function.wardrobe.family.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;
import com.example.huichuanyi.wigdet.NoDataView;

public class ClassifyTypeActivity_ViewBinding implements Unbinder {
  private ClassifyTypeActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the target field itself is cleared
   * separately.
   */
  private View tvCLearLabelView;

  private View tvSureView;

  @UiThread
  public ClassifyTypeActivity_ViewBinding(ClassifyTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyTypeActivity_ViewBinding(final ClassifyTypeActivity target, View source) {
    this.target = target;

    View view;
    target.rvClassifyType = Utils.findRequiredViewAsType(source, R.id.rv_classify_type, "field 'rvClassifyType'", RecyclerView.class);
    target.dlClassifyType = Utils.findRequiredViewAsType(source, R.id.dl_classify_type, "field 'dlClassifyType'", DrawerLayout.class);
    target.rvOccasion = Utils.findRequiredViewAsType(source, R.id.rv_classifyT_occasion, "field 'rvOccasion'", RecyclerView.class);
    target.rvStyle = Utils.findRequiredViewAsType(source, R.id.rv_classifyT_style, "field 'rvStyle'", RecyclerView.class);
    target.rvMaterial = Utils.findRequiredViewAsType(source, R.id.rv_classifyT_material, "field 'rvMaterial'", RecyclerView.class);
    target.rvSeason = Utils.findRequiredViewAsType(source, R.id.rv_classifyT_season, "field 'rvSeason'", RecyclerView.class);
    target.srlClassifyType = Utils.findRequiredViewAsType(source, R.id.srl_classify_type, "field 'srlClassifyType'", SwipeRefreshLayout.class);
    target.ndvNoData = Utils.findRequiredViewAsType(source, R.id.ndv_classify_type, "field 'ndvNoData'", NoDataView.class);
    // This view both fills a field and takes a click handler, so it is found once as a plain View
    // and then cast, and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_classifyT_clear_label, "field 'tvCLearLabel' and method 'onClicked'");
    target.tvCLearLabel = Utils.castView(view, R.id.tv_classifyT_clear_label, "field 'tvCLearLabel'", TextView.class);
    tvCLearLabelView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The confirm view has no field, only a handler; both views call the same onClicked with the
    // clicked view, so the handler must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_classifyT_sure, "method 'onClicked'");
    tvSureView = view;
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
    ClassifyTypeActivity target = this.target;
    // A second unbind throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClassifyType = null;
    target.dlClassifyType = null;
    target.rvOccasion = null;
    target.rvStyle = null;
    target.rvMaterial = null;
    target.rvSeason = null;
    target.srlClassifyType = null;
    target.ndvNoData = null;
    target.tvCLearLabel = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the final target, so the views no longer keep the activity reachable.
    tvCLearLabelView.setOnClickListener(null);
    tvCLearLabelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
