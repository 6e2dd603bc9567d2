// 替身：PictureSelector 的 config.PictureMimeType（com.luck.picture.lib.config）：要选的媒体种类。
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
