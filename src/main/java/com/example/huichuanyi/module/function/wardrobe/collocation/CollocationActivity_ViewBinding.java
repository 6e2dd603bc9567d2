/*
 * Connects CollocationActivity to its layout. The constructor looks up the five annotated views by
 * id and assigns them to the activity's fields. It also wires the add, preview-back and
 * preview-delete views to call onClicked. Those three click views are kept in fields so unbind can
 * detach their listeners later. unbind nulls the activity's view fields and may run only once; a
 * second call throws IllegalStateException.
 */
package com.example.huichuanyi.module.function.wardrobe.collocation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;
import com.example.huichuanyi.wigdet.NoDataView;

public class CollocationActivity_ViewBinding implements Unbinder {
  private CollocationActivity target;

  private View tvAddView;
  private View ivPreviewBackView;
  private View ivPreviewDeleteView;

  @UiThread
  public CollocationActivity_ViewBinding(CollocationActivity target) {
    // Uses the activity's decor view as the search root, so any view in its window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollocationActivity_ViewBinding(final CollocationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has the wrong type; the
    // string names the field in that error.
    target.rvCollocation = Utils.findRequiredViewAsType(source, R.id.rv_collocation, "field 'rvCollocation'", RecyclerView.class);
    target.rlPreview = Utils.findRequiredViewAsType(source, R.id.rl_collocation_preview, "field 'rlPreview'", RelativeLayout.class);
    target.tvPreviewTime = Utils.findRequiredViewAsType(source, R.id.tv_collocation_preview_time, "field 'tvPreviewTime'", TextView.class);
    target.ivPreviewImage = Utils.findRequiredViewAsType(source, R.id.iv_collocation_preview_image, "field 'ivPreviewImage'", ImageView.class);
    target.ndvNoData = Utils.findRequiredViewAsType(source, R.id.ndv_collocation, "field 'ndvNoData'", NoDataView.class);
    view = Utils.findRequiredView(source, R.id.tv_collocation_add, "method 'onClicked'");
    tvAddView = view;
    // Each click reaches doClick, which forwards the clicked view so onClicked can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collocation_preview_back, "method 'onClicked'");
    ivPreviewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collocation_preview_delete, "method 'onClicked'");
    ivPreviewDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollocationActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCollocation = null;
    target.rlPreview = null;
    target.tvPreviewTime = null;
    target.ivPreviewImage = null;
    target.ndvNoData = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners, which refer to the activity.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    ivPreviewBackView.setOnClickListener(null);
    ivPreviewBackView = null;
    ivPreviewDeleteView.setOnClickListener(null);
    ivPreviewDeleteView = null;
  }
}
