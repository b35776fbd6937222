/*
 * Builds the two intents of a take-a-photo-then-crop flow. The camera writes to a given uri, and
 * the caller then hands that picture to startPhotoCrop, which returns the square result to
 * onActivityResult.
 */
package com.norvovel.cavsmart.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Intents for taking a photo with the system camera and for cropping a picture with the system
 * crop activity.
 */
public class PhotoCropUtils {

    /** Edge in pixels of the square picture the crop returns in its "data" extra. */
    private static final int CROP_SIZE = 300;

    /**
     * Static helpers only; no instances.
     */
    private PhotoCropUtils() {
    }

    /**
     * Camera intent that writes the full-size photo to {@code outputUri} (a FileProvider uri on
     * Android 7 and later, a file uri before). The camera app is allowed to write there. Start it
     * with startActivityForResult; on RESULT_OK the photo is in the file, and the returned data is
     * often null.
     */
    public static Intent getCaptureIntent(Uri outputUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // The flags let the camera app read and write the content uri it is given; without them a
        // FileProvider uri cannot be written.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * Opens the system crop screen on {@code inputUri} with a square (1:1) frame. The cropped
     * picture comes back to onActivityResult under {@code requestCode} as a Bitmap in the "data"
     * extra ({@value #CROP_SIZE} px square); it is also written to {@code outputUri} as JPEG by
     * crop apps that honour EXTRA_OUTPUT.
     */
    public static void startPhotoCrop(Activity activity, Uri inputUri, Uri outputUri, int requestCode) {
        // This action is not part of the public SDK; on a device with no activity for it,
        // startActivityForResult throws ActivityNotFoundException.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inputUri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // These extras are the crop activity's own keys: a 1:1 frame, output scaled to CROP_SIZE
        // square, result returned as a bitmap and face detection off.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        // Returning the bitmap in the result extra is why the output is kept at a small fixed size
        // rather than full resolution.
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        // With a null outputUri the crop is delivered only through the "data" extra.
        if (outputUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            intent.putExtra("outputFormat", "JPEG");
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
