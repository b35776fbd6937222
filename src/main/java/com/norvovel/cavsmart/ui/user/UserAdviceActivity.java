/*
 * Runs a feedback screen where the user enters text and an optional phone number and can attach
 * photos from the camera or a gallery picker. The camera and gallery options arrive through the
 * PicSelectDialog callbacks and open only after the permission check passes. On submit, any
 * attached photos are compressed with Luban, uploaded through CommonSubscribe.upPicList, and their
 * returned strings are joined into pics. submit then posts the description, image and mobile
 * fields and closes the screen on success. tempFile is shared between showCamera, onActivityResult
 * and the saved instance state, so a capture can still be resolved if the activity is recreated
 * while the camera is open.
 */
package com.norvovel.cavsmart.ui.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.net.ListNewObserver;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.ui.workflow.base.TakePicAdapter;
import com.norvovel.cavsmart.utils.CGlideEngine;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.PhotoCropUtils;
import com.norvovel.cavsmart.view.PicSelectDialog;
import com.norvovel.cavsmart.view.SubmitButton;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserAdviceActivity extends BaseActivity implements PicSelectDialog.onSelcteListener {


    /**
     * Activity-result code for the Matisse gallery picker; its result is handled in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_CHOOSE = 100;
    /**
     * Activity-result code for the camera capture that writes into tempFile.
     */
    public static final int REQUEST_CODE_PIC = 101;
    /**
     * Permission-request codes; onRequestPermissionsResult uses them to decide whether the gallery
     * or the camera opens once permissions are granted.
     */
    public static final int REQUEST_CODE_GALLEY = 1008;
    public static final int REQUEST_CODE_CAMERA = 1009;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.bt_submit)
    SubmitButton btSubmit;
    /**
     * Requested as one set for both camera and gallery, so the order matters:
     * onRequestPermissionsResult reads index 0 as CAMERA and index 1 as READ_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    protected TakePicAdapter adapter;
    /**
     * Target file of the current camera capture; showCamera sets it and onActivityResult reads it
     * when REQUEST_CODE_PIC returns.
     */
    protected File tempFile;

    /**
     * Compressed images gathered by lubanZip; its size is compared with filesPath to tell when
     * every compression has reported back.
     */
    List<File> files = new ArrayList<>();
    List<String> filesPath = new ArrayList<>();
    /**
     * Comma-joined upload results sent as "image"; it stays empty when no photos were uploaded.
     */
    protected StringBuilder pics = new StringBuilder();

    public static void start(Context context) {
        Intent intent = new Intent(context, UserAdviceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("用户反馈", R.layout.a_useradvice);
        ButterKnife.bind(this);
        // Restores the capture file path saved in onSaveInstanceState, so Uri.fromFile(tempFile)
        // still has a file when the camera result arrives after the activity was recreated.
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }

        recycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new TakePicAdapter(this);
        recycler.setAdapter(adapter);

        // When at least one photo is attached, the text is not checked and the
        // compress-upload-submit chain starts. Without photos, empty text shows a prompt toast and
        // nothing is sent.
        btSubmit.setOnClickListener(v -> {
            if (adapter.getUris() != null && adapter.getUris().size() > 0) {
                showLoading();
                lubanZip();
            } else {
                if (etContent.getText().length() == 0) {
                    IToast.show("请输入记录内容");
                } else {
                    submit();
                }
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so nothing is added to the adapter.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE) {

                // Matisse returns the file paths of the chosen images, which are appended to the
                // adapter's list.
                List<String> list = Matisse.obtainPathResult(data);

                adapter.addListData(list);
            }
            if (requestCode == REQUEST_CODE_PIC) {
                // The camera wrote into tempFile, so the path of its file URI is the file path
                // that gets added.
                Uri img = Uri.fromFile(tempFile);
                ILog.d(img.getPath());
                adapter.addData(img.getPath());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The camera path checks only grantResults[0] (CAMERA), while the gallery path also
        // requires READ_EXTERNAL_STORAGE at index 1. If access is refused, nothing opens.
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCamera();
            }
        } else if (requestCode == REQUEST_CODE_GALLEY) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showGallery();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns true only if camera, write and read permissions are all granted. Otherwise it
     * requests the whole set under requestCode and returns false, and onRequestPermissionsResult
     * later opens the matching source.
     */
    public boolean getPermission(int requestCode) {
        int hasPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int hasWritePermission = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasRead = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasPermission == PackageManager.PERMISSION_GRANTED &&
                hasWritePermission == PackageManager.PERMISSION_GRANTED &&
                hasRead == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS_CAMERA,
                    requestCode);
            return false;
        }
    }

    public void showCamera() {
        try {
            // Uses a millisecond timestamp in the name so each capture gets its own file. mkdirs
            // creates the folder, and an IOException is only logged, so the capture intent still
            // launches.
            tempFile = new File(new File(BC.FILE_PATH +
                    File.separator), "workflow" + System.currentTimeMillis() + ".jpg");
            File parentFile = tempFile.getParentFile();
            parentFile.mkdirs();
            tempFile.createNewFile();
        } catch (IOException e) {
            ILog.d(e.getMessage());
            e.printStackTrace();
        }

        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(getContext(), BC.getFileProviderName(getContext()), tempFile)
                : Uri.fromFile(tempFile);

        startActivityForResult(PhotoCropUtils.getCaptureIntent(uri), REQUEST_CODE_PIC);
    }

    public void showGallery() {
        // The selection cap is 12 minus the count from adapter.getStringList(); for example, 4
        // leaves room for 8 more.
        Matisse.from(getContext())
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(12 - adapter.getStringList())
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.5f)
                .theme(R.style.Matisse_Hx)
                .imageEngine(new CGlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * Called by PicSelectDialog; opens the camera directly if permitted, or waits for the
     * permission result.
     */
    @Override
    public void camera() {
        if (getPermission(REQUEST_CODE_CAMERA)) {
            showCamera();
        }
    }

    /**
     * Called by PicSelectDialog; opens the gallery directly if permitted, or waits for the
     * permission result.
     */
    @Override
    public void gallery() {
        if (getPermission(REQUEST_CODE_GALLEY)) {
            showGallery();
        }
    }

    /**
     * Takes the adapter's paths and compresses them into the cache directory. Luban reports each
     * output through onSuccess, and the upload starts when the count of outputs reaches the count
     * of paths; for example, with 3 paths, upFile runs after the third onSuccess.
     */
    public void lubanZip() {
        filesPath = adapter.getUris();
        showLoading();
        // Cleared so outputs from an earlier attempt are not counted toward this one's completion.
        files.clear();
        Luban.with(getContext())
                .setTargetDir(getCacheDir().getPath())
                .load(filesPath)                   //传人要压缩的图片列表
                .ignoreBy(100)
                .filter(path -> {
                    ILog.d("lubanpath  :  " + path);
                    // Skips empty paths and GIFs, matching the extension case-insensitively, so
                    // "A.GIF" is excluded too.
                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                })             //忽略不压缩图片格式
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        ILog.d("position:    " + file.getAbsolutePath()+"--" );
                        files.add(file);
                        if (files.size() == filesPath.size()) {
                            upFile(files);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ILog.d(e.getMessage());
                        // A compression error only hides the loading state; no upload or submit
                        // follows.
                        hideLoading();
                    }
                }).launch();    //启动压缩

    }

    /**
     * Uploads the compressed files and joins the returned strings with commas, for example
     * ["a","b"] becomes "a,b", then calls submit.
     */
    private void upFile(List<File> files) {
        CommonSubscribe.upPicList(files, new ListNewObserver.OnnListString() {
            @Override
            public void onSuccess(List<String> list) {

                if (list != null && list.size() > 0) {
                    // Replaced rather than appended to, so a repeated submit does not carry over
                    // earlier results.
                    pics = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        if (i != 0) pics.append(",");
                        pics.append(list.get(i));
                    }
                    submit();
                }
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                hideLoading();
            }
        });
    }

    void submit() {

        // Starts from the shared request map from BSubscribe and adds the three feedback fields.
        // "image" is pics as it currently stands.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("description", etContent.getText().toString());
        map.put("image", pics.toString());
        map.put("mobile", etPhone.getText().toString());

        // On success the activity finishes; on fault only the loading state is hidden, so the user
        // stays on the form.
        UserSubscibe.saveOpioionFeedback(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                hideLoading();
                finish();
            }
            @Override
            public void onFault(int errorCode, String errorMsg) {
                hideLoading();
            }
        });
    }

}
