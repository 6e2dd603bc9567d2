/*
 * Callbacks a page offers for request loading state, plain error messages, the network and parsing
 * failure kinds, and an expired token.
 */
package com.example.huichuanyi.base;

/**
 * 所有页面的公共回调：BaseObserver 把请求的开始、结束和各类失败交给它。
 */
public interface BaseView {

    void showProgressDialog();

    void dismissProgressDialog();

    void showError(String msg);

    void httpError();

    void connectException();

    void socketTimeoutException();

    void jsonParseException();

    //401: token失效
    void tokenRunOut();
}
