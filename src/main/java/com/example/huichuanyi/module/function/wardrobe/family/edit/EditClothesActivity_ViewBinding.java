/*
 * Binds an EditClothesActivity's pager, chip row and edit label to its fields, and sends clicks on
 * four views to the activity's one onClicked handler. The one-argument constructor searches the
 * activity window's decor view, and the other accepts any root. Every lookup is required, so a
 * missing id or a wrong view type throws at bind time. unbind clears the three fields and four
 * listeners, and a second call throws.
 */
package com.example.huichuanyi.module.function.wardrobe.family.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;

public class EditClothesActivity_ViewBinding implements Unbinder {
  private EditClothesActivity target;

  /**
   * The four View fields exist only so unbind can detach each click listener.
   */
  private View tvEditView;

  private View ivBackView;

  private View ivDeleteView;

  private View tvMoveView;

  @UiThread
  public EditClothesActivity_ViewBinding(EditClothesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditClothesActivity_ViewBinding(final EditClothesActivity target, View source) {
    this.target = target;

    View view;
    target.vpEdit = Utils.findRequiredViewAsType(source, R.id.vp_edit, "field 'vpEdit'", ViewPager.class);
    target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
    // The edit label is both a field and a click source, so it is found once as a View and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_edit_edit, "field 'tvEdit' and method 'onClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // Debouncing drops a second click that arrives before the first is handled, so a double tap
    // opens the popup or dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Back, delete and move have handlers but no fields, and onClicked tells all four apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.iv_edit_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_delete, "method 'onClicked'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_move, "method 'onClicked'");
    tvMoveView = view;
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
    EditClothesActivity target = this.target;
    // Reaching this line with target already null means unbind was called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpEdit = null;
    target.ll_edit = null;
    target.tvEdit = null;

    // Detaching the listeners drops the views' references to the anonymous listeners that hold the
    // final target.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvMoveView.setOnClickListener(null);
    tvMoveView = null;
  }
}
