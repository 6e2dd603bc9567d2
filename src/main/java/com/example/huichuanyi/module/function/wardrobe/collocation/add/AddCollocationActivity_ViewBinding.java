/*
 * Butter Knife binding for the add-collocation screen. The constructor finds the activity's views
 * under a root view and fills six of its fields. It also sends clicks on five views (jacket image,
 * jeans image, male, female and save) to target.onClicked through debouncing listeners. unbind
 * reverses all of this exactly once.
 */
package com.example.huichuanyi.module.function.wardrobe.collocation.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;

public class AddCollocationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks bindings that are already cleared.
   */
  private AddCollocationActivity target;

  /**
   * The clickable views are kept in fields like this one so that unbind can remove their
   * listeners.
   */
  private View ivJacketView;

  private View ivJeansView;

  private View btnMaleView;

  private View btnFemaleView;

  private View tvSaveView;

  @UiThread
  public AddCollocationActivity_ViewBinding(AddCollocationActivity target) {
    // With no explicit root, views are looked up in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCollocationActivity_ViewBinding(final AddCollocationActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error that names the field when the id is not in the layout,
    // rather than leaving the field null.
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_collocation_sex, "field 'llSex'", LinearLayout.class);
    // One lookup serves both the ivJacket field and its click handler.
    view = Utils.findRequiredView(source, R.id.iv_collocation_jacket, "field 'ivJacket' and method 'onClicked'");
    target.ivJacket = Utils.castView(view, R.id.iv_collocation_jacket, "field 'ivJacket'", ImageView.class);
    ivJacketView = view;
    // The debouncing listener drops a click that arrives before the previous one has been reset on
    // the main thread, so a fast double tap calls onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collocation_jeans, "field 'ivJeans' and method 'onClicked'");
    target.ivJeans = Utils.castView(view, R.id.iv_collocation_jeans, "field 'ivJeans'", ImageView.class);
    ivJeansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    target.rvJeans = Utils.findRequiredViewAsType(source, R.id.rv_collocation_jeans, "field 'rvJeans'", RecyclerView.class);
    target.rvJacket = Utils.findRequiredViewAsType(source, R.id.rv_collocation_jacket, "field 'rvJacket'", RecyclerView.class);
    target.vpCollocation = Utils.findRequiredViewAsType(source, R.id.vp_add_collocation, "field 'vpCollocation'", ViewPager.class);
    // The male, female and save views get no activity field. They are only kept here so their
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.btn_collocation_male, "method 'onClicked'");
    btnMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collocation_female, "method 'onClicked'");
    btnFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_save, "method 'onClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCollocationActivity target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are set to null before the listeners are removed, so the activity
    // no longer holds views once unbound.
    target.llSex = null;
    target.ivJacket = null;
    target.ivJeans = null;
    target.rvJeans = null;
    target.rvJacket = null;
    target.vpCollocation = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    ivJacketView.setOnClickListener(null);
    ivJacketView = null;
    ivJeansView.setOnClickListener(null);
    ivJeansView = null;
    btnMaleView.setOnClickListener(null);
    btnMaleView = null;
    btnFemaleView.setOnClickListener(null);
    btnFemaleView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
