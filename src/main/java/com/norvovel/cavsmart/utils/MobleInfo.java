/*
 * Static helpers that read device facts: a brand, model and OS release label, the active network's
 * kind, whether a network or Wi-Fi link is up, and screen size from the default display. The
 * network checks get their system services through HXApp.getContext(), so they need no caller
 * Context. The screen helpers and the store launcher use the Context passed in.
 */
package com.norvovel.cavsmart.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.norvovel.cavsmart.app.HXApp;

public class MobleInfo {

    // 获取手机品牌和版本
    public static String getMoble() {
        // Brand and model are joined with no separator, and the label and release number follow.
        return Build.BRAND + Build.MODEL + "系统版本：" + Build.VERSION.RELEASE;
    }

    // 获取当当前连接的网络
    public static String getNetType() {
        // 获取是的WIFI/4G网络
        Context mContext = HXApp.getContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means there is no active network, and the method returns the empty string.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        String type = "";
        if (info == null) {
            return type;
        }
        // Only Wi-Fi and mobile types set a value, so any other connection type leaves the empty
        // string.
        int nType = info.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            type = "wifi";
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = info.getSubtype();
            TelephonyManager mTelephony = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Some subtypes count as mobile only when not roaming. LTE while roaming matches no
            // branch and ends as "unknow", as does any subtype not listed here.
            if (nSubType == TelephonyManager.NETWORK_TYPE_LTE && !mTelephony.isNetworkRoaming()) {
                type = "mobile";
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS) {
                type = "mobile";
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_HSDPA) {
                type = "mobile";
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !mTelephony.isNetworkRoaming()) {
                type = "mobile";
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS) {
                type = "mobile";
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_EDGE) {
                type = "mobile";
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_CDMA && !mTelephony.isNetworkRoaming()) {
                type = "mobile";
            } else {
                type = "unknow";
            }
        }
        return type;
    }

    //网络是否连接
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) HXApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null) {
            // Reports availability rather than connection, so false means either no active network
            // or one marked unavailable.
            return info.isAvailable();
        }
        return false;
    }

    //打开应用商店
    public static void goToMarket(Context context, String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no installed app handles the market scheme, the exception is only printed and
            // nothing opens.
            e.printStackTrace();
        }
    }

    //获得屏幕宽度
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm in place with the default display's size in pixels. The height and
        // density read below do not feed the result.
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        float density = dm.density;
        return screenWidth;
    }

    //获得屏幕宽度
    public static int getScreenWidthDp(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        float density = dm.density;
        int screenWidthDip = dm.densityDpi;
        // Pixel width divided by density gives density-independent pixels, truncated by the int
        // cast. For example, 1080 px at density 3.0 gives 360.
        return (int) (screenWidth / density);
    }

    //获得屏幕高度
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        float density = dm.density;
        int screenWidthDip = dm.densityDpi;
        return screenHeight;
    }

    //检测wifi网络状态
    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) HXApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Reads the Wi-Fi network's info directly rather than the active network's. A null
            // context returns false before any lookup.
            NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info != null) {
                return info.isConnected();
            }
        }
        return false;
    }

    //微信是否安装，目前固定返回 false
    public static boolean isWeChatAppInstalled(Context context) {
        boolean flag = false;
        return flag;
    }


}
