/*
 * Shows short toasts from a string or a string resource, and quietly does nothing when the context
 * is null.
 */
package com.example.huichuanyi.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司工具：文字或字符串资源
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        // 页面已销毁（如 Fragment 已脱离 Activity）时不再提示
        if (context == null) {
            return;
        }
        // 用 ApplicationContext，吐司不会持有页面
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        // The resource is turned into text here, then goes through the string overload.
        showToast(context, context.getString(resId));
    }
}
