// Stand-in for the Baidu Location SDK (com.baidu.location, not served by any registry). There is
// no positioning here: the "device" is a setting. start() and restart() each deliver one BDLocation,
// on the main thread, to every registered listener, built from the System properties
// location.latitude, location.longitude, location.address and location.radius (defaults: Tiananmen
// Square, Beijing). stop() ends delivery.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final String DEFAULT_LATITUDE = "39.908823";
    private static final String DEFAULT_LONGITUDE = "116.397470";
    private static final String DEFAULT_ADDRESS = "中国北京市东城区东长安街";
    private static final String DEFAULT_RADIUS = "30";

    private final Handler mHandler;
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    public LocationClient(Context context) {
        mHandler = new Handler(context != null ? context.getMainLooper() : Looper.getMainLooper());
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option != null ? option : new LocationClientOption();
    }

    public void start() {
        mStarted = true;
        requestFix();
    }

    public void restart() {
        mStarted = true;
        requestFix();
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * One fix per start or restart, whatever the scan span, unlike the SDK, which keeps reporting
     * at a span of 1000 ms or more until stop().
     */
    private void requestFix() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                BDLocation location = currentLocation();
                for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private BDLocation currentLocation() {
        BDLocation location = new BDLocation();
        location.setLatitude(number("location.latitude", DEFAULT_LATITUDE));
        location.setLongitude(number("location.longitude", DEFAULT_LONGITUDE));
        location.setRadius((float) number("location.radius", DEFAULT_RADIUS));
        location.setCoorType(mOption.getCoorType());
        // The type here follows only the GPS wish; the SDK reports the type of the fix it actually
        // got.
        location.setLocType(mOption.isOpenGps() ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        if (mOption.isNeedAddress()) {
            location.setAddrStr(System.getProperty("location.address", DEFAULT_ADDRESS));
        }
        return location;
    }

    private static double number(String key, String fallback) {
        try {
            return Double.parseDouble(System.getProperty(key, fallback).trim());
        } catch (NumberFormatException e) {
            return Double.parseDouble(fallback);
        }
    }
}
