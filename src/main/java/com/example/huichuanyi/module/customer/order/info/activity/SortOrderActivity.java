/*
 * Shows one kind of customer order in three tabs, each a MyOrderListFragment for the same order
 * type and a state of "1", "2" or "3". create starts the activity with the type in the "type"
 * extra. initView reads that extra, picks the title and tab labels, and initTab builds the
 * fragments, hands them to a FragmentPagerAdapter and links the tab strip to the pager.
 */
package com.example.huichuanyi.module.customer.order.info.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.module.customer.order.info.fragment.MyOrderListFragment;
import com.example.huichuanyi.util.ViewFindUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 订单分类
 * orderType:
 * “1”:	服务订单
 * 其他:	商品订单
 */
public class SortOrderActivity extends BaseActivity {

    @BindView(R.id.tab_sort_order)
    SlidingTabLayout tabSort;
    @BindView(R.id.vp_sort_order)
    ViewPager vpSort;

    /**
     * mStates holds the state for each tab position and mTitles, set in initView, the label for
     * the same position; both need three entries to match the loop in initTab.
     */
    private String[] mTitles, mStates = new String[]{"1", "2", "3"};
    private String mType;


    public static void create(Context context, String type) {
        Intent intent = new Intent(context, SortOrderActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Replaces the saved fragment state with null, so on re-creation no old fragments are
            // restored and initTab's new instances are the only ones; a failure here is only
            // printed.
            outState.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sort_order;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        mType = getIntent().getStringExtra("type");
        // Only "1" selects service orders; any other value, for example "2", shows goods orders
        // with the unshipped, shipped and completed tabs.
        if (!mType.equals("1")) {   // 商品
            setDefaultTitle("商品订单");
            mTitles = new String[]{"未发货", "已发货", "已完成"};
        } else {
            setDefaultTitle("服务订单");
            mTitles = new String[]{"服务中", "待评价", "已完成"};
        }
        initTab();
    }

    private void initTab() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        tabSort.setTabSpaceEqual(true);
        for (int i = 0; i < 3; i++) {
            fragments.add(MyOrderListFragment.getInstance(mType, mStates[i]));
        }
        ViewPager view = ViewFindUtils.find(getWindow().getDecorView(), R.id.vp_sort_order);
        view.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), fragments, mTitles));
        // A limit of 2 keeps all three pages alive whichever tab is shown, so switching tabs does
        // not rebuild their views.
        view.setOffscreenPageLimit(2);

        // Runs after the adapter is set because the tab strip takes its labels from the adapter's
        // page titles.
        tabSort.setViewPager(vpSort);
    }

    /**
     * getPageTitle indexes the title array by the same position as the fragment list, so both must
     * have the same length.
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> mFragments;
        private String[] mTitles;

        public MyViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments,
                                  String[] titles) {
            super(fm);
            mFragments = fragments;
            mTitles = titles;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
