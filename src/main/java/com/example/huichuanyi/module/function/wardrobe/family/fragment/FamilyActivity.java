/*
 * Shows a two-page wardrobe screen, by category and by occasion, with a segmented tab bar kept in
 * step with a swipeable pager. initView sets the title bar (back closes, the menu item opens the
 * upload screen) and then calls initFragments, which builds both pages and links the tab bar and
 * pager through listeners so each follows the other. mTitles and mFragments are read by the pager
 * adapter, so both must hold the same number of entries in the same order.
 */
package com.example.huichuanyi.module.function.wardrobe.family.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.module.function.wardrobe.up.UpClothesActivity;
import com.example.huichuanyi.util.ViewFindUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class FamilyActivity extends BaseActivity{
    private SegmentTabLayout tabFamily;
    /**
     * Index i labels the fragment at index i of mFragments; getPageTitle indexes this array
     * directly, so a page without a title would throw.
     */
    private String[] mTitles = {"按分类", "按场合"};
    private ArrayList<Fragment> mFragments;

    public static void create(Context context) {
        Intent intent = new Intent(context, FamilyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //不保存Fragment状态，恢复时由initFragments重新创建
        try {
            // Runs after super so it overwrites the fragment state that super just wrote under
            // this key.
            outState.putParcelable("android:support:fragments", null);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        setTitle("家庭衣橱", R.drawable.row_left_black, "上传服饰", new OnNavigationBtnClickListener() {
            @Override
            public void navigationClick() {
                //返回键
                finish();
            }

            @Override
            public void menuItemClick() {
                //上传服饰
                UpClothesActivity.create(FamilyActivity.this);
            }
        });

        initFragments();
    }

    /**
     * Views are found through the window's decor view, so this only works once the content view
     * holding tab_family and vp_family is in place.
     */
    private void initFragments() {
        mFragments = new ArrayList<>();
        mFragments.add(new FamilyClassifyFragment());
        mFragments.add(new FamilyOccasionFragment());

        //设置数据
        View decorView = getWindow().getDecorView();
        tabFamily = ViewFindUtils.find(decorView, R.id.tab_family);
        final ViewPager vpFamily = ViewFindUtils.find(decorView, R.id.vp_family);
        vpFamily.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tabFamily.setTabData(mTitles);
        // Tab taps move the pager here; the page listener below handles the other direction, so a
        // swipe to page 1 also marks tab 1.
        tabFamily.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) { }
            @Override
            public void onTabSelect(int position) {
                vpFamily.setCurrentItem(position);
            }
        });
        vpFamily.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) { }
            @Override
            public void onPageSelected(int position) {
                tabFamily.setCurrentTab(position);
            }
            @Override
            public void onPageScrollStateChanged(int i) { }
        });
        vpFamily.setCurrentItem(0);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_family;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * Reads the activity's mFragments and mTitles, so it must be created after mFragments is
     * filled, as initFragments does.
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
