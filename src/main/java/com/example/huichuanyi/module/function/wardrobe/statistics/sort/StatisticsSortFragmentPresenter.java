/*
 * Fetches statistics for one grouping key through WardrobeApi and forwards the response's data
 * list to the attached view. The request is registered with addDisposable, together with a
 * BaseObserver built around the current view. The list is passed on exactly as returned.
 */
package com.example.huichuanyi.module.function.wardrobe.statistics.sort;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.wardrobe.StatisticsBean;
import com.example.huichuanyi.net.BaseObserver;
import com.example.huichuanyi.net.api.WardrobeApi;

import java.util.List;

public class StatisticsSortFragmentPresenter extends BasePresenter<IStatisticsSortFragment.View> implements IStatisticsSortFragment.Presenter {

    public StatisticsSortFragmentPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getClothingStatistics(String countBy) {
        addDisposable(WardrobeApi.getClothingStatistics(countBy), new BaseObserver<BaseResponse<List<StatisticsBean>>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<List<StatisticsBean>> baseResponse) {
                List<StatisticsBean> result = baseResponse.getData();
                getView().querySuccess(result);
            }
        });

    }
}
