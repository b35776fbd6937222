/*
 * Same flow as MyNewObserver, but for NewResponse beans with an int code. It reads the body,
 * parses it with Gson into the given Type, and posts every listener call to the main looper
 * through its own static Handler. Only a code equal to 911000 reaches onSuccess. A null parse
 * result gives onFault(-23, ""). Every other code, 4 included, goes to onFault with that code and
 * the bean's message, with no EventBus post. Network exceptions map to fixed messages with code 0.
 */
package com.norvovel.cavsmart.net;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norvovel.cavsmart.app.HXApp;
import com.norvovel.cavsmart.bean.NewResponse;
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

public class OrderObserver<T extends NewResponse> implements Callback {

    /**
     * A separate static Handler from MyNewObserver's, also created at class load, so HXApp's
     * context must already be available.
     */
    public static Handler handler = new Handler(HXApp.getContext().getMainLooper());

    public OnCallbackListener<T> getListener() {
        return mOnCallbackListener;
    }

    private OnCallbackListener<T> mOnCallbackListener;
    Type type;

    /**
     * type must match the concrete T; onSuccess receives an unchecked cast of whatever Gson built
     * from it.
     */
    public OrderObserver(OnCallbackListener<T> mOnCallbackListener, Type type) {
        this.mOnCallbackListener = mOnCallbackListener;
        this.type = type;
    }

    public void onFailure(Call call, IOException e) {
        try {
            if (e instanceof SocketTimeoutException) {
                handler.post(() -> throwE(0, "请求超时"));
            } else if (e instanceof ConnectException) {
                handler.post(() -> throwE(0, "网络连接超时"));
            } else if (e instanceof SSLHandshakeException) {
                handler.post(() -> throwE(0, "安全证书异常"));
            } else if (e instanceof UnknownHostException) {
                handler.post(() -> throwE(0, "域名解析失败"));
            } else {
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
     * Listener exceptions from onFault are logged and swallowed, so the posted Runnable never
     * throws on the main thread.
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
            // An empty body leaves bean null and routes to the -23 fault.
            if (!TextUtils.isEmpty(body)) {
                bean = gson.fromJson(body, type);
            }
            // Success is an exact match on 911000; any other value, including other codes the
            // server may treat as success, is reported as a fault.
            if (bean != null && 911000 == bean.getCode()) {
                NewResponse finalBean = bean;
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
                // A lambda cannot capture the reassigned bean, so this effectively final copy is
                // used.
                NewResponse finalBean = bean;
                handler.post(() -> throwE(finalBean.getCode(), finalBean.getMessage()));
            }
        } catch (Exception e) {
            ILog.e(e.getMessage());
            handler.post(() -> throwE(0, e.getMessage()));
        }
    }
}
