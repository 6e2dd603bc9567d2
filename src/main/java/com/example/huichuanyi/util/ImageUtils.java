/*
 * Saves a Bitmap to disk as a JPEG at a caller-chosen quality and returns the target File. Callers
 * get the File whether or not the write worked.
 */
package com.example.huichuanyi.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 位图按 JPEG 质量 quality（0-100）写入 path，目录不存在时创建，已有文件会被覆盖。
     * 写入失败时仍返回该路径的 File，后续读取（如上传）会因文件不存在而报错
     */
    public static File bitmap2File(String path, int quality, Bitmap bitmap) {
        File file = new File(path);
        File parent = file.getParentFile();
        // getParentFile is null for a bare file name, so the null check has to come before
        // exists().
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so an IOException from opening or flushing still
            // releases the file handle.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }
}
