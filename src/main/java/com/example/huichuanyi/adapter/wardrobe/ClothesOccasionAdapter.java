/*
 * Shows occasion label names in rows, painting the row at the static selected position red and the
 * others black; the selection lives in one static field shared by every instance.
 */
package com.example.huichuanyi.adapter.wardrobe;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.wardrobe.ClothesLabelBean;

import java.util.List;

/**
 * 选择服装场合
 */

public class ClothesOccasionAdapter extends BaseQuickAdapter<ClothesLabelBean, BaseViewHolder> {

    /**
     * -1 means no selection, because a layout position is never negative; being static, the value
     * persists across instances.
     */
    private static int mCheckPosition = -1;


    public ClothesOccasionAdapter(int layoutResId, @Nullable List<ClothesLabelBean> data) {
        super(layoutResId, data);
    }

    /**
     * Only stores the index; the list must be rebound before the new highlight appears.
     */
    public static void setCheckPosition(int mCheckPosition) {
        ClothesOccasionAdapter.mCheckPosition = mCheckPosition;
    }


    @Override
    protected void convert(BaseViewHolder helper, ClothesLabelBean item) {

        helper.setText(R.id.tv_season_item,item.getName());
        TextView tvSeason = helper.getView(R.id.tv_season_item);

        int layoutPosition = helper.getLayoutPosition();
        // Always sets one of the two backgrounds, since a reused row may still carry the other
        // one.
        if(mCheckPosition==layoutPosition){
            tvSeason.setBackgroundResource(R.drawable.et_red_bg);
        }else {
            tvSeason.setBackgroundResource(R.drawable.et_black_bg);
        }
    }
}
