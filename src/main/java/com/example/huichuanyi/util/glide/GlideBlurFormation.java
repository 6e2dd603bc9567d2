/*
 * Glide bitmap transformation that center-crops each loaded image to the target size and then
 * blurs it at radius 25 through the shared BlurBitmapUtils singleton. The stored Context is used
 * on every transform to create a RenderScript instance.
 */
package com.example.huichuanyi.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class GlideBlurFormation extends BitmapTransformation {
    private Context context;
    /**
     * Package-private, so only code in this package, such as GlideUtils.loadBlur, can construct
     * it.
     */
    GlideBlurFormation(Context context) {

        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        //首先切割图片为imageView所需宽高
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Radius 25 is the largest value ScriptIntrinsicBlur accepts; because the crop already
        // matches outWidth by outHeight, the rescale inside blurBitmap keeps that size.
        return BlurBitmapUtils.instance().blurBitmap(context,bitmap,25f, outWidth, outHeight);
    }

    /**
     * The class name is the cache key, since every instance blurs the same way.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest digest) {
        digest.update(getClass().getName().getBytes(CHARSET));
    }

}
