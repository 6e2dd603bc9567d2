/*
 * Gives fragments the same setup as BaseActivity: inflate the layout, bind views, create and
 * attach the presenter, then call initData once the view exists. Cleanup happens in onDestroyView,
 * so requests and bindings follow the view's life, not the fragment's. Each BaseView callback is
 * forwarded to the host activity, which must implement BaseView (usually a BaseActivity), or the
 * cast in host() throws ClassCastException.
 */
package com.example.huichuanyi.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：加载 setView() 的布局，绑定 ButterKnife 和 Presenter，视图建好后调用 initData；
 * BaseView 的公共回调交给所在的 BaseActivity。
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    protected Activity mActivity;
    protected BasePresenter mPresenter;
    private Unbinder mUnbinder;

    protected abstract int setView();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract BasePresenter initPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved here so host() and subclasses have the activity; it is set before onCreateView
        // runs.
        mActivity = (Activity) context;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(setView(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mPresenter = initPresenter();
        if (mPresenter != null) mPresenter.attachView(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs after binding and presenter attachment, so both are ready in it.
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A fragment kept on the back stack loses its view here; when the view is recreated,
        // onCreateView makes a new presenter and binding.
        if (mPresenter != null) mPresenter.detachView();
        if (mUnbinder != null) mUnbinder.unbind();
    }

    private BaseView host() {
        return (BaseView) mActivity;
    }

    @Override
    public void showProgressDialog() {
        host().showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        host().dismissProgressDialog();
    }

    @Override
    public void showError(String msg) {
        host().showError(msg);
    }

    @Override
    public void httpError() {
        host().httpError();
    }

    @Override
    public void connectException() {
        host().connectException();
    }

    @Override
    public void socketTimeoutException() {
        host().socketTimeoutException();
    }

    @Override
    public void jsonParseException() {
        host().jsonParseException();
    }

    @Override
    public void tokenRunOut() {
        host().tokenRunOut();
    }
}
