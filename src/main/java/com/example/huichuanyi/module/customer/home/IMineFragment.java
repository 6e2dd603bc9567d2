/*
 * Defines the contract for the personal page: the presenter loads profile data, uploads a new head
 * picture, checks for app updates and logs out, and the view shows profile, head and update
 * results.
 */
package com.example.huichuanyi.module.customer.home;

import com.example.huichuanyi.base.BaseView;
import com.example.huichuanyi.bean.customer.UserBaseInfoBean;

public interface IMineFragment {
    interface View extends BaseView {
        /**
         * 绑定信息
         *
         * @param bean
         */
        void bindInfoUI(UserBaseInfoBean bean);

        /**
         * Called with the new head picture URL once the server has stored it on the profile.
         */
        void updateHeadSuccess(String url);

        /**
         * 更新应用
         * @param updateTip
         * @param downloadUrl
         */
        void whetherUpdateApp(boolean updateTip, String downloadUrl,boolean updateEnabled);
    }

    interface Presenter {
        /**
         * 获取基本的信息
         */
        void getUserBaseInfo();

        /**
         * 上传头像
         *
         * @param path
         */
        void uploadPicForUrl(String path);

        /**
         * 检测app版本更新
         */
        void checkAppUpdate();

        /**
         * 退出登录
         */
        void exitApp();
    }
}
