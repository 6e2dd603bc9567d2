/*
 * Adapter that shows each saved address as receiver, phone and a one-line address. The edit icon
 * is registered as a child click, so the host list handles editing.
 */
package com.example.huichuanyi.adapter.customer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.common.MyAddressBean;

public class MyAddressAdapter extends BaseQuickAdapter<MyAddressBean, BaseViewHolder> {

    public MyAddressAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAddressBean item) {
        String province = item.getProvinceName();
        String city = item.getDistrictName();
        String district = item.getCountyName();
        String town = item.getLocation();
        String street = item.getExactAddress();
        // Joins province, city, county, location and exact address with commas, e.g. "A", "B",
        // "C", "D", "E" becomes "A,B,C,D,E". concat throws on a null argument, so all five parts
        // must be non-null.
        province = province.concat(",").concat(city).concat(",").concat(district).concat(",").concat(town).concat(",").concat(street);
        helper.setText(R.id.tv_address_name, item.getReceiver())
              .setText(R.id.tv_address_phone, item.getPhone())
              .setText(R.id.tv_address_detail, province)
              .addOnClickListener(R.id.iv_address_edit);
    }

}
