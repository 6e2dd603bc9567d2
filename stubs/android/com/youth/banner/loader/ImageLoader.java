// 替身：Banner 1.x 的 loader.ImageLoader（com.youth.banner.loader）：Banner 每一页的图片视图由它创建、由它加载。
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
