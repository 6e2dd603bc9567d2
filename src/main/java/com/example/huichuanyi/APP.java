/*
 * Application that sets up the chat, share and push SDKs only in the main process, and keeps the
 * last known city, latitude and longitude as strings for other screens to set and read. In any
 * other process onCreate returns before app is assigned or any SDK starts. Because of this,
 * getContext and app-wide setup depend on the main-process onCreate having run first.
 */
package com.example.huichuanyi;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.example.huichuanyi.util.LogUtils;
import com.example.huichuanyi.util.TYTool;
import com.mob.MobSDK;

import io.rong.imkit.RongIM;

public class APP extends Application {

    @SuppressLint("StaticFieldLeak")
    private static APP app;

    /**
     * The three location values start as empty strings, so readers get "" rather than null before
     * a setter is called.
     */
    private String mLocationCity = "";
    private String mLocationLat = "";
    private String mLocationLng = "";

    @Override
    public void onCreate() {
        super.onCreate();
        String processName = TYTool.getProcessName(this, android.os.Process.myPid());
        // only initialise in the main process
        if (processName == null || !processName.equals("com.example.huichuanyi")) {
            return;
        }
        app = this;

        LogUtils.setLogEnable(false);

        MultiDex.install(this);
        RongIM.init(this);
        RongIM.getInstance().setMessageAttachedUserInfo(true);

        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");

        // JPush starts on a separate thread, so onCreate returns without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JPushInterface.init(app.getApplicationContext());
            }
        }).start();
    }

    /**
     * Reads the static instance set in onCreate, so it works only after the main-process onCreate
     * has run.
     */
    public static Context getContext() {
        return app.getApplicationContext();
    }

    public String getLocationCity() {
        return mLocationCity;
    }

    public void setLocationCity(String mLocationCity) {
        this.mLocationCity = mLocationCity;
    }

    public String getLocationLat() {
        return mLocationLat;
    }

    public void setLocationLat(String mLocationLat) {
        this.mLocationLat = mLocationLat;
    }

    public String getLocationLng() {
        return mLocationLng;
    }

    public void setLocationLng(String mLocationLng) {
        this.mLocationLng = mLocationLng;
    }
    
}
