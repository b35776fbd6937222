/*
 * Glide transformation whose result depends only on the corner radius. The radius is converted to
 * pixels per call, and the transformation's identity for Glide's caches is built from the class id
 * and radiusDp.
 */
package com.norvovel.cavsmart.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that center-crops the picture to the target size and rounds its corners.
 * Because a transformation set in the request options replaces the center crop Glide would take
 * from the ImageView's scale type, the crop is done here too.
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Part of both the memory-cache hash and the disk-cache key, so results of this transformation
     * never mix with other transformations.
     */
    private static final String ID = "com.norvovel.cavsmart.utils.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    /** Corner radius in dp, as given to the constructor. */
    private final int radiusDp;

    /**
     * @param radiusDp corner radius in dp (converted with the screen density)
     */
    public GlideRoundTransform(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // For example, 8 dp on a screen with density 2.75 gives Math.round(22.0) = 22 px.
        int radiusPx = Math.round(radiusDp * Resources.getSystem().getDisplayMetrics().density);
        // A radius of 0 dp, negative or rounding to 0 px yields the crop alone, with square
        // corners.
        if (radiusPx <= 0) {
            return cropped;
        }
        Bitmap rounded = TransformationUtils.roundedCorners(pool, cropped, radiusPx);
        // centerCrop can return the input itself when it already has the target size, and the
        // intermediate crop is not returned when rounding gave the same bitmap; only a crop that
        // is neither may go back to the pool.
        if (cropped != toTransform && cropped != rounded) {
            // The intermediate crop is ours; Glide only recycles the input and the result.
            pool.put(cropped);
        }
        return rounded;
    }

    @Override
    public boolean equals(Object o) {
        // Together with hashCode this lets Glide treat two instances with the same radius as the
        // same transformation and reuse cached results.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusDp;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as 4 big-endian bytes after the id, so each radius gets its own
        // disk-cache entry.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusDp).array());
    }
}
