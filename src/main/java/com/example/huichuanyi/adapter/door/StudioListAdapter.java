/*
 * Binds each studio to a list row: name, area, distance, score, sales count, introduction, level
 * badges, a monthly-star badge and a circular avatar loaded through the Glide helper. It starts
 * with no data. Each known level code sets both badge images and their visibility, while the star
 * badge is shown or hidden from a boolean on every bind.
 */
package com.example.huichuanyi.adapter.door;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.door.StudioBean;
import com.example.huichuanyi.util.StringUtils;
import com.example.huichuanyi.util.TYTool;
import com.example.huichuanyi.util.glide.GlideUtils;

public class StudioListAdapter extends BaseQuickAdapter<StudioBean.ListBean, BaseViewHolder> {

    public StudioListAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudioBean.ListBean item) {

        // The raw distance is divided by 1000.0 before formatting, so 2350 becomes 2.35 and is
        // then shown with a km suffix.
        String distance = TYTool.getFormatPrice(item.getDistance() / 1000.0);

        helper.setText(R.id.tv_studioL_name, item.getName())
                .setText(R.id.tv_studioL_area, item.getCountryName())
                .setText(R.id.tv_studioL_distance, distance.concat("km"))
                .setText(R.id.tv_studioL_score, String.valueOf(item.getScore()).concat("星"))
                .setText(R.id.tv_studioL_sales, String.valueOf(item.getSales()).concat("单"));

        TextView tv = helper.getView(R.id.tv_studioL_introduction);
        String introduction = item.getIntroduction();
        // A null or empty introduction falls back to a placeholder text instead of a blank line.
        if (StringUtils.isNullOrEmpty(introduction)) {
            tv.setText("暂无简介");
        } else {
            tv.setText(introduction);
        }

        ImageView levelS = helper.getView(R.id.iv_studioL_level_s);
        ImageView levelL = helper.getView(R.id.iv_studioL_level_l);
        // 设置工作室等级
        String levelCode = item.getLevelCode();
        // Internship hides both badges; the other three known codes show both and swap in the
        // matching small and large drawables. Any other code takes the default branch and changes
        // neither view.
        switch (levelCode) {
            case "Internship":  // 实习工作室
                levelS.setVisibility(View.GONE);
                levelL.setVisibility(View.GONE);
                break;
            case "Authentication":  // 认证工作室
                levelS.setVisibility(View.VISIBLE);
                levelL.setVisibility(View.VISIBLE);
                levelS.setImageResource(R.drawable.studio_authentication_s);
                levelL.setImageResource(R.drawable.studio_authentication_l);
                break;
            case "HighGrade":   // 高质工作室
                levelS.setVisibility(View.VISIBLE);
                levelL.setVisibility(View.VISIBLE);
                levelS.setImageResource(R.drawable.studio_high_s);
                levelL.setImageResource(R.drawable.studio_high_l);
                break;
            case "Senior":   // 高级工作室
                levelS.setVisibility(View.VISIBLE);
                levelL.setVisibility(View.VISIBLE);
                levelS.setImageResource(R.drawable.studio_senior_s);
                levelL.setImageResource(R.drawable.studio_senior_l);
                break;
            default:
                break;

        }
        // 设置月优工作室
        boolean monthStar = item.isMonthStar();
        ImageView imgStart = helper.getView(R.id.iv_studioL_start);
        // Set in both branches because rows are recycled and could otherwise keep the badge of an
        // earlier item.
        if (monthStar) {
            imgStart.setVisibility(View.VISIBLE);
        } else {
            imgStart.setVisibility(View.GONE);
        }

        ImageView imgHead = helper.getView(R.id.iv_studioL_head);
        GlideUtils.loadCircle(mContext, item.getHeadPicUrl(), imgHead, R.drawable.error_head);

    }

}
