/*
 * Camera capture and gallery picking share one permission check, and a missing permission defers
 * the chosen action to onRequestPermissionsResult, which then starts it. showCamera creates a new
 * file, remembers it in tempFile and gives the capture intent a Uri for it, so the subclass reads
 * the photo from that file once result 101 comes back. tempFile is also written to and read from
 * the instance state. The activity can be recreated while the camera app is in front, and the path
 * would otherwise be lost.
 */
package com.norvovel.cavsmart.ui.common;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.utils.CGlideEngine;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.PhotoCropUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screens that take pictures with the camera or pick them from the gallery.
 * Subclasses say how many pictures one gallery pick may return (getMaxSelect) and read the
 * results in their own onActivityResult: request code 100 carries the gallery paths
 * (Matisse.obtainPathResult), request code 101 means the camera wrote into tempFile.
 * The usual flow in a subclass is: camera() -> if (getPermission(1009)) showCamera();
 * gallery() -> if (getPermission(1008)) showGallery(). When the permissions still have to be
 * granted, the action is resumed in onRequestPermissionsResult.
 */
public abstract class PicBaseActivity extends BaseActivity {

    /**
     * 100 and 101 identify activity results in onActivityResult; 1008 and 1009 are permission
     * request codes, and onRequestPermissionsResult uses them to decide whether to resume the
     * gallery or the camera.
     */
    public static final int REQUEST_CODE_CHOOSE = 100;
    public static final int REQUEST_CODE_PIC = 101;
    public static final int REQUEST_CODE_GALLEY = 1008;
    public static final int REQUEST_CODE_CAMERA = 1009;

    /**
     * The same three permissions are requested for both actions, so opening the gallery also asks
     * for the camera permission.
     */
    private static final String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * File the camera app writes into; created by showCamera before the capture intent starts.
     */
    protected File tempFile;
    /**
     * Compressed files collected by the subclass before uploading them.
     */
    protected List<File> files = new ArrayList<>();

    /**
     * Largest number of pictures one gallery pick may return.
     */
    public abstract int getMaxSelect();

    /**
     * Returns true when camera and storage permissions are all held. Otherwise it asks for them
     * with the given request code and returns false; the action then continues in
     * onRequestPermissionsResult (1009 opens the camera, 1008 the gallery).
     */
    public boolean getPermission(int requestCode) {
        int isCame = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int isW = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int isR = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // If any one of the three is missing, the whole set is requested again.
        if (isCame != PackageManager.PERMISSION_GRANTED || isW != PackageManager.PERMISSION_GRANTED || isR != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_CAMERA, requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the result array is empty, as happens after an interrupted request, nothing is
        // resumed.
        if (grantResults == null || grantResults.length == 0) return;
        // For the camera only the first result is checked, and it belongs to CAMERA, the first
        // entry of PERMISSIONS_CAMERA. The gallery branch requires every entry to be granted.
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCamera();
            }
        } else if (requestCode == REQUEST_CODE_GALLEY) {
            if (allGranted(grantResults)) {
                showGallery();
            }
        }
    }

    /**
     * Returns true for an empty array; onRequestPermissionsResult has already returned before
     * calling it in that case.
     */
    private boolean allGranted(int[] grantResults) {
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved until showCamera has created a file.
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // tempFile is replaced only when a path was saved; otherwise it keeps its current value,
        // which is null on a new instance.
        if (savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
    }

    /**
     * Creates a new empty jpg under BC.FILE_PATH, keeps it in tempFile and starts the camera
     * writing into it. The result arrives with request code 101.
     */
    public void showCamera() {
        try {
            // The millisecond timestamp in the name gives each capture its own file under
            // BC.FILE_PATH.
            tempFile = new File(new File(BC.FILE_PATH + File.separator), "workflow" + System.currentTimeMillis() + ".jpg");
            File parent = tempFile.getParentFile();
            // If the folder or the file cannot be created, the error is only logged. The capture
            // intent still starts with this tempFile path.
            if (parent != null) parent.mkdirs();
            tempFile.createNewFile();
        } catch (IOException e) {
            ILog.d(e.getMessage());
        }
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(getContext(), BC.getFileProviderName(getContext()), tempFile);
        } else {
            imageUri = Uri.fromFile(tempFile);
        }
        startActivityForResult(PhotoCropUtils.getCaptureIntent(imageUri), REQUEST_CODE_PIC);
    }

    /**
     * Opens the image picker allowing up to getMaxSelect() pictures. The result arrives with
     * request code 100.
     */
    public void showGallery() {
        int max = getMaxSelect();
        // If a subclass returns 0 or a negative number, the picker still allows one picture.
        if (max < 1) max = 1;
        // The picker shows images only and numbers the picks in the order they were made.
        // Thumbnails are drawn at half scale, and the chosen paths come back with request code
        // 100.
        Matisse.from(getContext())
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(max)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.5f)
                .theme(R.style.Matisse_Hx)
                .imageEngine(new CGlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }
}
