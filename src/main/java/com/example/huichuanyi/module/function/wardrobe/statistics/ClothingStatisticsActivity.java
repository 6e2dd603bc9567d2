/*
 * Shows a clothing-statistics screen with two swipeable pages, each a StatisticsSortFragment built
 * from the matching entry of mCountBy. initView sets up the title bar and then calls
 * initTabLayout. The back button finishes the screen, and the menu button opens a web page that
 * carries the stored token. initTabLayout builds the fragments, attaches the pager adapter and
 * links the segment tabs with the pager in both directions. mTitles and mCountBy are parallel
 * arrays, so index i is both a tab label and a fragment key, and the two arrays must keep the same
 * length and order.
 */
package com.example.huichuanyi.module.function.wardrobe.statistics;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.module.entry.h5.H5Activity;
import com.example.huichuanyi.module.function.wardrobe.statistics.sort.StatisticsSortFragment;
import com.example.huichuanyi.util.ViewFindUtils;
import com.example.huichuanyi.util.sp.SpManager;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * @描述 衣物统计界面
 */
public class ClothingStatisticsActivity extends BaseActivity {

    /**
     * Tab labels, read by index through setTabData and getPageTitle; entry i labels the page built
     * from mCountBy[i].
     */
    private String[] mTitles = {"按分类", "按场合"};

    /**
     * Grouping keys handed to the fragments; the length of this array sets the page count, because
     * mFragments is built from it.
     */
    private String[] mCountBy = {"classification", "occasion"};

    /**
     * Filled in by the binding class, but initTabLayout looks up the same id again and uses its
     * local copy.
     */
    @BindView(R.id.vp_statistics)
    ViewPager vpStatistics;

    private ArrayList<Fragment> mFragments;

    private SegmentTabLayout tabStatistics;

    public static void create(Context context) {
        Intent intent = new Intent(context, ClothingStatisticsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_clothing_statistics;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter here: each page fragment makes its own request through its own presenter.
        return null;
    }

    @Override
    protected void initView() {
        setTitle("统计", R.drawable.row_left_black, "统计详情", new OnNavigationBtnClickListener() {
            @Override
            public void navigationClick() {
                finish();
            }

            @Override
            public void menuItemClick() {
                // The token is appended as a query parameter, and the part after '#' selects the
                // page route inside the web app.
                String url = "https://api.wardrobe-service.example/html/APP/clothes-count/?token=" + SpManager.getToken(ClothingStatisticsActivity.this) + "#/dressStatistical/c";
                H5Activity.create(ClothingStatisticsActivity.this, "统计详情", url, "");
            }
        });
        initTabLayout();
    }

    private void initTabLayout() {
        mFragments = new ArrayList<>();
        // One fragment per key, created once; the adapter hands out these same instances rather
        // than building new ones in getItem.
        for (int i = 0; i < mCountBy.length; i++) {
            mFragments.add(StatisticsSortFragment.getInstance(mCountBy[i]));
        }
        View decorView = getWindow().getDecorView();
        tabStatistics = ViewFindUtils.find(decorView, R.id.tab_statistics);
        final ViewPager viewPager = ViewFindUtils.find(decorView, R.id.vp_statistics);
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tabStatistics.setTabData(mTitles);
        // A tab tap moves the pager to the same index.
        tabStatistics.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Swiping the pager moves the tab highlight back, so the two controls stay in step
        // whichever one the user touches.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabStatistics.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Explicitly starts on the first key, "classification".
        viewPager.setCurrentItem(0);
    }

    /**
     * Serves the prebuilt fragments and titles by position, so its count and titles follow
     * mFragments and mTitles.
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
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }
}
