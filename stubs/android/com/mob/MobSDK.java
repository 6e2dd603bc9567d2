// 替身：MobSDK（com.mob）：ShareSDK 的初始化入口；本机没有 Mob 服务，初始化什么也不做。
package com.mob;

import android.content.Context;

public final class MobSDK {

    private MobSDK() {
    }

    public static void init(Context context, String appKey, String appSecret) {
    }
}
