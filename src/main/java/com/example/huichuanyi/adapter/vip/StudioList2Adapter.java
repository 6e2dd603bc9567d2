/*
 * Fills studio list rows with name, country, distance, score, sales count, introduction and a head
 * picture, all read from StudioBean.ListBean; the list starts empty and is filled later through
 * the base adapter.
 */
package com.example.huichuanyi.adapter.vip;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.door.StudioBean;
import com.example.huichuanyi.util.StringUtils;
import com.example.huichuanyi.util.TYTool;
import com.example.huichuanyi.util.glide.GlideUtils;

/**
 * 进入Studio列表
 */
public class StudioList2Adapter extends BaseQuickAdapter<StudioBean.ListBean, BaseViewHolder> {

    public StudioList2Adapter(int layoutResId) {
        // BaseQuickAdapter turns null data into an empty list, so no rows show until data is set.
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudioBean.ListBean item) {

        // Divides the distance by 1000 before labelling it "km", so the raw value is treated as
        // metres; for example, 2500 becomes 2.5 before formatting.
        String distance = TYTool.getFormatPrice(item.getDistance() / 1000.0);

        helper.setText(R.id.tv_studioL2_name,item.getName())
                .setText(R.id.tv_studioL2_city,item.getCountryName())
                .setText(R.id.tv_studioL2_distance,distance.concat("km"))
                .setText(R.id.tv_studioL2_score,String.valueOf(item.getScore()).concat("星"))
                .setText(R.id.tv_studioL2_sales,String.valueOf(item.getSales()).concat("单"));

        TextView textView = helper.getView(R.id.tv_studioL2_introduce);
        String introduction = item.getIntroduction();

        // Null and empty introductions both show the fixed placeholder text instead of a blank
        // field.
        if(StringUtils.isNullOrEmpty(introduction)){
            textView.setText("暂无简介");
        } else{
            textView.setText(introduction);
        }
        // The head picture loads through GlideUtils, with error_head as the fallback drawable.
        GlideUtils.loadNormal(mContext,item.getHeadPicUrl(),helper.getView(R.id.iv_studioL2_head),R.drawable.error_head);
    }
}
