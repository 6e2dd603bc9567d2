/*
 * Lists service price options as text chips, painting the one at the checked position white on a
 * red outline and the rest black on a grey outline. The checked position is set from outside
 * through a static setter and only shows on the next bind, so callers refresh the list after
 * setting it.
 */
package com.example.huichuanyi.adapter.door;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.door.ServicePriceBean;

import java.util.List;

public class SelectCountAdapter extends BaseQuickAdapter<ServicePriceBean, BaseViewHolder> {

    /**
     * Static, so one checked position is shared by every instance; -1 matches no row and leaves
     * all chips grey.
     */
    private static int mCheckPosition = -1;

    public SelectCountAdapter(int layoutResId, @Nullable List<ServicePriceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServicePriceBean item) {

        helper.setText(R.id.tv_studioD_clothes_section, item.getName());
        TextView tv = helper.getView(R.id.tv_studioD_clothes_section);
        // The layout position includes any header rows, so the value passed to setCheckPosition has to
        // count them as well.
        int mPosition = helper.getLayoutPosition();
        if (mCheckPosition == mPosition) {
            tv.setTextColor(Color.parseColor("#FFFFFF"));
            tv.setBackgroundResource(R.drawable.stroke_red);
        } else {
            tv.setTextColor(Color.parseColor("#000000"));
            tv.setBackgroundResource(R.drawable.stroke_grey);
        }

    }

    /**
     * 传入选中ClothesSection的position
     */
    public static void setCheckPosition(int checkPosition) {
        mCheckPosition = checkPosition;
    }
}
