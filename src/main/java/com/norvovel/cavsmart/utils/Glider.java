/*
 * Wraps the app's usual Glide image loads. Each loader builds RequestOptions with a placeholder,
 * an error image, a disk cache strategy and a scale mode, then starts an asynchronous load into an
 * ImageView or a callback. Loads are tied to the lifecycle of the given Context. The two-argument
 * overloads default the placeholder and error image to R.mipmap.zwt.
 */
package com.norvovel.cavsmart.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.norvovel.cavsmart.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class Glider {

    public static void loadCrop(Context context, ImageView imageView, Object uri) {
        loadCrop(context, imageView, uri, R.mipmap.zwt);
    }

    /**
     * centerCrop fills the whole view and cuts off overflow. The same placeId is shown while
     * loading and after a failure.
     */
    public static void loadCrop(Context context, ImageView imageView, Object uri, int placeId) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeId)
                .error(placeId)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop();
        // Fades the loaded image in over the placeholder instead of swapping it abruptly.
        DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions()
                .crossFade();
        Glide.with(context).load(uri).apply(options).transition(transitionOptions).into(imageView);
    }

    public static void loadInside(Context context, ImageView imageView, Object uri) {
        loadInside(context, imageView, uri, R.mipmap.zwt);
    }

    /**
     * fitCenter shows the whole image inside the view, leaving empty bands when the aspect ratios
     * differ, unlike loadCrop.
     */
    public static void loadInside(Context context, ImageView imageView, Object uri, int placeId) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeId)
                .error(placeId)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .fitCenter();
        Glide.with(context)
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    /**
     * SIZE_ORIGINAL decodes at full resolution regardless of view size, which costs more memory
     * for large images. DiskCacheStrategy.ALL caches both the source data and the decoded result.
     */
    public static void loadBigPic(Context context, ImageView imageView, Object uri, int placeId) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeId)
                .error(placeId)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(uri)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .apply(options)
                .into(imageView);
    }

    public static void loadRound(Context context, ImageView imageView, Object uri) {
        // The view's scale type is set directly as well as the rounding transform in the request.
        // The placeholder is a color resource, while failures show R.mipmap.zwt.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(4))
                .placeholder(R.color.f7).
                error(R.mipmap.zwt).
                diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(context)
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    public static void loadHead(Context context, ImageView imageView, Object uri) {
        // With no placeholder, the view keeps whatever it showed before until this load finishes.
        // circleCrop makes the avatar round.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.userprofile)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .circleCrop();
        DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions()
                .crossFade();
        Glide.with(context).load(uri).apply(options).transition(transitionOptions).into(imageView);
    }

    /**
     * thumbnail(0.2f) first loads a copy at 20% of the target size. onResourceReady can therefore
     * fire twice, once for the thumbnail and once for the full image, and the callback must handle
     * repeated calls. Placeholder and error drawables are never passed to the callback.
     */
    public static void loadHead(Context context, Object uri, final BitmapCallback callback) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.userprofile)
                .placeholder(R.mipmap.userprofile)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop();
        BitmapTransitionOptions transitionOptions = new BitmapTransitionOptions()
                .crossFade();
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .thumbnail(0.2f)
                .apply(options)
                .transition(transitionOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        callback.onBitmapReady(resource);
                    }
                });
    }

    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * Lets callers implement success instead. The default onBitmapReady forwards every bitmap to
     * it.
     */
    public interface GlidListener extends BitmapCallback {
        void success(Bitmap bitmap);

        default void onBitmapReady(Bitmap bitmap) {
            success(bitmap);
        }
    }

    /**
     * Reads the image synchronously over the network, so it must not run on the main thread.
     * Returns null if the connection fails or the data cannot be decoded.
     */
    public static Bitmap getBitMap(String imgUrl) {
        URL url;
        Bitmap bmp = null;
        try {
            url = new URL(imgUrl);
            URLConnection conn = url.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();//将图片下载到输入流中
            bmp = BitmapFactory.decodeStream(is);//将输入流转换成位图
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * 通过url获取Bitmap
     */

    public static void getBitmapFromUrl(String url, Context context) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                    }
                });

    }

}
