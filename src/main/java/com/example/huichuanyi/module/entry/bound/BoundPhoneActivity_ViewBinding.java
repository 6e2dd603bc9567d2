/*
 * Connects BoundPhoneActivity to its layout. The constructor looks up the avatar, name, phone
 * field, code field and get-code label into the activity's fields. It gives the get-code label and
 * the bind button debounced listeners that both call onClicked, and the activity tells them apart
 * by view id. unbind nulls every field, removes both listeners and clears the target. A second
 * unbind call throws IllegalStateException because target is already null.
 */
package com.example.huichuanyi.module.entry.bound;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;

public class BoundPhoneActivity_ViewBinding implements Unbinder {
  private BoundPhoneActivity target;

  private View tvGetView;

  private View tvGoView;

  @UiThread
  public BoundPhoneActivity_ViewBinding(BoundPhoneActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoundPhoneActivity_ViewBinding(final BoundPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_bound_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_bound_name, "field 'tvName'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_bound_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_bound_code, "field 'etCode'", EditText.class);
    // The get-code label is both the tvGet field and a click target, so one lookup serves both and
    // the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_bound_get, "field 'tvGet' and method 'onClicked'");
    target.tvGet = Utils.castView(view, R.id.tv_bound_get, "field 'tvGet'", TextView.class);
    tvGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The bind button has no field in the activity, so it is kept here only so that its listener
    // can be removed.
    view = Utils.findRequiredView(source, R.id.tv_bound_go, "method 'onClicked'");
    tvGoView = view;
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
    BoundPhoneActivity target = this.target;
    // The first unbind call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGet = null;

    // Listeners are removed as well as fields, so the views no longer call into the activity after
    // unbinding.
    tvGetView.setOnClickListener(null);
    tvGetView = null;
    tvGoView.setOnClickListener(null);
    tvGoView = null;
  }
}
