/*
 * Contract for the private wardrobe screen: the presenter fetches the user's base info and reports
 * VIP status, chat token and studio code to the view.
 */
package com.example.huichuanyi.module.function.vip.home;

import com.example.huichuanyi.base.BaseView;

/**
 * Description: 365私人衣橱管理
 */


public interface IPrivateClosetActivity {
    interface View extends BaseView{

        void querySuccess(boolean isVip, String ryToken, String studioCode);

    }

    interface Presenter{
        void getUserBaseInfo();
    }
}
