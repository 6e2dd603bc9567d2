package com.example.huichuanyi.util.glide;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBitmapUtils {
    private static BlurBitmapUtils sInstance;
    private BlurBitmapUtils() {

    }

    /**
     * Double-checked lock creates one shared instance, but sInstance is not volatile, so the lock
     * alone orders the first write.
     */
    public static BlurBitmapUtils instance() {
        if (sInstance == null) {
           synchronized (BlurBitmapUtils.class) {
            if (sInstance == null) {
                sInstance = new BlurBitmapUtils();
            }
           }
        }
        return sInstance;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap blurBitmap(Context context,Bitmap image, float radius, int width, int height) {

        // Scaling with filter off keeps nearest-neighbour sampling, which the blur hides anyway.
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image,width,height,false);
        // Create another bitmap that will hold the results of the filter.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        // Create the Renderscript instance that will do the work.
        RenderScript rs = RenderScript.create(context);

        // Allocate memory for Renderscript to work with
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        // Output is a copy of the scaled input, so its size and config match the input allocation.
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        // Load up an instance of the specific script that we want to use.
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        scriptIntrinsicBlur.setInput(tmpIn);

        // Set the blur radius
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // ScriptIntrinsicBlur accepts radius only in the range 0 to 25; outside that range
            // setRadius throws.
            scriptIntrinsicBlur.setRadius(radius);
        }

        // Start Processing
        scriptIntrinsicBlur.forEach(tmpOut);

        // Copy the final bitmap created by the out Allocation to the outBitmap
        tmpOut.copyTo(outputBitmap);
        // The RenderScript context, allocations and script are created on every call, so they are
        // destroyed here.
        tmpIn.destroy();
        tmpOut.destroy();
        scriptIntrinsicBlur.destroy();
        rs.destroy();
        return outputBitmap;
    }
}
