/*
 * Connects DatumActivity's view fields to views in its layout and routes clicks on five views to
 * its onClicked method, then undoes both in unbind. The constructor looks up each required view by
 * id under a root view and assigns it to the activity's field. The views that also take clicks are
 * kept in fields of this class. unbind must be called once, after the activity is done with its
 * views, and clears the activity's fields and every click listener set here.
 */
package com.example.huichuanyi.module.customer.personal.datum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;

public class DatumActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private DatumActivity target;

  /**
   * Clickable views are held here as well as in the activity, so unbind can still remove their
   * listeners after the activity's fields are cleared.
   */
  private View tvCityView;

  private View etPhoneView;

  private View tvOccupationView;

  private View tvBirthView;

  private View tvCommitView;

  @UiThread
  public DatumActivity_ViewBinding(DatumActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DatumActivity_ViewBinding(final DatumActivity target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is absent, or, for the AsType and cast variants, if
    // the view has another class; the quoted text names the field or method in that error.
    View view;
    target.rvColor = Utils.findRequiredViewAsType(source, R.id.rv_datum_color, "field 'rvColor'", RecyclerView.class);
    target.rvPersonality = Utils.findRequiredViewAsType(source, R.id.rv_datum_personality, "field 'rvPersonality'", RecyclerView.class);
    target.rvExpect = Utils.findRequiredViewAsType(source, R.id.rv_datum_expect, "field 'rvExpect'", RecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_datum_name, "field 'etName'", EditText.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_datum_female, "field 'rbFemale'", RadioButton.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_datum_male, "field 'rbMale'", RadioButton.class);
    // The city, phone, occupation and birth views both fill a field and take a click, so each is
    // found once, cast separately and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_datum_city, "field 'tvCity' and method 'onClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_datum_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // The debouncing listener ignores further taps until its posted re-enable runs on the main
    // thread, so a fast double tap reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClicked, which must tell the views apart by the view
        // passed in, for example by its id.
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_datum_phone, "field 'etPhone' and method 'onClicked'");
    target.etPhone = Utils.castView(view, R.id.et_datum_phone, "field 'etPhone'", EditText.class);
    etPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_datum_height, "field 'etHeight'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_datum_weight, "field 'etWeight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_datum_occupation, "field 'tvOccupation' and method 'onClicked'");
    target.tvOccupation = Utils.castView(view, R.id.tv_datum_occupation, "field 'tvOccupation'", TextView.class);
    tvOccupationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.etBusiness = Utils.findRequiredViewAsType(source, R.id.et_datum_business, "field 'etBusiness'", EditText.class);
    target.etSocial = Utils.findRequiredViewAsType(source, R.id.et_datum_social, "field 'etSocial'", EditText.class);
    target.etLeisure = Utils.findRequiredViewAsType(source, R.id.et_datum_leisure, "field 'etLeisure'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_datum_birth, "field 'tvBirth' and method 'onClicked'");
    target.tvBirth = Utils.castView(view, R.id.tv_datum_birth, "field 'tvBirth'", TextView.class);
    tvBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The commit view has no activity field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_datum_commit, "method 'onClicked'");
    tvCommitView = view;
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
    DatumActivity target = this.target;
    // Throws instead of returning quietly, so a second unbind is reported.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvColor = null;
    target.rvPersonality = null;
    target.rvExpect = null;
    target.etName = null;
    target.rbFemale = null;
    target.rbMale = null;
    target.tvCity = null;
    target.etPhone = null;
    target.etHeight = null;
    target.etWeight = null;
    target.tvOccupation = null;
    target.etBusiness = null;
    target.etSocial = null;
    target.etLeisure = null;
    target.tvBirth = null;

    // Clearing each listener drops the reference from that view to the activity.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    etPhoneView.setOnClickListener(null);
    etPhoneView = null;
    tvOccupationView.setOnClickListener(null);
    tvOccupationView = null;
    tvBirthView.setOnClickListener(null);
    tvBirthView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
