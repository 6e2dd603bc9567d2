/*
 * Fetches the service times for a studio and service code through ServiceApi and hands the
 * returned list to the view's querySuccess. The request is registered with addDisposable together
 * with a BaseObserver built on the view.
 */
package com.example.huichuanyi.module.function.door.time;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.door.ServiceTimeBean;
import com.example.huichuanyi.net.BaseObserver;

import java.util.List;

public class ServiceTimeActivityPresenter extends BasePresenter<IServiceTimeActivity.View> implements IServiceTimeActivity.Presenter {

    public ServiceTimeActivityPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getServiceTime(String studioCode, String servceCode) {
        addDisposable(ServiceApi.getServiceTime(studioCode, servceCode, ""), new BaseObserver<BaseResponse<List<ServiceTimeBean>>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<List<ServiceTimeBean>> response) {
                List<ServiceTimeBean> data = response.getData();
                // The list goes to the view unchanged, and querySuccess builds the calendar from
                // it.
                getView().querySuccess(data);
            }
        });
    }
}
