/*
 * Shows the screen for users who have the private wardrobe service: it puts the serving studio's
 * code, taken from the host activity, under a fixed label. It has no presenter and sends no
 * requests.
 */
package com.example.huichuanyi.module.function.vip.yes;

import android.os.Bundle;
import android.widget.TextView;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseFragment;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.module.function.vip.home.PrivateClosetActivity;

/**
 * 已开通365私人衣橱：显示为用户服务的工作室
 */
public class YesVipFragment extends BaseFragment {

    @Override
    protected int setView() {
        return R.layout.fragment_yes_vip;
    }

    /**
     * Casts the host to PrivateClosetActivity, so placing this fragment in any other activity
     * throws ClassCastException here.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) getView().findViewById(R.id.tv_yesVip_studio)).setText("服务工作室：" + ((PrivateClosetActivity) mActivity).getStudioCode());
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
