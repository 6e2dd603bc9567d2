/*
 * Finds the user's city. startLocation subscribes to every enabled location provider. Each fix
 * that reaches onLocationChanged is turned into an address with Geocoder. The first address's
 * locality, plus the latitude and longitude as strings, goes to WillGetCity. A fix that arrives
 * while no callback is set is dropped, and stopLocation unsubscribes from all providers.
 */
package com.example.huichuanyi.util.baidu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * 定位：用系统的定位服务取经纬度，再用 Geocoder 得到城市，回调给 WillGetCity
 */
public class GetCity implements LocationListener {

    private LocationManager mLocationManager;
    private Geocoder mGeocoder;
    private WillGetCity mWillGetCity;
    /**
     * A main-thread handler, used to deliver cached fixes after startLocation has returned.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public interface WillGetCity {
        void getWillGetCity(String city, String lat, String lon);
    }

    public GetCity(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Locale.CHINA asks the geocoder for Chinese place names.
        mGeocoder = new Geocoder(context, Locale.CHINA);
    }

    public void setGetCity(WillGetCity willGetCity) {
        mWillGetCity = willGetCity;
    }

    /**
     * 开启定位：先交上次的位置，再持续接收新位置（回调在主线程，晚于 setGetCity）
     */
    @SuppressLint("MissingPermission")
    public void startLocation() {
        // getProviders(true) lists only enabled providers; with none enabled, no updates are
        // requested and the callback never fires.
        for (String provider : mLocationManager.getProviders(true)) {
            final Location last = mLocationManager.getLastKnownLocation(provider);
            if (last != null) {
                // Each enabled provider with a cached fix posts its own callback, so two providers
                // can report the city twice in a row.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLocationChanged(last);
                    }
                });
            }
            // Updates arrive on the main looper with a minimum interval of 5000 ms and a minimum
            // distance of 10 m.
            mLocationManager.requestLocationUpdates(provider, 5000, 10, this, Looper.getMainLooper());
        }
    }

    public void stopLocation() {
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            // getFromLocation runs here on the main thread. An IOException, for example when no
            // geocoding service can be reached, is caught below and that fix is dropped.
            List<Address> addresses = mGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // getLocality can return null, and that null is passed to the callback as it is.
            if (addresses == null || addresses.isEmpty() || mWillGetCity == null) return;
            mWillGetCity.getWillGetCity(addresses.get(0).getLocality(),
                    String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
