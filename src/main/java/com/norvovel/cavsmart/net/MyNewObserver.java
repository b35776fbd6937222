/*
 * OkHttp callback that reads the body, parses it with Gson into the caller-supplied Type, and
 * reports the outcome to an OnCallbackListener on the main thread through a shared Handler. A bean
 * whose isSuccess is true goes to onSuccess. An empty or null parse result gives onFault(-23, "").
 * Otherwise the string code is turned into an int. Code 4 posts a SignInvalidEvent(0) on the
 * default EventBus and skips the listener entirely. Any other code goes to onFault with the bean's
 * message. Network exceptions and parsing errors reach onFault with code 0.
 */
package com.norvovel.cavsmart.net;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norvovel.cavsmart.app.HXApp;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.event.SignInvalidEvent;
import com.norvovel.cavsmart.utils.ILog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MyNewObserver<T extends BaseResponse> implements Callback {
    /**
     * Static and built at class initialisation from HXApp's context, so that context must exist
     * before this class is first touched. All instances share this one main-looper Handler.
     */
    public static Handler handler = new Handler(HXApp.getContext().getMainLooper());

    public OnCallbackListener<T> getListener() {
        return mOnCallbackListener;
    }

    private OnCallbackListener<T> mOnCallbackListener;
    Type type;

    /**
     * type must describe the concrete T to parse into; the cast to T before onSuccess is unchecked
     * and relies on it.
     */
    public MyNewObserver(OnCallbackListener<T> mOnCallbackListener, Type type) {
        this.mOnCallbackListener = mOnCallbackListener;
        this.type = type;
    }

    public void onFailure(Call call, IOException e) {
        try {
            if (e instanceof SocketTimeoutException) {
                // Every failure is posted to the main looper, so listeners may touch UI code in
                // onFault.
                handler.post(() -> throwE(0, "请求超时"));
            } else if (e instanceof ConnectException) {
                handler.post(() -> throwE(0, "网络连接超时"));
            } else if (e instanceof SSLHandshakeException) {
                handler.post(() -> throwE(0, "安全证书异常"));
            } else if (e instanceof UnknownHostException) {
                handler.post(() -> throwE(0, "域名解析失败"));
            } else {
                // Any other IOException gets the fixed "网络异常" text rather than its own message.
                handler.post(() -> throwE(0, "网络异常"));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            ILog.e("error2:" + e1.getMessage());
        } finally {
            ILog.e("error:" + e.getMessage());
        }
    }


    /**
     * Exceptions thrown by the listener's onFault are logged and dropped, so they do not escape
     * the posted Runnable on the main thread.
     */
    private void throwE(int i, String message) {
        try {
            mOnCallbackListener.onFault(i, message);
        } catch (Exception e1) {
            ILog.e(e1.getMessage());
        }
    }

    public void onResponse(Call call, final Response response) throws IOException {
        String body = response.body().string();
        T bean = null;
        try {
            Gson gson = new Gson();
            // An empty body skips Gson and leaves bean null, which leads to the -23 fault below.
            if (!TextUtils.isEmpty(body)) {
                bean = gson.fromJson(body, type);
            }
            if (bean != null && bean.isSuccess()) {
                // bean is reassigned above, so the lambda needs this separate effectively final
                // copy.
                BaseResponse finalBean = bean;
                handler.post(() -> {
                    try {
                        mOnCallbackListener.onSuccess((T) finalBean);
                    } catch (Exception e) {
                        ILog.e(e.getMessage());
                    }
                });
            } else if (bean == null) {
                handler.post(() -> throwE(-23, ""));
            } else {
                // 空的或"null"的code按-9处理
                int code = !TextUtils.isEmpty(bean.getCode()) && !"null".equals(bean.getCode()) ? Integer.parseInt(bean.getCode()) : -9;
                // Posted directly from the callback thread rather than through the handler, and
                // the listener receives neither onSuccess nor onFault for this response.
                if (code == 4) {// 签名失效
                    EventBus.getDefault().post(new SignInvalidEvent(0));
                } else {
                    BaseResponse finalBean = bean;
                    handler.post(() -> throwE(code, finalBean.getMsg()));
                }
            }
        } catch (Exception e) {
            ILog.e(e.getMessage());
            handler.post(() -> throwE(0, e.getMessage()));
        }
    }
}
