/*
 * Shows three occasion tabs over a pager with one OccasionTypeFragment per occasion type string.
 * mTitles and mOccasionType are parallel arrays: index i gives both the tab label and the type
 * passed to that page. Pages are held by the child fragment manager, so they belong to this
 * fragment, and all three are kept in memory once created.
 */
package com.example.huichuanyi.module.function.wardrobe.family.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseFragment;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.module.function.wardrobe.family.occasion.OccasionTypeFragment;
import com.example.huichuanyi.util.ViewFindUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class FamilyOccasionFragment extends BaseFragment {
    @BindView(R.id.tab_family_occasion)
    SlidingTabLayout tabFamilyOccasion;
    @BindView(R.id.vp_family_occasion)
    ViewPager vpFamilyOccasion;

    private String []mTitles ={"商务","休闲","社交"};

    /**
     * The loop in initData runs over mTitles.length and indexes this array with the same i, so it
     * must be at least as long as mTitles.
     */
    private String []mOccasionType ={"BUSINESS","LEISURE","SOCIAL"};
    public class MyViewPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> mFragments;
        /**
         * Shadows the outer mTitles; this adapter uses only the array passed to its constructor.
         */
        private String []mTitles ;

        MyViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> mFragments,String []titles) {
            super(fm);
            this.mFragments = mFragments ;
            this.mTitles = titles ;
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
            return  mFragments.get(position);
        }
    }

    @Override
    protected int setView() {
        return R.layout.fragment_family_occasion;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ArrayList<Fragment> mFragments = new ArrayList<>();

        tabFamilyOccasion.setTabSpaceEqual(true);

        // For example, i = 1 creates the page for "LEISURE", shown under the tab 休闲.
        for (int i = 0; i< mTitles.length;i++) {
            mFragments.add(OccasionTypeFragment.getInstance(mOccasionType[i]));
        }
        ViewPager viewPager = ViewFindUtils.find(mActivity.getWindow().getDecorView(), R.id.vp_family_occasion);
        viewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager(),mFragments,mTitles));
        // With three pages the limit is 2, so from any page the other two stay alive and none is
        // destroyed on swiping.
        viewPager.setOffscreenPageLimit(mFragments.size()-1);
        // The tab strip builds its tabs from the pager's adapter and page titles, so this call
        // must come after setAdapter.
        tabFamilyOccasion.setViewPager(vpFamilyOccasion);
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
