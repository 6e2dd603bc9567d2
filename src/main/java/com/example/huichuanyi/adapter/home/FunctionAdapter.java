/*
 * Binds each FunctionBean to one row of the given layout by showing its icon and title;
 * BaseQuickAdapter inflates the rows and calls convert for each item.
 */
package com.example.huichuanyi.adapter.home;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.home.FunctionBean;

import java.util.List;

public class FunctionAdapter extends BaseQuickAdapter<FunctionBean, BaseViewHolder> {

    public FunctionAdapter(int layoutResId, @Nullable List<FunctionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionBean item) {

        // getIconId goes straight to setImageResource, so it must return a drawable resource id
        // rather than a URL or path.
        helper.setImageResource(R.id.iv_function_icon, item.getIconId())
                .setText(R.id.tv_function_title, item.getTitle());
    }
}
