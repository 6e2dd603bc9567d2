/*
 * Connects an RxJava DisposableObserver to a BaseView so each network stream drives the screen.
 * onStart shows a progress dialog, onNext passes the value to the subclass's onSuccess, and
 * onError or onComplete hides the dialog again. Failures are sorted by exception type into
 * separate view callbacks, with ApiException code 401 sent to tokenRunOut. The view and the dialog
 * flag are fixed at construction, and nothing reaches the UI while the view is null.
 */
package com.example.huichuanyi.net;

import com.example.huichuanyi.base.BaseView;
import com.example.huichuanyi.net.custom.ApiException;
import com.google.gson.JsonParseException;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver<T> {


    private BaseView mView;
    /**
     * Defaults to true, so the one-argument constructor always shows and hides the progress
     * dialog.
     */
    private boolean isShowDialog = true;


    public BaseObserver(BaseView view) {
        this.mView = view;
    }


    public BaseObserver(BaseView view, boolean isShowDialog) {
        this.mView = view;
        this.isShowDialog = isShowDialog;
    }


    @Override
    protected void onStart() {
        if (mView != null && isShowDialog) {
            mView.showProgressDialog();
        }
    }


    @Override
    public void onNext(T value) {
        try {
            // An exception from onSuccess is caught here instead of ending the stream, so the
            // dialog is left for onComplete to dismiss.
            if (mView != null) onSuccess(value);
        } catch (Exception e) {
            e.printStackTrace();
            // Reached only when mView is non-null, because with a null view onSuccess is never
            // called and nothing can throw.
            mView.showError(e.toString());
        }
    }


    @Override
    public void onError(Throwable e) {
        if (mView != null && isShowDialog) {
            mView.dismissProgressDialog();
        }
        // With no view attached the error is dropped, as onNext drops the result.
        if (mView == null) return;


        // Checks run top to bottom and the first match wins; SocketTimeoutException is a subclass
        // of InterruptedIOException, so timeouts land in the third branch.
        if (e instanceof HttpException) {
            mView.httpError();
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            mView.connectException();
        } else if (e instanceof InterruptedIOException) {
            mView.socketTimeoutException();
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            mView.jsonParseException();
        } else if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            int errorCode = apiException.getErrorCode();
            String error = apiException.getErrorMessage();
            //401: token失效
            if (errorCode == 401) {
                mView.tokenRunOut();
            } else {
                mView.showError(error);
            }
        } else {
            if (e != null) mView.showError(e.toString());
            else mView.showError("未知错误");
        }
    }


    @Override
    public void onComplete() {
        if (mView != null && isShowDialog) {
            mView.dismissProgressDialog();
        }
    }


    /**
     * 成功返回结果
     */
    public abstract void onSuccess(T data);


}
