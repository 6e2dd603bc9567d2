/*
 * Shows material labels as a single-select list. Each row is drawn checked or unchecked by
 * comparing its layout position with one static checked position. Callers move that position with
 * toggleCheckPosition and then have to refresh the adapter, because toggling alone redraws
 * nothing.
 */
package com.example.huichuanyi.adapter.wardrobe;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.wardrobe.ClothesLabelBean;

import java.util.List;

public class ScreenMaterialAdapter extends BaseQuickAdapter<ClothesLabelBean,BaseViewHolder> {
    /**
     * Static, so every instance of this class shares one checked position, and it outlives any
     * single adapter; -1 means nothing is checked.
     */
    private static  int mCheckPosition = -1;

    public ScreenMaterialAdapter(int layoutResId, @Nullable List<ClothesLabelBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ClothesLabelBean item) {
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
     * Picking the checked position again clears it: with 3 checked, toggle(3) gives -1, while
     * toggle(5) moves the check to 5.
     */
    public static void toggleCheckPosition(int checkPosition) {
        if (mCheckPosition == checkPosition){
            mCheckPosition = -1;
        }else{
            mCheckPosition = checkPosition;
        }
    }
}
