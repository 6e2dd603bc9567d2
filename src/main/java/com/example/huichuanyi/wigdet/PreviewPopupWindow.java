/*
 * Full-screen popup that pages through one view per entry of the string list. The constructor
 * loads the layout and wires the back button. On each show, a new pager adapter is built with one
 * blank ImageView per entry, and the pager jumps to the requested position. Calling show while the
 * popup is already open closes it instead.
 */
package com.example.huichuanyi.wigdet;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.door.PreviewPicsPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PreviewPopupWindow extends PopupWindow {

    private Context mContext;
    /**
     * Read on every showing, so changes made to this list between showings show up in the pager.
     */
    private List<String> mData;
    private ViewPager viewPager;
    private PreviewPicsPagerAdapter previewPicsPagerAdapter;
    private List<ImageView> mImages;

    public PreviewPopupWindow(Context context, List<String> data) {
        mContext = context;
        mData = data;
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_preview, null);
        initPop(view);
        initView(view);
    }

    private void initPop(View view) {
        // 设置弹窗外观
        setContentView(view);
        // The full-screen size and transparent background set below make the preview cover the
        // screen.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // 点击非退出
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 进入动画
        setAnimationStyle(R.style.AnimationPreview);
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.vp_preview);
        ImageView imageView = view.findViewById(R.id.iv_preview_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 显示弹窗
     */
    public void showPopupWindow(View parent, int position) {
        if (!this.isShowing()) {
            // 绑定数据
            bindUI(position);
            // 设置显示
            showAtLocation(parent, Gravity.TOP, 0, 0);
        } else {
            this.dismiss();
        }
    }

    private void bindUI(int position) {
        // A new image list and adapter are made on every showing, so pages from an earlier showing
        // are not reused.
        mImages = new ArrayList<>();
        previewPicsPagerAdapter = new PreviewPicsPagerAdapter(mContext, mImages, mData);
        viewPager.setAdapter(previewPicsPagerAdapter);
        // One ImageView per entry; for example, 4 strings give 4 pages, indexed 0 to 3.
        for (int i = 0, size = mData.size(); i < size; i++) {
            ImageView imageView = new ImageView(mContext);
            mImages.add(imageView);
        }
        // The views are added after setAdapter, so the pager is told the data changed before it
        // jumps.
        previewPicsPagerAdapter.notifyDataSetChanged();
        // position should be an index into mData.
        viewPager.setCurrentItem(position);
    }

}
