/*
 * Adapter that writes each personality label's name into the tv_datum_label view of the given row
 * layout. It starts with a null list, so it shows no rows until the base adapter is given data.
 */
package com.example.huichuanyi.adapter.customer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.customer.CustomerLabelBean;

public class PersonalityLabelAdapter extends BaseQuickAdapter<CustomerLabelBean.LabelBean, BaseViewHolder> {

    public PersonalityLabelAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerLabelBean.LabelBean item) {
        helper.setText(R.id.tv_datum_label, item.getName());
    }

}
