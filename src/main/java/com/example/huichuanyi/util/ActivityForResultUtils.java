/*
 * Starts a page for result, so the outcome comes back to the calling activity's onActivityResult
 * under the request code given. One overload sends no extras; the other copies a map of strings
 * into the intent.
 */
package com.example.huichuanyi.util;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

/**
 * 带请求码打开页面，结果回到调用页的 onActivityResult
 */
public class ActivityForResultUtils {

    /**
     * The calling activity must tell requests apart by requestCode in onActivityResult.
     */
    public static void startForResult(Activity activity, Class<? extends Activity> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    /**
     * params 逐项放进 Intent 的 String extra，目标页用 getStringExtra(key) 读取
     */
    public static void startForResult(Activity activity, Class<? extends Activity> cls,
                                      Map<String, String> params, int requestCode) {
        Intent intent = new Intent(activity, cls);
        // A null map is allowed and starts the page with no extras, like the first overload.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Every value goes in as a String extra, so the target page must read it with
                // getStringExtra and not a typed getter.
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
