/*
 * Hosts a three-tab studio list in which each tab is a StudioListFragment sorted by distance,
 * sales or score, and tabs and ViewPager are kept in step both ways. At start it reads the current
 * city from the application and shows it in a label that opens the city picker. The label updates
 * when an EventBus MessageEvent carries a newly chosen city. The fragments read the starting city
 * from getCityName() when they attach, and later changes reach them through the same event.
 */
package com.example.huichuanyi.module.function.door.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.huichuanyi.APP;
import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.common.MessageEvent;
import com.example.huichuanyi.bean.door.StudioTabEntity;
import com.example.huichuanyi.module.function.door.opening.OpeningCitysActivity;
import com.example.huichuanyi.util.StringUtils;
import com.example.huichuanyi.util.ToastUtils;
import com.example.huichuanyi.util.ViewFindUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudioListActivity extends BaseActivity {

    @BindView(R.id.tab_studio_list)
    CommonTabLayout tabStudio;
    @BindView(R.id.vp_studio_list)
    ViewPager vpStudio;
    @BindView(R.id.tv_studio_city)
    TextView tvCity;

    /**
     * The icon arrays and mOrderType are read by the same index in initTab, so tab i shows these
     * icons and its fragment sorts by mOrderType[i]. The loops are bounded by
     * mIconSelectIds.length, so mOrderType needs at least as many entries.
     */
    private int[] mIconSelectIds = {
            R.drawable.studio_distance, R.drawable.studio_ranking,
            R.drawable.studio_score};
    private int[] mIconUnSelectIds = {
            R.drawable.studio_undistacne, R.drawable.studio_unranking,
            R.drawable.studio_unscore};

    private String[] mOrderType = {"DISTANCE", "SALES", "SCORE"};

    private ArrayList<Fragment> mFragments;
    private String cityName;

    /**
     * Starts this screen from any context; no extras are passed.
     */
    public static void create(Context context) {
        Intent intent = new Intent(context, StudioListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Drop the saved fragment state so the pager fragments are not restored
        try {
            // Any exception while clearing is only printed, so saving state still completes.
            outState.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_studio_list;
    }

    @Override
    protected void initView() {
        // The isRegistered check keeps a repeated initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setDefaultTitle("工作室管理列表");
        initTab();
        setLocation();
    }

    @OnClick(R.id.tv_studio_city)
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_studio_city:
                OpeningCitysActivity.create(this);
                break;
        }
    }


    private void setLocation() {
        cityName = ((APP) getApplication()).getLocationCity();

        // With no located city, the label shows a choose-city prompt and cityName stays empty or
        // null, so fragments that attach now carry no city until the user picks one.
        if (StringUtils.isNullOrEmpty(cityName)) {
            tvCity.setText("选择城市");
            ToastUtils.showToast(StudioListActivity.this, "定位失败，请手动选择城市");
        } else {
            tvCity.setText(cityName);
        }

    }

    private void initTab() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int position = 0, length = mIconSelectIds.length; position < length; position++) {
            mTabEntities.add(new StudioTabEntity("", mIconSelectIds[position], mIconUnSelectIds[position]));
        }
        mFragments = new ArrayList<>();
        for (int position = 0, length = mIconSelectIds.length; position < length; position++) {
            mFragments.add(StudioListFragment.getInstance(mOrderType[position]));
        }

        tabStudio.setIconGravity(Gravity.CENTER);


        tabStudio.setTabData(mTabEntities);
        // Tab clicks move the pager, and the page-change listener below moves the tab back, so
        // swipes and taps stay in sync.
        tabStudio.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpStudio.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Looks the pager up again by the id also bound to vpStudio. The adapter is set here,
        // while the page listener is added on vpStudio.
        ViewPager viewPager = ViewFindUtils.find(getWindow().getDecorView(), R.id.vp_studio_list);
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // With three pages, an offscreen limit of 2 keeps every page retained whichever tab is
        // current.
        viewPager.setOffscreenPageLimit(2);

        vpStudio.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabStudio.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Serves the fragments built in initTab; titles are empty because the tabs carry icons only.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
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
            return "";
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        // This screen makes no requests itself, so it supplies no presenter.
        return null;
    }

    public String getCityName() {
        return cityName;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String tag = event.getTag();

        // Only the chosen opening city replaces cityName and the label; other tags are ignored.
        if (tag.equals("action.openingStudioCityName")) {
            // The fragments receive the same event and reload from page one; here only the label
            // changes.
            cityName = event.getMessage();
            tvCity.setText(cityName);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the bus drops its reference to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
