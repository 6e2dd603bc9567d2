// 替身：PictureSelector 的 tools.PictureFileUtils（com.luck.picture.lib.tools）：清掉选图时复制到缓存目录的文件。
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /**
     * 选图结果是 content:// 地址时，文件被复制到这个目录。
     */
    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "picture_selector");
    }

    public static void deleteCacheDirFile(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isFile()) file.delete();
        }
    }
}
