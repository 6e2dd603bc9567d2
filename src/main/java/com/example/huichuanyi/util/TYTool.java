/*
 * Static helpers used across the app: finding a process name by pid, wrapping a JSON string as an
 * OkHttp request body, and formatting prices. It also checks mainland mobile numbers, hides the
 * soft keyboard, and logs the user out back to a fresh login task.
 */
package com.example.huichuanyi.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.huichuanyi.module.entry.login.LoginActivity;
import com.example.huichuanyi.util.sp.SpManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 通用工具：进程名、请求体、价格格式、手机号校验、键盘、重新登录
 */
public class TYTool {

    /**
     * The charset in the media type tells OkHttp to encode the string as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    // 大陆手机号：1 开头，第二位 3-9，共 11 位
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 按进程号取进程名，找不到时返回 null
     */
    public static String getProcessName(Context context, int pid) {
        // The fully qualified name is needed because this package has its own ActivityManager,
        // which restartLoginAPP uses.
        android.app.ActivityManager am =
                (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        // The loop below returns null when the pid is not among the running app processes the
        // system reports.
        List<android.app.ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (android.app.ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * JSON 字符串包装成 application/json 的请求体
     */
    public static RequestBody getRequestBody(String json) {
        return RequestBody.create(JSON, json);
    }

    /**
     * 保留两位小数（四舍五入），如 200 -> "200.00"，1.005 -> "1.01"
     */
    public static String getFormatPrice(double price) {
        // BigDecimal.valueOf goes through Double.toString, so 1.005 stays exactly 1.005 and
        // HALF_UP gives 1.01. toPlainString avoids scientific notation for very large or very
        // small values.
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 是否为 11 位大陆手机号
     */
    public static boolean isPhoneNum(String phone) {
        // Surrounding whitespace is trimmed before matching. Examples: " 13812345678 " passes;
        // 12812345678 fails on its second digit; null is false.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * 收起软键盘
     */
    public static void closeKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view supplies the window token used to hide the
            // keyboard.
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 退出登录：清除登录信息，关闭所有页面，打开登录页
     */
    public static void restartLoginAPP(Context context) {
        // Login data is cleared before the login page starts; finishAllActivity closes the pages
        // the app's own ActivityManager tracks.
        SpManager.clearLoginInfo(context);
        ActivityManager.getManager().finishAllActivity();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-Activity context start the page, and CLEAR_TASK removes any activity
        // left in the task, so Back does not lead to old screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
