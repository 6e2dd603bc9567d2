/*
 * Info-level logging behind one static switch. Once setLogEnable(false) is called, both i
 * overloads drop their messages; the one-argument form logs under a fixed default tag.
 */
package com.example.huichuanyi.util;

import android.util.Log;

/**
 * 日志工具：APP 启动时用 setLogEnable 统一打开或关闭日志输出
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "huichuanyi";

    // 默认打开，APP.onCreate 中按需关闭
    private static boolean sLogEnable = true;

    public static void setLogEnable(boolean enable) {
        sLogEnable = enable;
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (sLogEnable) {
            // Log 不接受 null 的内容
            Log.i(tag, String.valueOf(msg));
        }
    }
}
