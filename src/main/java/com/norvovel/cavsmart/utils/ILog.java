/*
 * Routes log calls to the Logger library, optionally under a per-call tag through Logger.t, and
 * pretty-prints JSON text. The static isShowLog flag gates most methods. The w overloads and the
 * single-argument e pass straight through to Logger whatever the flag holds.
 */
package com.norvovel.cavsmart.utils;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志管理包装类，封装开发过程中统一的打印Log的逻辑，便于一键开关log打印等功能
 */

public class ILog {
    // 应用的默认Tag日志
    public final static String TAG = "hxtest";
    // 存储本地日志文件名
    private static final String LOG_FILE_NAME = "hxlog";
    //json数据缩进长度
    private static final int JSON_INDENT = 2;
    public static final String NET = "net";
    //是否打印日志
    private static boolean isShowLog = true;

    public static void d(final Object msg) {
        if (isShowLog) {
            Logger.d(msg);
        }
    }

    public static void i(final String msg) {
        if (isShowLog) {
            Logger.i(msg);
        }
    }

    public static void i(final String msg, String TAG) {
        if (isShowLog) {
            Logger.t(TAG).i(msg);
        }
    }

    public static void w(final String msg) {
        Logger.w(msg);
    }

    public static void w(final String msg, String TAG) {
        Logger.t(TAG).w(msg);
    }

    public static void e(final String msg) {
        Logger.e(msg);
    }

    public static void e(final String msg, String TAG) {
        if (isShowLog) {
            Logger.t(TAG).e(msg);
        }
    }

    public static void json(final String msg, String TAG) {
        if (isShowLog) {
            Logger.t(TAG).json(msg);
        }
    }

    public static void d(Object msg, String s) {
        if (isShowLog) {
            Logger.t(s).d(msg);
        }
    }

    /**
     * Logs under the fixed tag "testlog", apart from the default tag.
     */
    public static void test(Object msg) {
        if (isShowLog) {
            Logger.t("testlog").d(msg);
        }

    }

    /**
     * Returns the JSON reformatted with two-space indentation rather than logging it: " [1,2] " is
     * trimmed, starts with "[", and becomes a multi-line array. Text starting with neither bracket
     * logs an error and yields null. A parse failure returns the exception message instead of the
     * text.
     */
    public static String json(final String json) {
        if (TextUtils.isEmpty(json)) return "Empty/Null json content";
        try {
            String message = json.trim();
            if (message.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(message);
                return jsonObject.toString(JSON_INDENT);
            }
            if (message.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(message);
                return jsonArray.toString(JSON_INDENT);
            }
            e("Invalid Json");
            return null;
        } catch (JSONException e) {
            e("error Json");
            return e.getMessage();
        }
    }

}
