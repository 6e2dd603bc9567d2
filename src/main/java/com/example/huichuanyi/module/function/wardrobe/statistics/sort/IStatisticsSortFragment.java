package com.example.huichuanyi.module.function.wardrobe.statistics.sort;

import com.example.huichuanyi.base.BaseView;
import com.example.huichuanyi.bean.wardrobe.StatisticsBean;

import java.util.List;

/**
 * Contract between the statistics list fragment and its presenter: the presenter fetches totals
 * for one grouping key and returns the list through querySuccess.
 */
public interface IStatisticsSortFragment {

    interface View extends BaseView {
        void querySuccess(List<StatisticsBean> list);
    }

    interface Presenter {
        void getClothingStatistics(String countBy);
    }
}
