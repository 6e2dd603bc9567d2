/*
 * Drives BoundPhoneActivity. It validates input, sends the code and bind requests from CustomerApi
 * through addDisposable, and runs a 60-second TimeCount that feeds the countdown label.
 * isGetVerCode gates code requests. It turns false when a request starts and stays false through
 * the countdown. It returns to true when the request fails or TimeCount finishes. detachView
 * cancels the timer, and callbacks that touch the view first check checkViewDetachView.
 */
package com.example.huichuanyi.module.entry.bound;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.net.BaseObserver;
import com.example.huichuanyi.util.JsonUtils;
import com.example.huichuanyi.util.TYTool;
import com.example.huichuanyi.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class BoundPhoneActivityPresenter extends BasePresenter<IBoundActivity.View> implements IBoundActivity.Presenter {

    /**
     * Created once in the constructor and started again on each successful code request.
     */
    private TimeCount timeCount;

    /**
     * true means a new code may be requested. It is false while a request or the countdown runs.
     */
    private boolean isGetVerCode=true;

    public BoundPhoneActivityPresenter(Activity context) {
        super(context);
        // 60000 ms total with 1000 ms ticks; the first tick reports about 60 seconds.
        timeCount=new TimeCount(60000,1000);
    }

    // 获取验证码
    @Override
    public void getVerCode(String phone) {

        // 判断手机号格式
        if (!TYTool.isPhoneNum(phone)){
            ToastUtils.showToast(mContext,R.string.please_input_sure_phone);
            return;
        }

        // 时间不够 不获取
        if (!isGetVerCode){
            return;
        }

        // 请求数据
        isGetVerCode=false;
        addDisposable(CustomerApi.getThirdVerCode(phone), new BaseObserver<BaseResponse>(getView(),false) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // The countdown keeps isGetVerCode false until its onFinish.
                timeCount.start();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request started no countdown, so requests are allowed again here.
                isGetVerCode=true;
            }
        });

    }

    // 绑定手机号
    @Override
    public void boundPhone(String phone, String verCode) {

        // 错误监测
        if (!TYTool.isPhoneNum(phone)){
            ToastUtils.showToast(mContext,R.string.please_input_sure_phone);
            return;
        }

        if (TextUtils.isEmpty(verCode)){
            ToastUtils.showToast(mContext,R.string.please_input_ver_code);
            return;
        }

        // 参数集合
        Map<String,String> params = new HashMap<>();
        params.put("mobile",phone);
        params.put("code",verCode);

        // 转RequestBody
        RequestBody requestBody = TYTool.getRequestBody(JsonUtils.createJsonString(params));

        // 请求数据
        addDisposable(CustomerApi.boundPhone(requestBody), new BaseObserver(getView()) {
            @Override
            public void onSuccess(Object o) {
                // The page may have closed while the request ran; boundSuccess is only called on
                // an attached view.
                if (checkViewDetachView()) {
                    return;
                }
                getView().boundSuccess();
            }
        });
    }

    // 离开页面时停止计时
    @Override
    public void detachView() {
        super.detachView();
        // Stops a running countdown so that it no longer ticks into a detached view.
        timeCount.cancel();
    }

    // 发送短信计时器
    class TimeCount extends CountDownTimer {

        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Set again on each tick, so requests stay blocked for the whole countdown.
            isGetVerCode=false;

            if (checkViewDetachView())
                return;

            getView().verCodeLoading(l);
        }

        @Override
        public void onFinish() {
            // Unblocks requests even if the view is gone, before the detach check.
            isGetVerCode=true;

            if (checkViewDetachView())
                return;

            getView().renewGetVerCode();
        }
    }
}
