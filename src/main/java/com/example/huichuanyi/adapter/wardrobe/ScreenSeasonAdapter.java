/*
 * Lists season labels as a single-select group, comparing each row's layout position with one
 * static checked position to choose the checked or unchecked colours and background.
 * toggleCheckPosition changes only that value, so the caller must refresh the adapter for the rows
 * to redraw.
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

public class ScreenSeasonAdapter extends BaseQuickAdapter<ClothesLabelBean,BaseViewHolder> {
    /**
     * Static, so each instance of the class reads and writes the same value; -1 means no season is
     * selected.
     */
    private static  int mCheckPosition = -1;

    public ScreenSeasonAdapter(int layoutResId, @Nullable List<ClothesLabelBean> data) {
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
     * Tapping the current position clears the selection: with 1 checked, toggle(1) sets -1, while
     * toggle(6) moves the check to 6.
     */
    public static void toggleCheckPosition(int checkPosition) {
        if (mCheckPosition == checkPosition){
            mCheckPosition = -1;
        }else{
            mCheckPosition = checkPosition;
        }
    }
}
