/*
 * Fetches one page of studios for the list fragment and passes the page's rows and total page
 * count to its view.
 */
package com.example.huichuanyi.module.function.door.list;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.door.StudioBean;
import com.example.huichuanyi.net.BaseObserver;

import java.util.List;

public class StudioListFragmentPresenter extends BasePresenter<IStudioListFragment.View> implements IStudioListFragment.Presenter {
    public StudioListFragmentPresenter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getStudioList(String pageNum, String pageSize, String cityName, String goodsType, String orderBy, String locationLat, String locationLng) {
        // All seven values are passed as strings, in the order given, to ServiceApi.getStudioList.
        addDisposable(ServiceApi.getStudioList(pageNum, pageSize, cityName, goodsType, orderBy, locationLat, locationLng), new BaseObserver<BaseResponse<StudioBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<StudioBean> response) {
                StudioBean data = response.getData();
                int totalPage = data.getTotalPage();
                List<StudioBean.ListBean> list = data.getList();
                // The response is unpacked before this check, and the view is called only when
                // checkViewDetachView() reports false.
                if (checkViewDetachView()) return;
                getView().querySuccess(list,totalPage);
            }
        });
    }
}
