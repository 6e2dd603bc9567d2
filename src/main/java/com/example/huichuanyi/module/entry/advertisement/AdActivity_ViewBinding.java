/*
 * Connects AdActivity to its layout. The constructor finds the banner container and the skip label
 * and stores them in the activity's fields. It gives the skip label a debounced listener that
 * calls onClicked. unbind nulls both fields, removes the listener and clears the target. A second
 * unbind call throws IllegalStateException.
 */
package com.example.huichuanyi.module.entry.advertisement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;
import com.youth.banner.Banner;

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  private View tvAdView;

  @UiThread
  public AdActivity_ViewBinding(AdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdActivity_ViewBinding(final AdActivity target, View source) {
    this.target = target;

    View view;
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.banner_ad_container, "field 'bannerAd'", Banner.class);
    // The skip label is both the tvAd field and the click target, so one lookup is cast into the
    // field and also kept for detaching its listener.
    view = Utils.findRequiredView(source, R.id.tv_ad_skip_time, "field 'tvAd' and method 'onClicked'");
    target.tvAd = Utils.castView(view, R.id.tv_ad_skip_time, "field 'tvAd'", TextView.class);
    tvAdView = view;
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
    AdActivity target = this.target;
    // target is nulled on the first call, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerAd = null;
    target.tvAd = null;

    tvAdView.setOnClickListener(null);
    tvAdView = null;
  }
}
