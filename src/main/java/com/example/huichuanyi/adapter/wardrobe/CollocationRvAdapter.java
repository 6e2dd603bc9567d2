/*
 * Each item is a drawable resource id, shown directly as the row's image.
 */
package com.example.huichuanyi.adapter.wardrobe;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.huichuanyi.R;

/**
 * 设置文件名为item中的颜色表示
 */
public class CollocationRvAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public CollocationRvAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {

        // The Integer is unboxed into setImageResource, so every item must be a valid drawable id.
        helper.setImageResource(R.id.iv_collocation_color, item);
    }
}
