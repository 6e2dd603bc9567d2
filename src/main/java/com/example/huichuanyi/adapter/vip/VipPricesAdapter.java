/*
 * Lists membership price packages as rows with a name, a yen-prefixed formatted price and a radio
 * button. The row whose layout position equals mCheckPosition shows as checked. Clicks on the
 * radio button go to the adapter's child-click listener.
 */
package com.example.huichuanyi.adapter.vip;

import android.support.annotation.Nullable;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.door.ServicePriceBean;
import com.example.huichuanyi.util.TYTool;

import java.util.List;

/**
 * 会员套餐列表适配器
 */

public class VipPricesAdapter extends BaseQuickAdapter<ServicePriceBean, BaseViewHolder> {

    /**
     * The checked row of this list; it starts at 0, matching the first price the screen selects
     * by default, until setCheckPosition is called.
     */
    private int mCheckPosition;

    public VipPricesAdapter(int layoutResId, @Nullable List<ServicePriceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServicePriceBean item) {

        String price = TYTool.getFormatPrice(item.getPrice());

        // Registering the radio button for child clicks sends taps to the host's listener, which
        // can then call setCheckPosition.
        helper.setText(R.id.tv_vip_prices_title, item.getName())
                .setText(R.id.tv_vip_prices_price, "¥ " + price)
                .addOnClickListener(R.id.rb_vip_prices_select);


        RadioButton radioButton = helper.getView(R.id.rb_vip_prices_select);
        int layoutPosition = helper.getLayoutPosition();
        // Sets the state both ways because row holders are recycled, so a reused row would
        // otherwise keep its old checked state.
        if (mCheckPosition == layoutPosition) {
            radioButton.setChecked(true);
        } else {
            radioButton.setChecked(false);
        }
    }

    /**
     * Only stores the index; rows redraw with the new check once the adapter is refreshed.
     */
    public void setCheckPosition(int position) {
        mCheckPosition = position;
    }
}
