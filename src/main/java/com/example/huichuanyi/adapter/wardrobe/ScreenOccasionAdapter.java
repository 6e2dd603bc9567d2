/*
 * Lists occasion labels as a single-select group. Each row turns white on the checked background
 * only when its layout position equals the class-wide checked position. After calling
 * toggleCheckPosition, callers must refresh the adapter so the rows bind again and pick up the
 * change.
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

public class ScreenOccasionAdapter extends BaseQuickAdapter<ClothesLabelBean,BaseViewHolder> {
    /**
     * Shared by all instances because it is static; it keeps its value across adapters, and -1
     * stands for no selection.
     */
    private static  int mCheckPosition = -1;

    public ScreenOccasionAdapter(int layoutResId, @Nullable List<ClothesLabelBean> data) {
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
     * A second tap on the same position deselects it: with 2 checked, toggle(2) leaves -1, and
     * toggle(4) checks 4 instead.
     */
    public static void toggleCheckPosition(int checkPosition) {
        if (mCheckPosition == checkPosition){
            mCheckPosition = -1;
        }else{
            mCheckPosition = checkPosition;
        }
    }
}
