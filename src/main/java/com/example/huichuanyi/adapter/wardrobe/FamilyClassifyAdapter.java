/*
 * Shows clothing type icons, one drawable resource id per row, set straight into the row's image
 * view; the list starts empty.
 */
package com.example.huichuanyi.adapter.wardrobe;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.huichuanyi.R;

/**
 * 服装类型adapter
 */

public class FamilyClassifyAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public FamilyClassifyAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {

        // item is unboxed as a resource id, so a null entry would throw.
        helper.setImageResource(R.id.iv_family_classify, item);
    }
}
