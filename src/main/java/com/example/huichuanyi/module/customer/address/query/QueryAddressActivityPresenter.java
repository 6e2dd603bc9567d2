/*
 * Runs the keyword address search for the query screen: it asks CommonApi for matches of the key
 * within the city and, on success, passes the list to the view's queryForResult unless the view
 * has detached.
 */
package com.example.huichuanyi.module.customer.address.query;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.common.QueryAddressBean;
import com.example.huichuanyi.net.BaseObserver;

import java.util.List;

import io.reactivex.Observable;

public class QueryAddressActivityPresenter extends BasePresenter<IQueryAddressActivity.View> implements IQueryAddressActivity.Presenter {
    public QueryAddressActivityPresenter(Activity context) {
        super(context);
    }

    @Override
    public void queryByKey(String key, String city) {
        Observable<BaseResponse<List<QueryAddressBean>>> queryObservable = CommonApi.queryAddressByKey(key, city);
        addDisposable(queryObservable, new BaseObserver<BaseResponse<List<QueryAddressBean>>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<List<QueryAddressBean>> bean) {
                List<QueryAddressBean> list = bean.getData();
                // The response data is read first, but the view is only called while still
                // attached; a detached view gets nothing.
                if (checkViewDetachView()) {
                    return;
                }

                getView().queryForResult(list);
            }
        });
    }
}
