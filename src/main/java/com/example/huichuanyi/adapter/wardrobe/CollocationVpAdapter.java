/*
 * A ViewPager adapter with one page per drawable id in mData. Each page inflates
 * item_vp_collocation and shows that drawable in iv_person. Each time the pager picks its primary
 * page, setPrimaryItem caches that page and its two image views. The getters let the host reach
 * the page on screen; they return null before the first setPrimaryItem call.
 */
package com.example.huichuanyi.adapter.wardrobe;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.huichuanyi.R;

import java.util.List;

/**
 * 设置待搭配viewPager的适配器
 */
public class CollocationVpAdapter extends PagerAdapter {

    private List<Integer> mData;
    private RelativeLayout mCurrentView; //缓存当前item项
    private ImageView jacketView; //衣服
    private ImageView jeansView; //裤子

    public CollocationVpAdapter(List<Integer> data) {
        this.mData = data;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so the list passed to the constructor also decides
        // how many pages exist.
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity works here because instantiateItem returns the inflated view itself as the page
        // key.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the view is enough; nothing else holds per-page state apart from the cached
        // current page.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View itemView;
        itemView = LayoutInflater.from(container.getContext())
                        .inflate(R.layout.item_vp_collocation,container,false);
        // Tags the page view with its position index so it can be matched back to a page.
        itemView.setTag(position);

        ImageView imageView = itemView.findViewById(R.id.iv_person);
        imageView.setImageResource(mData.get(position));

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        // The cast requires the root of item_vp_collocation to be a RelativeLayout; any other root
        // type throws ClassCastException.
        mCurrentView = (RelativeLayout) object;
        // Looked up again on every primary change, so the two image fields always belong to the
        // page currently shown.
        jacketView=mCurrentView.findViewById(R.id.mv_one);
        jeansView=mCurrentView.findViewById(R.id.mv_two);
    }

    public RelativeLayout getmCurrentView() {
        return mCurrentView;
    }

    public ImageView getJacketView() {
        return jacketView;
    }

    public ImageView getJeansView() {
        return jeansView;
    }

}
