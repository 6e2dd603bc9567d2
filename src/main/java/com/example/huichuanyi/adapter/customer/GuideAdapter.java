/*
 * Pager adapter over a ready-made list of ImageViews. When the pager asks for a page, it adds that
 * position's view to the container and returns the view as the page's key. It removes the same
 * view when the page is destroyed.
 */
package com.example.huichuanyi.adapter.customer;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class GuideAdapter extends PagerAdapter {

    private List<ImageView> mImageViews;

    public GuideAdapter(List<ImageView> mImageViews) {
        this.mImageViews = mImageViews;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages rather than throwing.
        return mImageViews == null ? 0 : mImageViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(mImageViews.get(position));
        return mImageViews.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(mImageViews.get(position));
    }

}
