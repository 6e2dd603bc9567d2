// 替身：PictureSelector 的 config.PictureConfig（com.luck.picture.lib.config）：单选/多选与默认请求码。
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
