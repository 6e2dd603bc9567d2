// 替身：极光推送 JPushInterface（cn.jpush.android.api）：本机没有推送服务，初始化什么也不做。
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {

    private JPushInterface() {
    }

    public static void init(Context context) {
    }
}
