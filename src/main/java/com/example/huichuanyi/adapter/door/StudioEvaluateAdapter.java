/*
 * Binds studio evaluations to rows, showing the customer nickname, content, time and score; it
 * starts with no data, so items arrive later through the base adapter.
 */
package com.example.huichuanyi.adapter.door;

import android.view.View;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.door.StudioEvaluateBean;

public class StudioEvaluateAdapter extends BaseQuickAdapter<StudioEvaluateBean.ListBean, BaseViewHolder> {

    public StudioEvaluateAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudioEvaluateBean.ListBean item) {

        helper.setText(R.id.tv_evaluate_name, item.getCustomerNickName())
                .setText(R.id.tv_evaluate_content, item.getEvaluateContent())
                .setText(R.id.tv_evaluate_time, item.getEvaluateTime());
        RatingBar ratingBar = helper.getView(R.id.rating_evaluate);
        // The score goes to setRating unchanged, so it is drawn on the rating bar's own star
        // scale.
        ratingBar.setRating(item.getEvaluateScore());
    }


    @Override
    public int addHeaderView(View header) {
        return super.addHeaderView(header);
    }


}
