/*
 * Shows studio photos, one URL string per row, each loaded into the row's image view through the
 * shared Glide helper with the error_bg drawable passed as placeholder.
 */
package com.example.huichuanyi.adapter.door;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.huichuanyi.R;
import com.example.huichuanyi.util.glide.GlideUtils;

import java.util.List;

public class StudioShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StudioShowAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imgShow = helper.getView(R.id.iv_studioD_show);
        GlideUtils.loadNormal(mContext, item, imgShow, R.drawable.error_bg);

    }

}
