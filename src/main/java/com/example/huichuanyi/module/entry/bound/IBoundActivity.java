/*
 * Pairs the bind-phone screen's callbacks with the presenter's actions: the presenter validates
 * input and sends requests, then drives the view through countdown, reset and success.
 */
package com.example.huichuanyi.module.entry.bound;

import com.example.huichuanyi.base.BaseView;

/**
 * 绑定手机号
 */

public interface IBoundActivity {
    /**
     * verCodeLoading gets the milliseconds left in the countdown, and renewGetVerCode signals that
     * it has ended.
     */
    interface View extends BaseView{

        // 验证码计时
        void verCodeLoading(long l);

        // 重新获取验证码
        void renewGetVerCode();

        // 绑定成功
        void boundSuccess();
    }

    interface Presenter{
        // 获取验证码
        void getVerCode(String phone);

        // 绑定手机号
        void boundPhone(String phone,String verCode);
    }
}
