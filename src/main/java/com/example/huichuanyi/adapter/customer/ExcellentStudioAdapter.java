/*
 * Adapter that fills each studio row with the same fixed title, the studio's name, and its head
 * picture drawn as a circle by GlideUtils.
 */
package com.example.huichuanyi.adapter.customer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.common.ExcellentStudioBean;
import com.example.huichuanyi.util.glide.GlideUtils;

public class ExcellentStudioAdapter extends BaseQuickAdapter<ExcellentStudioBean, BaseViewHolder> {

    public ExcellentStudioAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExcellentStudioBean item) {
        helper.setText(R.id.tv_excellent_title, "优秀工作室")
              .setText(R.id.tv_excellent_name, item.getName());
        // error_head is passed as the fallback drawable for when the head picture URL gives no
        // image.
        GlideUtils.loadCircle(mContext, item.getHeadPicUrl(), helper.getView(R.id.iv_excellent_image), R.drawable.error_head);
    }

}
