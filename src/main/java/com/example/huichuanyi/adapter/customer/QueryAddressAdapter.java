/*
 * Adapter for address search results that shows the area and the place name for each result.
 */
package com.example.huichuanyi.adapter.customer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.common.QueryAddressBean;

public class QueryAddressAdapter extends BaseQuickAdapter<QueryAddressBean, BaseViewHolder> {

    public QueryAddressAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryAddressBean item) {
        // City and district are joined with no separator, e.g. "X" and "Y" become "XY". concat
        // throws if either part is null.
        helper.setText(R.id.tv_query_area, item.getCity().concat(item.getDistrict()))
              .setText(R.id.tv_query_detail, item.getName());
    }

}
