package com.example.huichuanyi.module.entry.main;

import com.example.huichuanyi.base.BaseView;

public interface IMainActivity {

    /**
     * Callback the presenter uses to ask whether an update dialog should be shown; updateEnabled
     * set to true makes the update one the user cannot cancel.
     */
    interface View extends BaseView {
        void whetherUpdateApp(boolean update, String downUrl, boolean updateEnabled);
    }

    interface Presenter {
        /**
         * 检查app更新
         */
        void checkAppUpdate();

        /**
         * 获取开机引导页
         */
        void getOpenBanner(String code);

        /**
         * 获取用户的标签属性
         */
        void getCustomerLabel();

        /**
         * 获取用户基本信息
         */
        void getUserBaseInfo();
    }

}
