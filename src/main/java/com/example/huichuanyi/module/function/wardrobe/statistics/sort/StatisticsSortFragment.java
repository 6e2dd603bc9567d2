/*
 * Shows one grouping of clothing statistics as a vertical list. getInstance stores the grouping
 * key in the fragment arguments. initData first builds the list and its adapter, then reads the
 * key back and asks the presenter to fetch. When the presenter calls querySuccess, every item's
 * count is summed and that total goes to the adapter before the data does.
 */
package com.example.huichuanyi.module.function.wardrobe.statistics.sort;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.wardrobe.StatisticsAdapter;
import com.example.huichuanyi.base.BaseFragment;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.wardrobe.StatisticsBean;
import com.example.huichuanyi.util.rv.SpacesItemDecoration;

import java.util.List;

/**
 * @描述 统计界面 --- 按分类/按场合
 */
public class StatisticsSortFragment extends BaseFragment implements IStatisticsSortFragment.View {

    @BindView(R.id.rv_statistics_sort)
    RecyclerView rvSort;

    private String mCountBy;

    /**
     * Set in initPresenter; initData calls through this field, so it relies on the presenter
     * already being created.
     */
    private StatisticsSortFragmentPresenter statisticsSortFragmentPresenter;

    private StatisticsAdapter statisticsAdapter;

    @Override
    protected int setView() {
        return R.layout.fragment_statistics_sort;
    }

    /**
     * countBy goes into the arguments, so a fragment the system recreates still has it.
     */
    public static StatisticsSortFragment getInstance(String countBy) {

        StatisticsSortFragment fragment = new StatisticsSortFragment();
        Bundle args = new Bundle();
        args.putString("countBy", countBy);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle bundle) {
        initRV();
        initAdapter();
        // The key is read back from the arguments rather than kept in a field, so it comes from
        // what getInstance stored.
        mCountBy = getArguments().getString("countBy");
        // The request is made only after the adapter exists, because the reply goes straight to
        // statisticsAdapter in querySuccess.
        statisticsSortFragmentPresenter.getClothingStatistics(mCountBy);
    }

    @Override
    protected BasePresenter initPresenter() {
        statisticsSortFragmentPresenter = new StatisticsSortFragmentPresenter(mActivity);
        return statisticsSortFragmentPresenter;
    }

    private void initRV() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        rvSort.setLayoutManager(linearLayoutManager);
        rvSort.addItemDecoration(new SpacesItemDecoration(10));
    }

    private void initAdapter() {
        statisticsAdapter = new StatisticsAdapter(R.layout.item_statistics);
        rvSort.setAdapter(statisticsAdapter);
    }

    @Override
    public void querySuccess(List<StatisticsBean> list) {
        // Sums getNum over all items, for example counts 3, 5 and 2 give 10; an empty list gives
        // 0.
        int size = list.size();
        int allNum = 0;
        for (int i = 0; i < size; i++) {
            StatisticsBean bean = list.get(i);
            allNum = allNum + bean.getNum();
        }
        // The total is set before the new data, so it is already in place when the adapter
        // receives the rows.
        statisticsAdapter.setmAllNum(allNum);
        statisticsAdapter.setNewData(list);
    }
}
