/*
 * Shows full-screen image previews as pager pages, loading the URL at each view's index into that
 * view through the Glide helper with the error_bg drawable as placeholder. The view list sets the
 * page count, so the URL list must hold at least as many entries. A page's view is added to the
 * container when it is instantiated and removed when it is destroyed. Every page reports
 * POSITION_NONE, so a data-set change rebuilds all pages.
 */
package com.example.huichuanyi.adapter.door;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.huichuanyi.R;
import com.example.huichuanyi.util.glide.GlideUtils;

import java.util.List;

public class PreviewPicsPagerAdapter extends PagerAdapter {

    /**
     * Views are reused by index, not inflated, so a position always gets the same ImageView
     * instance.
     */
    private List<ImageView> mImages;

    // 图片路径
    private List<String> mData;

    private Context context;

    public PreviewPicsPagerAdapter(Context context, List<ImageView> images, List<String> urls) {
        mImages = images;
        mData = urls;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each position takes its own view and the URL at the same index.
        ImageView imageView = mImages.get(position);
        GlideUtils.loadNormal(context, mData.get(position), imageView, R.drawable.error_bg);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER); // 重点设置这条，保证图片水平居中，如果不需要可以不设置
        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

}
