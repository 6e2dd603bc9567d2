/*
 * Wires MyWardrobeActivity's six image buttons to its onClicked method and undoes that wiring.
 * Each view is found by id under the root, given a debouncing click listener that forwards the
 * clicked view, and kept in a field. unbind() uses those fields to remove each listener and drop
 * the reference. The one-argument constructor uses the window's decor view as the root.
 */
package com.example.huichuanyi.module.function.wardrobe.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;

public class MyWardrobeActivity_ViewBinding implements Unbinder {
  private MyWardrobeActivity target;

  /**
   * Held only so unbind() can detach this view's listener; the other five view fields serve the
   * same purpose.
   */
  private View viewFamily;

  private View viewManager;

  private View viewStatistics;

  private View viewTravel;

  private View viewUp;

  private View viewMatching;

  @UiThread
  public MyWardrobeActivity_ViewBinding(MyWardrobeActivity target) {
    // The decor view is the root of the whole window, so every button in the activity's layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWardrobeActivity_ViewBinding(final MyWardrobeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks this id; the quoted text names the target
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_wardrobe_family, "method 'onClicked'");
    viewFamily = view;
    // Butterknife's debouncing listener drops a click that follows another bound click within the
    // same frame. Otherwise it forwards the view so onClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wardrobe_manager, "method 'onClicked'");
    viewManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wardrobe_statistics, "method 'onClicked'");
    viewStatistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wardrobe_travel, "method 'onClicked'");
    viewTravel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wardrobe_up, "method 'onClicked'");
    viewUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wardrobe_matching, "method 'onClicked'");
    viewMatching = view;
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
    // A second unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops these views from calling onClicked on an activity that has
    // already been unbound.
    viewFamily.setOnClickListener(null);
    viewFamily = null;
    viewManager.setOnClickListener(null);
    viewManager = null;
    viewStatistics.setOnClickListener(null);
    viewStatistics = null;
    viewTravel.setOnClickListener(null);
    viewTravel = null;
    viewUp.setOnClickListener(null);
    viewUp = null;
    viewMatching.setOnClickListener(null);
    viewMatching = null;
  }
}
