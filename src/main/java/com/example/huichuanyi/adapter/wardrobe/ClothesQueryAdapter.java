/*
 * Displays one image per queried clothes item in each row, loading its picture URL through
 * GlideUtils; the list starts empty until data is supplied.
 */
package com.example.huichuanyi.adapter.wardrobe;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.wardrobe.ClothesQueryBean;
import com.example.huichuanyi.util.glide.GlideUtils;

public class ClothesQueryAdapter extends BaseQuickAdapter<ClothesQueryBean.ListBean, BaseViewHolder> {


    public ClothesQueryAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClothesQueryBean.ListBean item) {

        // error_bg is the fallback drawable shown when the picture fails to load.
        GlideUtils.loadNormal(mContext,item.getPicUrl(),
                (ImageView) helper.getView(R.id.iv_clothes_query),R.drawable.error_bg);

    }
}
