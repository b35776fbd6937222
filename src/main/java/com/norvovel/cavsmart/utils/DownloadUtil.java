/*
 * Downloads a file over HTTP with one shared OkHttp client and writes it under the external
 * storage "download" folder, reporting progress through OnDownloadListener. installAPK then opens
 * the saved package for installation. download enqueues the request, so every listener callback
 * runs on an OkHttp worker thread, not the main thread. downloadApk and installAPK both use
 * APKPATH and APKNAME, so the installer looks exactly where downloadApk saved.
 */
package com.norvovel.cavsmart.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {

    private String TAG = "下载页面";
    private final OkHttpClient okHttpClient;
    /**
     * Single instance returned by get, created on the first call.
     */
    private static DownloadUtil downloadUtil;
    private Context context;

    public static final String APKPATH = "version";   //下载路径
    public static final String APKNAME = "hx.app";         //APK名字

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }


    /**
     * Always saves to APKPATH/APKNAME, the same location installAPK opens.
     */
    public void downloadApk(Context context, final String url, final OnDownloadListener listener) {
        download(context, url, APKPATH, APKNAME, listener);
    }

    /**
     * @param url      下载链接
     * @param saveDir  储存下载文件的SDCard目录
     * @param listener 下载监听
     */
    public void download(Context context, final String url, final String saveDir, final String apkName, final OnDownloadListener listener) {
        this.context = context;
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once. The request then runs in the background, and exactly one of the
        // two callbacks follows.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的SDCard目录
                String savePath = isExistDir(saveDir);
                ILog.e("存储下载目录：" + savePath);
                try {
                    // A non-2xx status is turned into an IOException, so the catch block reports
                    // it through onDownloadFailed, the same path as a read error.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length.
                    long total = response.body().contentLength();
                    // getNameFromUrl returns its argument unchanged, so the file is named exactly
                    // apkName.
                    File file = new File(savePath, getNameFromUrl(apkName));
                    ILog.e("最终路径：" + file);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent of total so far, truncated. For example, 1024 of 4096 bytes
                        // gives (int)(0.25 * 100) = 25. onDownloading is called after every chunk
                        // of up to 2048 bytes.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess();
                    ILog.e("success");
                } catch (Exception e) {
                    ILog.e(e.getMessage());
                    listener.onDownloadFailed();
                } finally {
                    // The two streams are closed in separate try blocks, so a failure closing one
                    // still lets the other be closed.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                        ILog.e(e.getMessage());
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        ILog.e(e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * @return 原样返回传入的名称
     */
    public String getNameFromUrl(String url) {
        return url;
    }

    /**
     * 创建下载目录并返回其路径
     */
    private static String isExistDir(String saveDir) throws IOException {
        // 下载位置
        File downloadFile = new File(Environment.getExternalStorageDirectory().getPath() + "/download/", saveDir);
        // mkdirs returns false both when the directory already exists and when creation fails. In
        // either case createNewFile runs, and it returns false without error when the path already
        // exists.
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        String savePath = downloadFile.getAbsolutePath();
        ILog.e("下载目录：" + savePath);
        return savePath;
    }


    public static void installAPK(Context context) {
        File file = null;
        try {
            file = new File(isExistDir(APKPATH), APKNAME);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ILog.e("开始安装");
        Intent i = new Intent(Intent.ACTION_VIEW);
        //7.0以上需要添加临时读取权限
        Uri apkUri;
        // From Android 7.0, file URIs cannot be handed to other apps. A FileProvider content URI
        // is used instead, and read permission is granted to the receiving installer. The
        // authority must match a provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = FileProvider.getUriForFile(context, "com.norvovel.cavsmart.FileProvider", file);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ILog.e("》7.0");
        } else {
            apkUri = Uri.fromFile(file);
        }
        // The APK MIME type routes the intent to the system package installer.
        i.setDataAndType(apkUri, "application/vnd.android.package-archive");
        context.startActivity(i);
    }

    /**
     * Callbacks arrive on OkHttp's background thread, so UI updates must be posted to the main
     * thread.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess();

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }

}
