/*
 * Fetches a studio's detail, its service prices and a page of its evaluations, each through a
 * ServiceApi call passed to addDisposable with a BaseObserver built on the current view. Each
 * onSuccess reads the response data first. It then stops if checkViewDetachView() reports true,
 * and otherwise passes the result to the matching IStudioDetailActivity.View callback.
 */
package com.example.huichuanyi.module.function.door.detail;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.door.ServicePriceBean;
import com.example.huichuanyi.bean.door.StudioDetailBean;
import com.example.huichuanyi.bean.door.StudioEvaluateBean;
import com.example.huichuanyi.net.BaseObserver;

import java.util.List;

public class StudioDetailActivityPresenter extends BasePresenter<IStudioDetailActivity.View> implements IStudioDetailActivity.Presenter {

    public StudioDetailActivityPresenter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getStudioDetail(String studioCode) {
        addDisposable(ServiceApi.getStudioDetail(studioCode), new BaseObserver<BaseResponse<StudioDetailBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<StudioDetailBean> response) {
                StudioDetailBean data = response.getData();

                if (checkViewDetachView()) return;

                getView().querySuccess(data);
            }
        });
    }

    @Override
    public void getStudioPrice(String studioCode, String goodsType) {
        // The third request argument is always an empty string here; only the studio code and
        // goods type vary between calls.
        addDisposable(ServiceApi.getServicePrice(studioCode, goodsType, ""), new BaseObserver<BaseResponse<List<ServicePriceBean>>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<List<ServicePriceBean>> response) {

                List<ServicePriceBean> data = response.getData();

                if (checkViewDetachView()) return;

                getView().priceSuccess(data);
            }
        });
    }

    @Override
    public void getStudioEvaluate(String pageNum, String pageSize, String studioCode) {
        // This observer receives false as an extra constructor argument, which the detail and
        // price requests do not pass.
        addDisposable(ServiceApi.getStudioEvaluate(pageNum, pageSize, studioCode), new BaseObserver<BaseResponse<StudioEvaluateBean>>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<StudioEvaluateBean> response) {
                // The total page count and the list come from the same data object and reach
                // evaluatesSuccess together.
                int totalPage = response.getData().getTotalPage();
                List<StudioEvaluateBean.ListBean> list = response.getData().getList();

                if (checkViewDetachView()) return;

                getView().evaluatesSuccess(list,totalPage);
            }
        });

    }
}
