/*
 * Keeps the page (view) a presenter reports to and every request it starts, so that detaching the
 * page also cancels those requests. The API fields are fetched from RetrofitManager once per
 * presenter, when it is built. The expected order is attachView, then requests through
 * addDisposable, then detachView; results that arrive after detaching should be dropped by
 * checking checkViewDetachView.
 */
package com.example.huichuanyi.base;

import android.app.Activity;

import com.example.huichuanyi.net.RetrofitManager;
import com.example.huichuanyi.net.api.CommonApi;
import com.example.huichuanyi.net.api.CustomerApi;
import com.example.huichuanyi.net.api.DoorServiceApi;
import com.example.huichuanyi.net.api.WardrobeApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter 基类：持有页面、网络接口和本页所有请求，页面销毁时一起取消。
 */
public class BasePresenter<V extends BaseView> {

    protected Activity mContext;
    private V mView;
    private CompositeDisposable mCompositeDisposable;

    protected CommonApi CommonApi = RetrofitManager.getCommonApi();
    protected CustomerApi CustomerApi = RetrofitManager.getCustomerApi();
    protected WardrobeApi WardrobeApi = RetrofitManager.getWardrobeApi();
    protected DoorServiceApi ServiceApi = RetrofitManager.getDoorServiceApi();

    public BasePresenter(Activity context) {
        mContext = context;
    }

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
        // clear() disposes every request added so far but keeps the container usable, so adds
        // after a later re-attach still work.
        if (mCompositeDisposable != null) mCompositeDisposable.clear();
    }

    public V getView() {
        return mView;
    }

    /**
     * 页面已解绑时返回 true，回调里据此丢弃结果。
     */
    public boolean checkViewDetachView() {
        return mView == null;
    }

    /**
     * 在 IO 线程请求，主线程回调，并记下以便解绑时取消。
     */
    @SuppressWarnings("unchecked")
    public void addDisposable(Observable<?> observable, DisposableObserver observer) {
        // The container is created on the first request, so detaching before any request finds it
        // null and skips it.
        if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
        // subscribeWith returns the observer itself, which as a DisposableObserver is what the
        // container stores and cancels.
        mCompositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }
}
