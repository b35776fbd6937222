/*
 * Lets the user add a text record with up to 12 photos for the customer whose id arrives in the
 * "customer_id" extra, then posts it to the server. Photos come from the camera (into tempFile) or
 * from a Matisse gallery picker, after a permission check whose result comes back through
 * onRequestPermissionsResult. On submit, a text-only record goes straight to submit(), while a
 * record with images passes through lubanZip, which compresses each image, then upFile, which
 * uploads them and joins the returned paths into pics, and finally submit. A successful submit
 * posts an AddCustomerServerEvent and closes the screen.
 */
package com.norvovel.cavsmart.ui.customer;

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
import com.norvovel.cavsmart.bean.event.AddCustomerServerEvent;
import com.norvovel.cavsmart.net.ListNewObserver;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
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

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CustomerAddServerActivity extends BaseActivity implements PicSelectDialog.onSelcteListener {

    /**
     * Result codes that onActivityResult uses to tell a gallery pick (CHOOSE) from a camera shot
     * (PIC).
     */
    public static final int REQUEST_CODE_CHOOSE = 100;
    public static final int REQUEST_CODE_PIC = 101;

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.bt_submit)
    SubmitButton btSubmit;

    /**
     * Target file for the camera shot; it is written to the saved instance state so that
     * onActivityResult can still find it if the activity is recreated while the camera app is
     * open.
     */
    protected File tempFile;

    protected TakePicAdapter adapter;
    /**
     * Compressed images collected by lubanZip's callbacks; once its size matches filesPath the
     * upload starts.
     */
    List<File> files = new ArrayList<>();
    List<String> filesPath = new ArrayList<>();
    /**
     * Comma-joined server paths of the uploaded images; it stays empty when no image was uploaded,
     * so submit then sends an empty "img".
     */
    protected StringBuilder pics = new StringBuilder();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera file path saved in onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
        setContentWithTitle("新增记录", R.layout.a_addserver);
        ButterKnife.bind(this);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new TakePicAdapter(this);
        recycler.setAdapter(adapter);
        btSubmit.setOnClickListener(v -> {
            // With no images, the text is required; with images, the text may be empty and the
            // images are compressed and uploaded before submit runs.
            if (adapter.getUris() == null || adapter.getUris().size() <= 0) {
                if (etContent.getText().length() == 0) {
                    IToast.show("请输入记录内容");
                    return;
                }
                submit();
            } else {
                showLoading();
                lubanZip();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getAbsolutePath());
        }
    }

    public static void start(Context context, String customer_id) {
        Intent intent = new Intent(context, CustomerAddServerActivity.class);
        intent.putExtra("customer_id", customer_id);
        context.startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                // Matisse gives file paths for the chosen images, which are appended to the
                // adapter.
                List<String> uris = Matisse.obtainPathResult(data);
                adapter.addListData(uris);
            }
            if (requestCode == REQUEST_CODE_PIC) {
                // The camera app wrote into tempFile through the URI passed in showCamera, so the
                // image is read from that same file.
                Uri uri = Uri.fromFile(tempFile);
                ILog.d(uri.getPath());
                adapter.addData(uri.getPath());
            }
        }
    }


    private static String[] PERMISSIONS_CAMERA = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static final int REQUEST_CODE_GALLEY = 1008;
    public static final int REQUEST_CODE_CAMERA = 1009;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The camera request only needs its first result granted, while the gallery request needs
        // the first two granted; when the check fails, nothing opens and the user must tap again.
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //权限通过
                showCamera();
            }
        } else if (requestCode == REQUEST_CODE_GALLEY) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                //权限通过
                showGallery();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Returns true only when camera, write and read storage are all granted; otherwise it asks for
     * all three with the given code and returns false, and the picker is then opened later from
     * onRequestPermissionsResult.
     */
    public boolean getPermission(int REQUEST_CODE) {
        int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int store = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int store2 = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (camera == PackageManager.PERMISSION_GRANTED && store == PackageManager.PERMISSION_GRANTED && store2 == PackageManager.PERMISSION_GRANTED) {
            //权限通过
            return true;
        } else {
            // 申请权限
            ActivityCompat.requestPermissions(this, PERMISSIONS_CAMERA, REQUEST_CODE);
            return false;
        }
    }

    public void showCamera() {
        try {
            // The file name is "workflow" plus the current time in milliseconds, so each shot gets
            // a new file under BC.FILE_PATH.
            File file = new File(BC.FILE_PATH + File.separator);
            tempFile = new File(file, "workflow" + System.currentTimeMillis() + ".jpg");

            File parent = tempFile.getParentFile();
            //note:创建父级文件夹
            parent.mkdirs();
            //note:创建了这个文件
            tempFile.createNewFile();
        } catch (IOException e) {
            ILog.d(e.getMessage());
            e.printStackTrace();
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(getContext(), BC.getFileProviderName(getContext()), tempFile);
        } else {
            uri = Uri.fromFile(tempFile);
        }
        startActivityForResult(PhotoCropUtils.getCaptureIntent(uri), REQUEST_CODE_PIC);
    }

    public void showGallery() {
        Matisse.from(getContext())
                .choose(MimeType.ofImage())
                .countable(true)//true显示数量false不显示数字
                .maxSelectable(12 - adapter.getStringList())
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.5f)
                .theme(R.style.Matisse_Hx)
                .imageEngine(new CGlideEngine())//传入图片加载的自己的方法
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * Called from PicSelectDialog; the camera opens at once if permissions are already held.
     */
    @Override
    public void camera() {
        if (getPermission(REQUEST_CODE_CAMERA)) showCamera();
    }

    @Override
    public void gallery() {
        if (getPermission(REQUEST_CODE_GALLEY)) showGallery();
    }

    public void lubanZip() {
        // Takes the current image paths and empties files, so the count that triggers the upload
        // starts again from zero on each submit.
        filesPath = adapter.getUris();
        showLoading();
        files.clear();
        Luban.with(getContext())
                .setTargetDir(getCacheDir().getAbsolutePath())
                .load(filesPath)
                .ignoreBy(1000)
                .filter(path -> {
                    ILog.d("lubanpath  :  " + path);
                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Luban calls this once per compressed image; the upload starts only when
                        // the count reaches the number of paths, e.g. the third success of three.
                        ILog.d("position:    " + file.getAbsolutePath() + "--");
                        files.add(file);
                        if (files.size() == filesPath.size()) {
                            upFile(files);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error only hides the loading state, so nothing is uploaded
                        // or submitted.
                        ILog.d(e.getMessage());
                        hideLoading();
                    }
                }).launch();
    }

    private void upFile(List<File> files) {
        CommonSubscribe.upPicList(files, new ListNewObserver.OnnListString() {
            @Override
            public void onSuccess(List<String> filePath) {
                // Joins the server paths, e.g. ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg"; an empty
                // or null list leads to no submit.
                if (filePath != null && filePath.size() > 0) {
                    pics = new StringBuilder();
                    for (int i = 0; i < filePath.size(); i++) {
                        if (i != 0)
                            pics.append(",");
                        pics.append(filePath.get(i));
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
        // Starts from BSubscribe's shared parameter map and adds the text, the image list and the
        // customer id taken from the launching intent.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("text", etContent.getText().toString());
        map.put("img", pics.toString());
        map.put("customer_id", getIntent().getStringExtra("customer_id"));
        CustomerSubscribe.addByCustomerId(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                hideLoading();
                // Tells subscribers that a record was added before the screen closes.
                EventBus.getDefault().post(new AddCustomerServerEvent());
                finish();
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                hideLoading();
            }
        });
    }
}
