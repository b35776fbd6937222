/*
 * Builds and enqueues the app's OkHttp requests on one lazily created, shared client. Form posts
 * either prepend the platform, version and stored login fields from SpManager or send the caller's
 * map alone; JSON posts, GET with a hand-built query string and multipart uploads cover the rest.
 * Each request goes through getClickt, whose interceptor forces the cache when offline, and is
 * enqueued with an observer that serves as the OkHttp callback. formPostWithBaseParams, bodyPost
 * and get report no network to the listener with code -1 before building anything; formPost and
 * the upload methods do not.
 */
package com.norvovel.cavsmart.net.Subscribe;

import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.net.ListNewObserver;
import com.norvovel.cavsmart.net.LogInterceptor;
import com.norvovel.cavsmart.net.MyNewObserver;
import com.norvovel.cavsmart.net.OrderObserver;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.MobleInfo;
import com.norvovel.cavsmart.utils.SpManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 基础的订阅服务
 */
public class BSubscribe {

    /**
     * Connect, read and write timeouts are each 20 seconds, applied once when the client is built.
     */
    private static final int DEFAULT_CONNECT_TIMEOUT = 20;
    private static final int DEFAULT_READ_TIMEOUT = 20;
    private static final int DEFAULT_WRITE_TIMEOUT = 20;

    /**
     * Created on the first getClickt call and reused by every later request.
     */
    private static OkHttpClient okHttp;


    /**
     * Defaults to logging, which only has effect if no client exists yet.
     */
    static OkHttpClient getClickt() {
        return getClickt(true);
    }


    static OkHttpClient getClickt(boolean logEnabled){
        // Once built, the cached client is returned whatever logEnabled is, so the first caller
        // decides whether LogInterceptor is installed; an upload made first yields a client
        // without logging for all later calls.
        if (okHttp != null) {
            return okHttp;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        /////////////////////缓存 start/////////////////
        builder.addInterceptor((chain -> {
            Request request = chain.request();
            // Offline, the request is rewritten with FORCE_CACHE so OkHttp answers from cache
            // instead of trying the network.
            if (!MobleInfo.isNetworkConnected()) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            // Connectivity is checked again after proceed, so a change during the call can pick
            // the other branch below.
            okhttp3.Response originalResponse = chain.proceed(request);

            // the rebuilt responses are discarded; the original response is returned unchanged
            if (!MobleInfo.isNetworkConnected()) {
                originalResponse.newBuilder()
                        .addHeader("Cache-Control", "public, max-age=" + 0)
                        .removeHeader(CACHE_NAME)
                        .build();
            } else {
                originalResponse.newBuilder()
                        .header("Cache-Control",
                                "public, only-if-cached, max-stale=" + 2419200)
                        .removeHeader(CACHE_NAME)
                        .build();
            }
            return originalResponse;
        }));
        /////////////////////缓存 end/////////////////
        if (logEnabled) {
            ILog.d("使用了log");
            // Added after the cache interceptor, so it sees the request after any FORCE_CACHE
            // rewrite.
            builder.addInterceptor(new LogInterceptor());
        }
        builder.connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS);
        //断线重连
        builder.retryOnConnectionFailure(true);
        okHttp = builder.build();
        return okHttp;
    }


    /**
     * 这是可以带参数的请求
     */
    public static void formPostWithBaseParams(String path, Map<String, String> map, MyNewObserver observer) {
        // Posts to BC.BASE_URL; the overload below takes any base.
        formPostWithBaseParams(BC.BASE_URL, path, map, observer);
    }

    public static void formPostWithBaseParams(String baseUrl, String path, Map<String, String> map, MyNewObserver observer) {

        // No network: the listener gets onFault(-1) synchronously and no body or request is built.
        if (!MobleInfo.isNetworkConnected()) {
            observer.getListener().onFault(-1, "网络异常");
            return;
        }

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("platform", "android").add("version", "2.2.1");
        // Each stored value (token, uid, pid, bid) is added only when SpManager returns non-null.
        if (SpManager.getToken() != null) {
            builder.add("signTokenKey", SpManager.getToken());
        }
        if (SpManager.getUid() != null) {
            builder.add("uid", SpManager.getUid());
        }
        if (SpManager.getPid() != null) {
            builder.add("pid", SpManager.getPid());
        }
        if (SpManager.getBid() != null) {
            builder.add("bid", SpManager.getBid());
        }

        // Map keys follow the shared ones; FormBody keeps repeats, so a key such as uid is sent
        // twice rather than overriding.
        if (map != null) {
            for (String key : map.keySet()) {
                String value = map.get(key);
                // Null values are replaced with empty strings so the field is still added to the
                // body.
                if (value == null) {
                    value = "";
                }
                builder.add(key, value);
            }
        }
        FormBody body = builder.build();
        // Base and path are joined by plain concatenation, so the separating slash must come from
        // one of the two strings.
        Request request = new Request.Builder().url(baseUrl + path).post(body).build();
        Call call = getClickt().newCall(request);
        // enqueue returns at once and the call runs on OkHttp's dispatcher threads; if enqueue
        // itself throws, the catch only prints it and the listener is never called.
        try {
            call.enqueue(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //这是专门给order用的,封装的东西不一样
    public static void formPost(String path, Map<String, String> map, OrderObserver observer) {
        formPost(BC.BASE_URL, path, map, observer);
    }

    /**
     * Sends the map alone with no shared fields and without a connectivity check.
     */
    public static void formPost(String baseUrl, String path, Map<String, String> map, OrderObserver observer) {
        FormBody.Builder builder = new FormBody.Builder();
        if (map != null) {
            for (String key : map.keySet()) {
                String value = map.get(key);
                if (value == null) {
                    value = "";
                }
                builder.add(key, value);
            }
        }
        FormBody body = builder.build();
        Request request = new Request.Builder().url(baseUrl + path).post(body).build();
        Call call = getClickt().newCall(request);
        try {
            call.enqueue(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //body是json格式
    public static void bodyPost(String path, String json, OrderObserver observer) {
        bodyPost(BC.BASE_URL, path, json, observer);
    }


    /**
     * json body方式
     */
    public static void bodyPost(String baseUrl, String path, String json, OrderObserver observer) {
        // The JSON is logged before the network check, so it is logged even when nothing is sent.
        ILog.test(json);
        if (!MobleInfo.isNetworkConnected()) {
            observer.getListener().onFault(-1, "网络异常");
            return;
        }

        // The string goes out unchanged as application/json with UTF-8; it is not parsed or
        // validated here.
        Request request = new Request.Builder()
                .url(baseUrl + path)
                .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json))
                .build();
        Call call = getClickt().newCall(request);
        try {
            call.enqueue(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void get(String path, Map<String, String> map, OrderObserver observer) {
        get(BC.BASE_URL, path, map, observer);
    }

    public static void get(String baseUrl, String path, Map<String, String> map, OrderObserver observer) {
        if (!MobleInfo.isNetworkConnected()) {
            observer.getListener().onFault(-1, "网络异常");
            return;
        }

        // Example: path /p with map {a=1, b=2} builds base/p?a=1&b=2& and the trailing & is then
        // removed; pair order follows HashMap iteration.
        StringBuilder sb = new StringBuilder(baseUrl + path);
        // With a null or empty map no ? is added, so a path that already carries its own query, as
        // the after-sale reads do, stays intact.
        if (map != null && !map.isEmpty()) {
            sb.append("?");
            for (HashMap.Entry<String, String> entry : map.entrySet()) {
                // Keys and values are not URL-encoded, and a null value is appended as the text
                // null.
                sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            sb.deleteCharAt(sb.length() - 1);
        }
        Request request = new Request.Builder().url(sb.toString()).get().build();
        Call call = getClickt().newCall(request);
        try {
            call.enqueue(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void orderUpFile(File file, String url, OrderObserver observer) {
        // No media type is set on this part, unlike upFile's image/jpg.
        RequestBody body = RequestBody.create(null, file);
        // The part is always named file, with the file's own name as filename.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), body)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(multipartBody)
                .build();
        // Asks for a client without logging, which only holds if none has been built yet.
        Call call = getClickt(false).newCall(request);
        try {
            call.enqueue(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //单个文件上传
    public static void upFile(String fieldName, File file, ListNewObserver observer) {

        // The caller picks the form field name; the upload URL is fixed under BC.BASE_URL.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(fieldName, file.getName(), body)
                .build();
        Request request = new Request.Builder()
                .url(BC.BASE_URL + "/upframe/api/fileUpload")
                .post(multipartBody)
                .build();
        Call call = getClickt(false).newCall(request);
        try {
            call.enqueue(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //这是带有集合的文件上传
    public static void upListFile(List<File> fileList, ListNewObserver observer) {

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Each file becomes its own part; an empty list makes MultipartBody.Builder.build throw
        // IllegalStateException, outside any try.
        for (int i = 0; i < fileList.size(); i++) {
            RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), fileList.get(i));
            String key = fileList.get(i).getName();
            try {
                // The key is the index prefixed to the filename, URL-encoded, so file 0 named a
                // b.jpg gives 0a+b.jpg and same-named files get distinct keys; if encoding fails
                // the raw name is kept without the index.
                key = URLEncoder.encode(i + fileList.get(i).getName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                ILog.d(e.getMessage());
                e.printStackTrace();
            }
            // The key serves as both the field name and the filename.
            builder.addFormDataPart(key, key, body);
        }
        RequestBody body = builder.build();
        Request request = new Request.Builder().url(BC.BASE_URL + "/upframe/api/fileUpload").post(body).build();
        Call call = getClickt(false).newCall(request);
        try {
            call.enqueue(observer);
        } catch (Exception e) {
            ILog.d(e.getMessage());
            e.printStackTrace();
        }

    }


    //统一的map都带有的内容
    public static HashMap<String,String> getMap(){

        HashMap<String,String> map = new HashMap<>();
        map.put("platform", "android");
        map.put("version", "2.2.1");
        if (SpManager.getToken() != null) {
            map.put("signTokenKey",SpManager.getToken());
        }
        if (SpManager.getUid() != null) {
            map.put("uid",SpManager.getUid());
        }
        if (SpManager.getPid() != null) {
            map.put("pid",SpManager.getPid());
        }
        if (SpManager.getBid() != null) {
            map.put("bid",SpManager.getBid());
        }

        return new HashMap<>();
    }

    /**
     * Header name removed in the cache interceptor's rebuilt responses.
     */
    public static final String CACHE_NAME = "hx_http_cache";
}
