/*
 * Hosts a three-tab studio picker: a sliding tab strip over a ViewPager whose pages are
 * StudioList2Fragment instances, one per sort key in mTypes, each labelled by the matching entry
 * in mTitles. initView builds the tabs and then reads the located city from the application
 * object. The fragments read that city back through getCityName when they attach. Because saved
 * fragment state is dropped, a recreated activity always rebuilds its pages through initTab.
 */
package com.example.huichuanyi.module.function.vip.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.example.huichuanyi.APP;
import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.util.StringUtils;
import com.example.huichuanyi.util.ViewFindUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * @Description 工作室列表
 */
public class StudioList2Activity extends BaseActivity {
    /**
     * Stays null or empty when location failed; the fragments still pass it on unchanged in their
     * list queries.
     */
    private String cityName;//城市名称

    @BindView(R.id.tab_select_studio_list)
    SlidingTabLayout tabStudio;
    @BindView(R.id.vp_select_studio_list)
    ViewPager vpStudio;
    @BindView(R.id.tv_select_studio_city)
    TextView tvCity;

    /**
     * Index-aligned with mTypes: entry i is the tab title for sort key i, so both arrays must keep
     * the same length and order.
     */
    private String[] mTitles = {"距离最近", "销量最高", "评价最高"};
    private String[] mTypes = {"DISTANCE", "SALES", "SCORE"};

    /**
     * 不保存 Fragment 状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        try {
            // Clearing the support fragments entry stops the FragmentManager from restoring old
            // page fragments, whose mOrderBy lives only in a field and would otherwise come back
            // unset.
            outState.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void create(Context context) {
        context.startActivity(new Intent(context, StudioList2Activity.class));
    }

    @Override
    protected void initView() {
        setDefaultTitle("选择工作室");
        initTab();
        setLocation();
    }

    private void initTab() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        tabStudio.setTabSpaceEqual(true);
        // The count 3 matches the length of mTypes and mTitles; adding a sort key means raising it
        // too.
        for (int i = 0; i < 3; i++) {
            fragments.add(StudioList2Fragment.getInstance(mTypes[i]));
        }
        // Looks up the same view id that vpStudio is bound to, so the tab strip below attaches to
        // the pager that received the adapter.
        ViewPager viewPager = ViewFindUtils.find(getWindow().getDecorView(), R.id.vp_select_studio_list);
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), fragments, mTitles));
        // With three pages, a limit of 2 keeps every page alive, so switching tabs does not
        // rebuild a list or repeat its first query.
        viewPager.setOffscreenPageLimit(2);
        tabStudio.setViewPager(vpStudio);
    }

    private void setLocation() {
        cityName = ((APP) getApplication()).getLocationCity();
        if (!StringUtils.isNullOrEmpty(cityName)) {
            tvCity.setText(cityName);
        } else {
            // Only the label shows the failure; cityName itself is left as it was.
            tvCity.setText("定位失败");
        }
    }

    public String getCityName() {
        return cityName;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_studio_list2;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * Serves a fixed, prebuilt fragment list; getCount, getItem and getPageTitle all index the
     * same position, so titles must be at least as long as fragments.
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> mFragments;
        private String[] mTitles;

        MyViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            this.mFragments = fragments;
            this.mTitles = titles;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
