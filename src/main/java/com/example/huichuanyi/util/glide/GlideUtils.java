/*
 * Static helpers that start a Glide load of a URL into an ImageView, each showing the given
 * drawable resource if the load fails. They differ only in the request options: no transformation
 * with a thumbnail preview, a circular crop, a blur through GlideBlurFormation, or no
 * transformation with a caller-supplied RequestListener.
 */
package com.example.huichuanyi.util.glide;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    /**
     * 普通图片加载
     */
    public static void loadNormal(Context context, String url, ImageView target,
                            @DrawableRes int errorPlaceHolder) {
        RequestOptions options = RequestOptions.noTransformation().error(errorPlaceHolder);
        // thumbnail(0.1f) first loads the same URL at a tenth of the target size and shows it
        // until the full image arrives; for example, a 400x400 view gets a 40x40 preview.
        Glide.with(context).load(url).apply(options).thumbnail(0.1f).into(target);
    }


    /**
     * 加载圆形图片
     * @param context
     * @param url
     * @param target
     * @param errorPlaceHolder
     */
    public static void loadCircle(Context context, String url, ImageView target,
                                  @DrawableRes int errorPlaceHolder) {
        RequestOptions options = RequestOptions.circleCropTransform().error(errorPlaceHolder);
        Glide.with(context).load(url).apply(options).into(target);
    }


    /**
     * 高斯模糊加载
     * @param context
     * @param url
     * @param target
     * @param errorPlaceHolder
     */
    public static void loadBlur(Context context, String url, ImageView target,
                                @DrawableRes int errorPlaceHolder) {
        // A new transformation each call; its class name is its cache key.
        RequestOptions options = RequestOptions.bitmapTransform(new GlideBlurFormation(context)).error(errorPlaceHolder);
        Glide.with(context).load(url).apply(options).into(target);
    }

    public static void loadWithListener(Context context, String url, ImageView target,
                                        @DrawableRes int errorPlaceHolder,
                                        RequestListener listener) {
        RequestOptions options = RequestOptions.noTransformation().error(errorPlaceHolder);
        // The listener is told of success or failure before Glide sets the image or the error
        // drawable, and a callback that returns true stops Glide from updating the target.
        Glide.with(context).load(url).apply(options).listener(listener).into(target);

    }
}
