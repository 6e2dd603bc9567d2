/*
 * Wires EvaluateActivity's rating bar and text input into its fields and sends clicks on the
 * commit button to its onClicked method. unbind reverses this by clearing the fields and detaching
 * the listener, and it throws if called a second time.
 */
package com.example.huichuanyi.module.customer.order.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;
import com.example.huichuanyi.wigdet.EditTextLimitView;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  private View tvCommitView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set when this runs or
   * the required lookups throw.
   */
  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.ratingStar = Utils.findRequiredViewAsType(source, R.id.rating_evaluate_star, "field 'ratingStar'", RatingBar.class);
    target.etlv_input = Utils.findRequiredViewAsType(source, R.id.etlv_input, "field 'etlv_input'", EditTextLimitView.class);
    // The commit button has no field on the activity, so this binding's reference is the only one
    // kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.tv_evaluate_commit, "method 'onClicked'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateActivity target = this.target;
    // Prevents a second unbind from touching references already cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingStar = null;
    target.etlv_input = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
