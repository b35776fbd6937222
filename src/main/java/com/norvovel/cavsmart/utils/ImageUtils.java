/*
 * Sizes views relative to screen width, converts between dp and px, and fetches, compresses and
 * saves bitmaps. Downloads use OkHttp's asynchronous enqueue, so their callbacks run off the
 * calling thread. downloadPic hands the decoded bitmap to onSaveBitmap, which writes it under
 * BC.FILE_PATH on its own thread and then announces it to the media store. Results come back
 * through two interfaces: saveBitmapCallBack carries bitmaps and OnSaveFileCallBack carries saved
 * file paths.
 */
package com.norvovel.cavsmart.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvovel.cavsmart.app.BC;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageUtils {

    /**
     * Screen width cache, where 0 means not yet measured; getScale fills it on first use.
     */
    public static float screenWidth = 0;
    /**
     * Reference width that design sizes are measured against; getScale divides the real screen
     * width by it.
     */
    public static float pxWidth = 375;


    /**
     * Adding 0.5 before truncating rounds to the nearest value: at density 3, 100px gives 33.83,
     * stored as 33.
     */
    public static int px2dip(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Same rounding: 10dp at density 3 gives 30.5, truncated to 30.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Multiplier from design units to real pixels: on a 1080-wide screen it is 1080 / 375 = 2.88.
     */
    public static float getScale(View view) {
        if (screenWidth == 0) {
            screenWidth = MobleInfo.getScreenWidth(view.getContext());
        }

        return screenWidth / pxWidth;
    }

    public static int getVideoHeight(Context mContext) {
        // 16:9 height from the screen width in integer arithmetic: 1080 * 9 / 16 = 607.
        int heigth = MobleInfo.getScreenWidth(mContext) * 9 / 16;
        ILog.d(heigth);
        return heigth;
    }

    /**
     * Rewrites the existing layout params in place, so the view must already have params. At scale
     * 2.88 a 100 x 50 design size becomes 288 x 144.
     */
    public static void change(ImageView view, int defaultW, int defaultH) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) (defaultW * getScale(view));
        layoutParams.height = (int) (defaultH * getScale(view));
        view.setLayoutParams(layoutParams);
    }

    public static void change(RelativeLayout view, int defaultW, int defaultH) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) (defaultW * getScale(view));
        layoutParams.height = (int) (defaultH * getScale(view));
        view.setLayoutParams(layoutParams);
    }

    /**
     * 将bitmap转byte[]
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. Compression must finish before
        // the optional recycle, because the bitmap cannot be drawn or compressed afterwards.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fetches the URL asynchronously and reports the decoded bitmap. An empty URL fails at once
     * with code 0 on the caller's thread, while later results arrive on OkHttp's callback thread.
     */
    public static void loadThumbBitmap(String param, final saveBitmapCallBack callBack) {

        try {
            if (TextUtils.isEmpty(param)) {
                callBack.onFailure(0, "url为空");
                return;
            }
            final OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(param)
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callBack.onFailure(0, "");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    // When decoding yields null, neither callback method is called.
                    if (bitmap != null) {
                        callBack.onSaveSuccess(bitmap);
                    }
                }
            });
        } catch (Exception e) {

        }


    }

    /**
     * 下载图片
     */
    public static void downloadPic(final String param, final Context context, final saveBitmapCallBack callBack) {
        try {
            if (TextUtils.isEmpty(param)) {
                callBack.onFailure(0, "url为空");
                return;
            }
            final OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(param)
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callBack.onFailure(0, "");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    // Takes the text from the last slash on, slash included: ".../a/b.jpg" gives
                    // "/b.jpg", which File(appDir, name) places directly in the save folder.
                    String fileName = param.substring(param.lastIndexOf("/"));
                    // Saving runs on a separate thread with no callback, so the result reported
                    // below reflects only decoding, not whether the file was written. A null
                    // bitmap skips saving.
                    onSaveBitmap(bitmap, context, fileName, null);
                    if (bitmap != null) {
                        callBack.onSaveSuccess(bitmap);
                    } else {
                        callBack.onFailure(0, "");
                    }
                }
            });
        } catch (Exception e) {
            ILog.e(e.getMessage());
        }
    }

    /**
     * 压缩图片
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        // Quality 100 was already measured above, so stepping starts at 90.
        int options = 90;
        // The integer division drops the remainder, so the loop stops once the size is below
        // 301 * 1024 bytes or quality 0 has been tried. Each pass recompresses the original
        // bitmap at a lower quality (90, 80, 70 and so on) rather than recompressing the previous
        // result.
        while (baos.toByteArray().length / 1024 > 300 && options >= 0) {    //循环判断如果压缩后图片是否大于300kb,大于继续压缩
            //重置baos即清空baos
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        // The result is a new bitmap decoded from the last JPEG bytes, so any transparency in the
        // input is lost and the input bitmap is left as it was.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * 保持到文件,耗时操作,放到子线程
     */
    public static void onSaveBitmap(final Bitmap mBitmap, final Context context, final String filename, final OnSaveFileCallBack callBack) {
        // Returns at once, because the file write, callbacks and media notification all happen on
        // the new thread. Callers must not assume the file exists when this returns.
        if (mBitmap == null || context == null) {
            return;
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                File appDir = new File(BC.FILE_PATH);
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
                File file = new File(appDir, filename);
                try {
                    // An existing file of the same name is removed and recreated, so the new
                    // bitmap replaces it.
                    if (file.exists()) {
                        file.delete();
                    }

                    file.createNewFile();
                    Logger.d("----method createNewFile() result==" + file.getAbsolutePath());
                    FileOutputStream fos = new FileOutputStream(file);
                    boolean result = mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    Logger.d("----method mBitmap.compress() result==" + result);
                    fos.flush();
                    fos.close();
                    // The callback fires before the gallery insert and scan below, and only a
                    // failed compress reports failure here, with code -1.
                    if (result) {
                        if (callBack != null) {
                            callBack.onSaveSuccess(file.getAbsolutePath());
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onFailure(-1, "save failed");
                        }
                    }
                    //保存图片后发送广播通知更新数据库
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), mBitmap, "", "");
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.parse("file://" + file.getAbsolutePath());
                    Logger.d("-----------uri==" + uri);
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                } catch (IOException e) {
                    e.printStackTrace();
                    // An IOException from creating, writing or closing the file reports
                    // onFailure(-1) with the exception text.
                    if (callBack != null) {
                        callBack.onFailure(-1, e.toString());
                    }
                }
            }

        }).start();
        // Runs right after the thread starts, usually before the save completes.
        Logger.d("----method onSaveBitmap() end-----------");
    }

    /**
     * Result channel for the downloads; failures from this class always use code 0.
     */
    public interface saveBitmapCallBack {
        void onSaveSuccess(Bitmap bitmap);

        void onFailure(int errorCode, String errorMessage);
    }

    /**
     * Result channel for onSaveBitmap: the absolute path on success, code -1 on failure.
     */
    public interface OnSaveFileCallBack {
        void onSaveSuccess(String filePath);

        void onFailure(int errorCode, String errorMessage);
    }
}
