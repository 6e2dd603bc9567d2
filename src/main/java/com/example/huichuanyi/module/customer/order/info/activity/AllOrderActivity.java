/*
 * Hosts the full order list: it adds one MyOrderListFragment, built with the arguments "0" and "",
 * to the layout's container and has no presenter of its own. The static create() method is the way
 * to open it.
 */
package com.example.huichuanyi.module.customer.order.info.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.module.customer.order.info.fragment.MyOrderListFragment;

/**
 * 全部订单
 */
public class AllOrderActivity extends BaseActivity {

    public static void create(Context context){
        Intent intent = new Intent(context, AllOrderActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Replaces the support library's saved fragment state with null so a recreated
            // activity does not restore the old list fragment. initView adds a new fragment every
            // time, and a restored copy would stay underneath it. Any exception is only printed.
            outState.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setDefaultTitle("全部订单");

        MyOrderListFragment listFragment = MyOrderListFragment.getInstance("0", "");
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // The fragment goes into fl_all_order_container, which activity_all_order from getLayout
        // must contain.
        ft.add(R.id.fl_all_order_container, listFragment);
        ft.commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_all_order;
    }
}
