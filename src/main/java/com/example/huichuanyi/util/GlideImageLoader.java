/*
 * Plugs Glide into the banner library's ImageLoader hook, so each banner page loads whatever path
 * object it was given into that page's ImageView.
 */
package com.example.huichuanyi.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.huichuanyi.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner 的图片加载器：每一页的图片（网址、文件或资源）用 Glide 加载，失败时显示 error_bg
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // centerCropTransform scales the image to fill the ImageView and crops whatever spills
        // over the edges.
        RequestOptions options = RequestOptions.centerCropTransform().error(R.drawable.error_bg);
        Glide.with(context).load(path).apply(options).into(imageView);
    }
}
