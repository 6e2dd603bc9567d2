/*
 * Reads the installed package's versionCode and versionName through PackageManager. Both public
 * methods go through one lookup helper and fall back to 0 or an empty string when that lookup
 * fails.
 */
package com.example.huichuanyi.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 当前安装包的版本信息
 */
public class ApkVersionUtils {

    /**
     * 版本号（versionCode），取不到时为 0
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // When the lookup fails this yields 0, which is below any real versionCode.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 版本名（versionName），取不到时为空串
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // An empty string also stands in for a package that declares no versionName, so callers
        // never get null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks for the basic package info only; versionCode and versionName are part of
            // it.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
