/*
 * Shows the outfit entries for one day, each with its picture loaded by URL and its creation time
 * as text; the list starts empty until data is set.
 */
package com.example.huichuanyi.adapter.wardrobe;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.wardrobe.CollocationBean;
import com.example.huichuanyi.util.glide.GlideUtils;

/**
 * 显示某一天的搭配内容
 */

public class CollocationAdapter extends BaseQuickAdapter<CollocationBean, BaseViewHolder> {

    public CollocationAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollocationBean item) {

        // Loading goes through GlideUtils, with error_bg shown when the picture cannot load.
        GlideUtils.loadNormal(mContext, item.getPicUrl(),
                (ImageView) helper.getView(R.id.iv_collocation_image),R.drawable.error_bg);
        helper.setText(R.id.tv_collocation_time, item.getCreateTime());

    }
}
