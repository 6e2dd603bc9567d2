// 替身：融云 RongIM（io.rong.imkit）：聊天界面库的入口，连接交给 RongIMClient 替身。
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongIMClient;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private boolean messageAttachedUserInfo;

    /**
     * Empty here; RongIM's init sets up the IM library with the app key.
     */
    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public void setMessageAttachedUserInfo(boolean state) {
        this.messageAttachedUserInfo = state;
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }
}
