/*
 * Static wrapper over one private SharedPreferences file named by SP_NAME, which every caller
 * shares through the static field. getMySharedPreferences opens the file lazily from HXApp's
 * context if initPreferencesManager was not called first, and each typed put or get goes through
 * it. Writes use apply, so memory updates at once and disk is written in the background.
 * saveDeviceData and getDeviceData store any object under a key as a Base64 string of its Java
 * serialization.
 */
package com.norvovel.cavsmart.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.norvovel.cavsmart.app.HXApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SpHelper {
    public static final String SP_NAME = "hx_sp";
    /**
     * Stays null until the first initPreferencesManager call, whether that call is explicit or
     * comes from the lazy getter. A later explicit call replaces it.
     */
    private static SharedPreferences mSharedPreferences = null;

    public static void initPreferencesManager(Context context) {
        mSharedPreferences = context.getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE);
    }

    static SharedPreferences getMySharedPreferences() {
        if (mSharedPreferences == null) {
            initPreferencesManager(HXApp.getContext());
        }
        return mSharedPreferences;
    }

    public static void putString(String key, String value) {
        getMySharedPreferences().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return getMySharedPreferences().getString(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        getMySharedPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getMySharedPreferences().getBoolean(key, defaultValue);
    }

    public static void putInterger(String key, int value) {
        getMySharedPreferences().edit().putInt(key, value).apply();
    }

    public static int getInterger(String key, int defaultValue) {
        return getMySharedPreferences().getInt(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        getMySharedPreferences().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return getMySharedPreferences().getLong(key, defaultValue);
    }

    public static void putFloat(String key, float value) {
        getMySharedPreferences().edit().putFloat(key, value).apply();
    }

    public static float getFloat(String key, float defaultValue) {
        return getMySharedPreferences().getFloat(key, defaultValue);
    }

    public static void removeSF(String key) {
        getMySharedPreferences().edit().remove(key).apply();
    }

    public static boolean contains(String key) {
        return getMySharedPreferences().contains(key);
    }

    /**
     * Removes every key in this file, including those SpManager stores here.
     */
    public static void clearShareprefrence() {
        getMySharedPreferences().edit().clear().apply();
    }

    public static <T> boolean saveDeviceData(String key, T device) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(baos);
            // writeObject throws if the object or anything it references is not Serializable. The
            // catch then returns false and nothing is stored.
            oos.writeObject(device);
            // Base64.DEFAULT inserts line breaks into long output, and decoding with the same flag
            // accepts them.
            String deviceBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            getMySharedPreferences().edit().putString(key, deviceBase64).apply();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @SuppressWarnings({"unchecked"})
    public static <T> T getDeviceData(String key) {
        T obj = null;
        String deviceBase64 = getMySharedPreferences().getString(key, null);
        // A missing key returns null before any stream is opened.
        if (deviceBase64 == null) {
            return null;
        }
        byte[] base64Bytes = Base64.decode(deviceBase64.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        ObjectInputStream ois;
        try {
            ois = new ObjectInputStream(bais);
            // The cast to T is unchecked and erased, so a stored object of another type fails only
            // where the caller assigns the result. Any read error is logged and null is returned.
            obj = (T) ois.readObject();
        } catch (Exception e) {
            ILog.e(e.getMessage());
            e.printStackTrace();
        }
        return obj;
    }
}
