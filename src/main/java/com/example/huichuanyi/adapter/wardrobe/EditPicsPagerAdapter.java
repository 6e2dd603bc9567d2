/*
 * A ViewPager adapter that shows clothes pictures: each page reuses an ImageView from a supplied
 * pool and loads the picture URL of the data item at that position. Returning POSITION_NONE makes
 * notifyDataSetChanged rebuild every page, so the pictures reload.
 */
package com.example.huichuanyi.adapter.wardrobe;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.wardrobe.ClothesQueryBean;
import com.example.huichuanyi.util.glide.GlideUtils;

import java.util.List;

/**
 * 编辑衣服图片的ViewPager适配器
 */

public class EditPicsPagerAdapter extends PagerAdapter {

    private List<ImageView> mImages;
    private List<ClothesQueryBean.ListBean> mData;
    private Context context;

    public EditPicsPagerAdapter(Context context, List<ImageView> images, List<ClothesQueryBean.ListBean> data) {
        this.mImages = images;
        this.mData = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count comes from the image pool, not from mData, so mData must have an entry
        // for every pool index.
        return mImages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        ((ViewPager) container).removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Wraps the position onto four pool slots; for example, position 5 uses mImages.get(1)
        // while still loading mData.get(5).
        int imageIndex = position % 4;
        ImageView imageView = mImages.get(imageIndex);
        GlideUtils.loadNormal(context,mData.get(position).getPicUrl(),imageView,R.drawable.error_bg);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Index 0 inserts the image at the front of the container's children.
        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reports every page as changed, so a data refresh destroys and re-instantiates all pages
        // instead of keeping the old images.
        return POSITION_NONE;
    }

}
