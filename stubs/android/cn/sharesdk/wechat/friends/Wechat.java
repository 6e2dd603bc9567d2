// 替身：ShareSDK 的微信平台 Wechat（cn.sharesdk.wechat.friends）。
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
