/*
 * Parses an OkHttp response body as a JSON array of strings with Gson and hands the list to an
 * OnnListString listener. A network failure instead goes to onFault with errorNo 0. The message
 * depends on the exception type: request timeout, connection failure, certificate failure or host
 * lookup failure each get a fixed Chinese message, and any other exception passes its own message
 * through. Both listener methods are called directly on whatever thread OkHttp delivers the
 * callback on, not posted to the main thread.
 */
package com.norvovel.cavsmart.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvovel.cavsmart.utils.ILog;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Callers must be prepared for onSuccess and onFault to arrive off the main thread, since no
 * Handler is used here.
 */
public class ListNewObserver implements Callback {

    private OnnListString mOnCallbackListener;

    public interface OnnListString {
        public void onSuccess(List<String> response);

        public void onFault(int errorNo, String strMessage);
    }


    public ListNewObserver(OnnListString mOnCallbackListener) {
        this.mOnCallbackListener = mOnCallbackListener;
    }

    public void onFailure(Call call, IOException e) {
        ILog.e(e.getMessage());
        try {
            // These four exception types are unrelated, so the branch order does not change which
            // message a given failure gets.
            if (e instanceof SocketTimeoutException) {
                mOnCallbackListener.onFault(0, "请求超时");
            } else if (e instanceof ConnectException) {
                mOnCallbackListener.onFault(0, "网络连接超时");
            } else if (e instanceof SSLHandshakeException) {
                mOnCallbackListener.onFault(0, "安全证书异常");
            } else if (e instanceof UnknownHostException) {
                mOnCallbackListener.onFault(0, "域名解析失败");
            } else {
                mOnCallbackListener.onFault(0, e.getMessage());
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            ILog.e("error:" + e.getMessage());
        }
    }

    public void onResponse(Call call, final Response response) throws IOException {
        // Reads and consumes the whole body as a string before parsing; the body cannot be read a
        // second time.
        String body = response.body().string();
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic List<String> type for Gson. An
            // empty body yields null here, which is passed to onSuccess unchanged.
            List<String> list = gson.fromJson(body, new TypeToken<List<String>>() {}.getType());
            mOnCallbackListener.onSuccess(list);
        } catch (Exception e) {
            ILog.e(e.getMessage());
            try {
                mOnCallbackListener.onFault(0, "未知错误");
            } catch (Exception e1) {
                ILog.e(e1.getMessage());
            }
            e.printStackTrace();
        }
    }
}
