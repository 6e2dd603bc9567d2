/*
 * Connects StudioDetailActivity to its layout. The constructor finds the evaluation list and the
 * price text by id and stores them in the activity's fields. It also puts click listeners on the
 * question and appointment views, and both forward to target.onClicked. unbind() reverses this
 * once, clearing the fields and listeners, and a second call throws.
 */
package com.example.huichuanyi.module.function.door.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;

public class StudioDetailActivity_ViewBinding implements Unbinder {
  private StudioDetailActivity target;

  /**
   * The question and appointment views are kept only so unbind() can detach their click listeners.
   */
  private View tvQuestionView;

  private View tvAppointmentView;

  @UiThread
  public StudioDetailActivity_ViewBinding(StudioDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudioDetailActivity_ViewBinding(final StudioDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_studioD_evaluate, "field 'rvEvaluate'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_studioD_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_studioD_question, "method 'onClicked'");
    tvQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_studioD_appointment, "method 'onClicked'");
    tvAppointmentView = view;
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
    StudioDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() call hit the exception above.
    this.target = null;

    target.rvEvaluate = null;
    target.tvPrice = null;

    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;
    tvAppointmentView.setOnClickListener(null);
    tvAppointmentView = null;
  }
}
