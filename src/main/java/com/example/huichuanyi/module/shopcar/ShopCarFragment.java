/*
 * Gives BaseFragment the fragment_shop_car layout and nothing else: initData does no work and
 * initPresenter returns null, so this fragment sets up no presenter.
 */
package com.example.huichuanyi.module.shopcar;

import android.os.Bundle;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseFragment;
import com.example.huichuanyi.base.BasePresenter;

public class ShopCarFragment extends BaseFragment {


    @Override
    protected int setView() {
        return R.layout.fragment_shop_car;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
