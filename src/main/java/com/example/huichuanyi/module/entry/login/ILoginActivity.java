/*
 * Contract between the login screen and its presenter. Presenter holds the actions the activity
 * triggers from input and clicks. View holds the callbacks the presenter uses to switch panels for
 * the phone's registration state, show the code countdown in milliseconds left, and report
 * ordinary or third-party login results.
 */
package com.example.huichuanyi.module.entry.login;

import android.widget.CheckBox;
import android.widget.EditText;

import cn.sharesdk.framework.Platform;

import com.example.huichuanyi.base.BaseView;

public interface ILoginActivity {

    interface View extends BaseView{

        void phoneIsError();

        void phoneIsRegister();

        void phoneUnRegister();

        void verCodeLoading(long last);

        void renewGetVerCode();

        void loginSuccess(String token, String phone, String pwd);

        void thirdLoginSuccess(boolean isMobile,String token,String userPic,String userName);
    }

    interface Presenter{

        void addPhoneInputListener(EditText editText);

        void checkPhone(String phone);

        void getVerCode();

        void registerAndLogin(String vercode, String pwd, CheckBox loginAgreement);

        void login(String pwd, CheckBox loginAgreement);

        void forgetAndLogin(String vercode,String pwd,CheckBox loginAgreement);

        void thirdLogin(Platform platform);
    }
}
