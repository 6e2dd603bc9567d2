// 替身：PictureSelector 的 entity.LocalMedia（com.luck.picture.lib.entity）：选中的一个本地文件。
// path 为本地文件路径；本替身不真的裁剪和压缩，cutPath 与 compressPath 都指向这个本地文件。
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }
}
