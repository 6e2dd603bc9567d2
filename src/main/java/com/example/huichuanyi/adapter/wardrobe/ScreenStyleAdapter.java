/*
 * Lists style entries as a single-select group, drawing a row checked when its layout position
 * matches a static checked position and unchecked otherwise. The selection changes only through
 * toggleCheckPosition, and a following adapter refresh is what makes it visible on screen.
 */
package com.example.huichuanyi.adapter.wardrobe;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.wardrobe.ClothesStyleBean;

import java.util.List;

public class ScreenStyleAdapter extends BaseQuickAdapter<ClothesStyleBean.ClothStylesBean,BaseViewHolder> {
    /**
     * Static, so all instances of this adapter share one selection, and it persists beyond a
     * single adapter; -1 marks no style chosen.
     */
    private static  int mCheckPosition = -1;

    public ScreenStyleAdapter(int layoutResId, @Nullable List<ClothesStyleBean.ClothStylesBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ClothesStyleBean.ClothStylesBean item) {
        helper.setText(R.id.tv_screen_occasion,item.getName());
        TextView textView = helper.getView(R.id.tv_screen_occasion);
        int layoutPosition = helper.getLayoutPosition();
        if (mCheckPosition == layoutPosition){
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setBackgroundResource(R.drawable.label_bg_check);
        }else {
            textView.setTextColor(Color.parseColor("#000000"));
            textView.setBackgroundResource(R.drawable.label_bg_un_check);
        }
    }
    /**
     * Choosing the checked position again unchecks it: with 0 checked, toggle(0) gives -1, and
     * toggle(2) moves the check to 2.
     */
    public static void toggleCheckPosition(int checkPosition) {
        if (mCheckPosition == checkPosition){
            mCheckPosition = -1;
        }else{
            mCheckPosition = checkPosition;
        }
    }
}
