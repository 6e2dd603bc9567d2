/*
 * Binds each old-clothes item to a row showing its picture, with two clickable children, delete
 * and restore. Their clicks go to whatever child-click listener the caller sets on the adapter.
 */
package com.example.huichuanyi.adapter.wardrobe;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.wardrobe.ClothesQueryBean;
import com.example.huichuanyi.util.glide.GlideUtils;

public class OldClothesAdapter extends BaseQuickAdapter<ClothesQueryBean.ListBean, BaseViewHolder> {
    public OldClothesAdapter(int layoutResId) {
        // Starts with null data, so rows have to be supplied later through the base adapter.
        super(layoutResId,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClothesQueryBean.ListBean item) {
        GlideUtils.loadNormal(mContext,item.getPicUrl(), (ImageView) helper.getView(R.id.iv_old_pic),R.drawable.error_bg);
        helper.addOnClickListener(R.id.iv_old_delete)
                .addOnClickListener(R.id.iv_old_restore);

    }
}
