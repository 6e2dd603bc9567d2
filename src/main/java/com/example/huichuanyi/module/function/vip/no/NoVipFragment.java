/*
 * Shows the screen for users who have no private wardrobe service yet. Tapping the open button
 * sends them to the studio list. There is no presenter and no state; the only behaviour is the
 * click listener that initData sets up.
 */
package com.example.huichuanyi.module.function.vip.no;

import android.os.Bundle;
import android.view.View;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseFragment;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.module.function.vip.list.StudioList2Activity;

/**
 * 未开通365私人衣橱：介绍服务，去选择工作室开通
 */
public class NoVipFragment extends BaseFragment {

    @Override
    protected int setView() {
        return R.layout.fragment_no_vip;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Looks the button up in the fragment's own view, so the layout from setView must contain
        // tv_noVip_open.
        getView().findViewById(R.id.tv_noVip_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudioList2Activity.create(mActivity);
            }
        });
    }

    @Override
    protected BasePresenter initPresenter() {
        // Returns no presenter; this fragment sends no requests.
        return null;
    }
}
