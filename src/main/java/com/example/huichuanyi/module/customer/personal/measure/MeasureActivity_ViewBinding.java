/*
 * Fills MeasureActivity's nineteen view fields from its layout and clears them again in unbind.
 * The constructor searches under a root view for each id and fails at once if any view is missing
 * or has the wrong class, so the layout must contain all of them. No click listeners are set, so
 * unbinding only has to null the fields.
 */
package com.example.huichuanyi.module.customer.personal.measure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;

public class MeasureActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null to mark the binding as cleared.
   */
  private MeasureActivity target;

  @UiThread
  public MeasureActivity_ViewBinding(MeasureActivity target) {
    // Searches the window's decor view, which holds these ids only after the activity's layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeasureActivity_ViewBinding(MeasureActivity target, View source) {
    this.target = target;

    // The quoted text names the field and appears in the exception thrown when a lookup fails.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_measure_head, "field 'ivHead'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_measure_age, "field 'tvAge'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_measure_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_measure_weight, "field 'tvWeight'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_measure_sex, "field 'ivSex'", ImageView.class);
    target.tvShoulder = Utils.findRequiredViewAsType(source, R.id.tv_measure_shoulder, "field 'tvShoulder'", TextView.class);
    target.tvUpperArm = Utils.findRequiredViewAsType(source, R.id.tv_measure_upper_arm, "field 'tvUpperArm'", TextView.class);
    target.tvThigh = Utils.findRequiredViewAsType(source, R.id.tv_measure_thigh, "field 'tvThigh'", TextView.class);
    target.tvKnee = Utils.findRequiredViewAsType(source, R.id.tv_measure_knee, "field 'tvKnee'", TextView.class);
    target.tvCalf = Utils.findRequiredViewAsType(source, R.id.tv_measure_calf, "field 'tvCalf'", TextView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_measure_head, "field 'tvHead'", TextView.class);
    target.tvNeck = Utils.findRequiredViewAsType(source, R.id.tv_measure_neck, "field 'tvNeck'", TextView.class);
    target.tvChest = Utils.findRequiredViewAsType(source, R.id.tv_measure_chest, "field 'tvChest'", TextView.class);
    target.tvWaist = Utils.findRequiredViewAsType(source, R.id.tv_measure_waist, "field 'tvWaist'", TextView.class);
    target.tvAbdominal = Utils.findRequiredViewAsType(source, R.id.tv_measure_abdominal, "field 'tvAbdominal'", TextView.class);
    target.tvHip = Utils.findRequiredViewAsType(source, R.id.tv_measure_hip, "field 'tvHip'", TextView.class);
    target.tvArmLength = Utils.findRequiredViewAsType(source, R.id.tv_measure_arm_length, "field 'tvArmLength'", TextView.class);
    target.tvNave = Utils.findRequiredViewAsType(source, R.id.tv_measure_nave, "field 'tvNave'", TextView.class);
    target.tvBodyHeight = Utils.findRequiredViewAsType(source, R.id.tv_measure_body_height, "field 'tvBodyHeight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeasureActivity target = this.target;
    // A second unbind throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are reset; the local copy keeps the activity reachable
    // for the resets below.
    this.target = null;

    // Dropping these references lets the views be released with the layout even if the activity
    // object lives on.
    target.ivHead = null;
    target.tvAge = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.ivSex = null;
    target.tvShoulder = null;
    target.tvUpperArm = null;
    target.tvThigh = null;
    target.tvKnee = null;
    target.tvCalf = null;
    target.tvHead = null;
    target.tvNeck = null;
    target.tvChest = null;
    target.tvWaist = null;
    target.tvAbdominal = null;
    target.tvHip = null;
    target.tvArmLength = null;
    target.tvNave = null;
    target.tvBodyHeight = null;
  }
}
