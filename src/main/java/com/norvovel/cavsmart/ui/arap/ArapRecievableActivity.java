/*
 * Form for one receivable line: amount, date, collection method, remarks, and up to twelve voucher
 * photos. Photos come from the camera (into tempFile) or from the gallery picker, after the camera
 * and storage permissions are granted. check validates the form and splits photos into
 * already-uploaded server paths and local files. Local files are compressed with Luban, then
 * uploaded together; the returned paths are appended to pics. submit then writes the bean and
 * returns it. The loading indicator stays up from check until submit or a failure hides it.
 */
package com.norvovel.cavsmart.ui.arap;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.ArapReceivablesBean;
import com.norvovel.cavsmart.net.ListNewObserver;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.ui.workflow.base.TakePicAdapter;
import com.norvovel.cavsmart.utils.CGlideEngine;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.utils.PhotoCropUtils;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.CalendarAndTimeDialog;
import com.norvovel.cavsmart.view.PicSelectDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 应收账款   Edits one receivable (collection) line with its voucher photos, the way
 * ArapRecordActivity edits a payment record; the line goes back as JSON under "recievable" with
 * result code 201 and the caller's "position" (-1 for a new one).
 */
public class ArapRecievableActivity extends BaseActivity implements PicSelectDialog.onSelcteListener {
    /**
     * Request code 0x0c83 that ArapAddActivity and ArapInfoActivity match in onActivityResult.
     */
    public static final int RECIEVABLE = 3203;
    /**
     * Request codes of this screen's own gallery and camera launches, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_CHOOSE = 100;
    public static final int REQUEST_CODE_PIC = 101;
    /**
     * Permission request codes; they select whether the camera or the gallery opens once
     * permission is granted.
     */
    public static final int REQUEST_CODE_CAMERA = 1009;
    public static final int REQUEST_CODE_GALLEY = 1008;
    /**
     * Order matters: onRequestPermissionsResult reads the gallery grant from indexes 0 and 1, that
     * is, camera and read storage.
     */
    private static final String[] PERMISSIONS_CAMERA = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    ArapReceivablesBean bean;
    int position = -1;
    EditText etMoney;
    TextView tvDate;
    EditText etGetway;
    EditText etRemark;
    RecyclerView recyclerTakepics;
    protected TakePicAdapter picAdapter;
    /**
     * Target of the camera photo. It is saved in onSaveInstanceState so the path survives if this
     * activity is recreated while the camera app is open.
     */
    protected File tempFile;
    /** Voucher paths (server-relative) that go into receivablesImgs. */
    protected StringBuilder pics = new StringBuilder();
    /**
     * Compressed files collected by lubanZip; its size is compared with the number of paths to
     * know when all have arrived.
     */
    List<File> files = new ArrayList<>();

    public static void startForAdd(Activity activity) {
        Intent intent = new Intent(activity, ArapRecievableActivity.class);
        activity.startActivityForResult(intent, RECIEVABLE);
    }

    public static void startForChange(Activity activity, int position, String json) {
        Intent intent = new Intent(activity, ArapRecievableActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("json", json);
        activity.startActivityForResult(intent, RECIEVABLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the path is saved; onCreate rebuilds the File from it.
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getAbsolutePath());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target before any result can be delivered, so a REQUEST_CODE_PIC
        // result after recreation still finds it.
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
        String json = getIntent().getStringExtra("json");
        position = getIntent().getIntExtra("position", -1);
        if (!TextUtils.isEmpty(json)) {
            bean = new Gson().fromJson(json, ArapReceivablesBean.class);
        }
        setContentWithTitle("新增应收账款", R.layout.a_arap_recievable);
        etMoney = findViewById(R.id.et_money);
        tvDate = findViewById(R.id.tv_date);
        etGetway = findViewById(R.id.et_getway);
        etRemark = findViewById(R.id.et_remark);
        recyclerTakepics = findViewById(R.id.recycler_takepics);
        etMoney.setFilters(new InputFilter[]{Lazy.createPriceInputFilter()});
        // Photos are laid out in a grid of five per row.
        recyclerTakepics.setLayoutManager(new GridLayoutManager(getContext(), 5));
        picAdapter = new TakePicAdapter(this);
        recyclerTakepics.setAdapter(picAdapter);
        // The dialog opens at the current time each time, not at the date already shown; the
        // chosen value is written as text and sent unchanged in submit.
        tvDate.setOnClickListener(v -> new CalendarAndTimeDialog(getContext(), TimeFormat.getNowCalendar(),
                (CalendarAndTimeDialog.OnTimeChangeListener) time -> tvDate.setText(time)).show());
        findViewById(R.id.tv_submit).setOnClickListener(v -> check());
        // Editing fills the form from the bean; a new entry starts from an empty bean, so submit
        // always has one to write into.
        if (bean != null) {
            fill(bean);
        } else bean = new ArapReceivablesBean();
    }

    private void fill(ArapReceivablesBean bean) {
        etMoney.setText(bean.getReceivablesMoney());
        tvDate.setText(bean.getReceivablesTimeStr());
        etGetway.setText(bean.getReceivablesMethod());
        etRemark.setText(bean.getRemarks());
        if (!TextUtils.isEmpty(bean.getReceivablesImgs())) {
            // Stored vouchers are shown with the OSS address in front; submit strips it again.
            List<String> stringList = new ArrayList<>(Arrays.asList(bean.getReceivablesImgs().split(",")));
            for (int i = 0; i < stringList.size(); i++) {
                // For example, a stored "a.jpg" becomes the OSS prefix followed by "a.jpg", so the
                // adapter can load it and check can recognise it as already uploaded.
                stringList.set(i, SpManager.getOSS() + stringList.get(i));
            }
            picAdapter.addListData(stringList);
        }
    }

    private void check() {
        String money = etMoney.getText().toString();
        if (money.length() == 0) {
            IToast.show("请输入收款金额");
            return;
        }
        // Rejects the partial inputs the price filter lets through, such as "12." or a lone "-".
        if (money.endsWith(".") || "-".equals(money)) {
            IToast.show("数据格式不正确");
            return;
        }
        if (tvDate.getText().toString().length() == 0) {
            IToast.show("请选择收款时间");
            return;
        }
        showLoading();
        // Pictures already on OSS are kept by their relative path; only local files are
        // compressed and uploaded.
        pics = new StringBuilder();
        // Paths that do not start with the OSS prefix are treated as local files; when the prefix
        // is empty, every picture is treated as local.
        List<String> localPaths = new ArrayList<>();
        String oss = SpManager.getOSS();
        for (String url : picAdapter.getUris()) {
            if (!TextUtils.isEmpty(oss) && url.startsWith(oss)) {
                if (pics.length() != 0) pics.append(",");
                // replace removes every occurrence of the prefix, not only the leading one. For
                // example, prefix "P" and "Pa.jpg" give "a.jpg".
                pics.append(url.replace(oss, ""));
            } else {
                localPaths.add(url);
            }
        }
        // With nothing to upload, submit runs at once; otherwise it runs only from the upload
        // callback.
        if (localPaths.size() == 0) {
            submit();
        } else {
            lubanZip(localPaths);
        }
    }

    protected void submit() {
        // Closes the indicator opened in check, on both the direct and the upload path.
        hideLoading();
        bean.setReceivablesMoney(etMoney.getText().toString());
        bean.setReceivablesTimeStr(tvDate.getText().toString());
        bean.setReceivablesMethod(etGetway.getText().toString());
        bean.setRemarks(etRemark.getText().toString());
        // Kept relative paths come first, then any newly uploaded ones, joined with commas.
        bean.setReceivablesImgs(pics.toString());
        // Reuses the launching intent as the result, so its extras also go back; callers read
        // "recievable" and "position" with result code 201.
        Intent data = getIntent();
        data.putExtra("recievable", new Gson().toJson(bean));
        data.putExtra("position", position);
        setResult(201, data);
        finish();
    }

    private void lubanZip(List<String> paths) {
        // Cleared so a second attempt after a failure does not count files from the first.
        files.clear();
        Luban.with(getContext())
                .load(paths)
                .ignoreBy(1000)
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        files.add(file);
                        // onSuccess fires once per file. The upload starts only when one file has
                        // arrived for every path, so after an error the count is never reached and
                        // nothing is uploaded.
                        if (files.size() == paths.size()) {
                            upFile(files);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ILog.d(e.getMessage());
                        // The indicator is hidden on error, but other files may still report
                        // success afterwards without starting an upload.
                        hideLoading();
                        IToast.show("图片压缩失败");
                    }
                }).launch();
    }

    private void upFile(List<File> files) {
        CommonSubscribe.upPicList(files, new ListNewObserver.OnnListString() {
            @Override
            public void onSuccess(List<String> strings) {
                if (strings != null) {
                    for (String s : strings) {
                        // New server paths are appended after the kept ones, with a comma only
                        // between entries.
                        if (pics.length() != 0) pics.append(",");
                        pics.append(s);
                    }
                }
                // A null list still leads to submit, with only the kept paths.
                submit();
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                hideLoading();
                IToast.show(TextUtils.isEmpty(errorMsg) ? "图片上传失败" : errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera adds nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE && data != null) {
                picAdapter.addListData(Matisse.obtainPathResult(data));
            }
            if (requestCode == REQUEST_CODE_PIC && tempFile != null) {
                // The photo has already been written into tempFile by the camera app; only its
                // path is handed to the adapter.
                picAdapter.addData(Uri.fromFile(tempFile).getPath());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_CAMERA) {
            // The camera needs only the first grant, the camera permission, although all three
            // were requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCamera();
            }
        } else if (requestCode == REQUEST_CODE_GALLEY) {
            // The gallery needs the first two grants, camera and read storage, by the order of
            // PERMISSIONS_CAMERA.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showGallery();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns true only when all three permissions are already granted. Otherwise it asks for them
     * and returns false, and onRequestPermissionsResult opens the camera or gallery once they are
     * granted.
     */
    public boolean getPermission(int requestCode) {
        int per = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int per1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int per2 = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (per == PackageManager.PERMISSION_GRANTED && per1 == PackageManager.PERMISSION_GRANTED && per2 == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, PERMISSIONS_CAMERA, requestCode);
        return false;
    }

    public void showCamera() {
        try {
            // A time-based name gives each shot its own file under the app's file directory.
            tempFile = new File(new File(BC.FILE_PATH + File.separator), "arap" + System.currentTimeMillis() + ".jpg");
            tempFile.getParentFile().mkdirs();
            tempFile.createNewFile();
        } catch (IOException e) {
            ILog.d(e.getMessage());
        }
        Uri cameraUri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(getContext(), BC.getFileProviderName(getContext()), tempFile) : Uri.fromFile(tempFile);
        startActivityForResult(PhotoCropUtils.getCaptureIntent(cameraUri), REQUEST_CODE_PIC);
    }

    public void showGallery() {
        Matisse.from(getContext())
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(12 - picAdapter.getStringList())
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.5f)
                .theme(R.style.Matisse_Hx)
                .imageEngine(new CGlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void camera() {
        // Called from PicSelectDialog; if permission is missing, the camera opens later from
        // onRequestPermissionsResult instead.
        if (getPermission(REQUEST_CODE_CAMERA)) {
            showCamera();
        }
    }

    @Override
    public void gallery() {
        // Same pattern for the gallery, resumed through the REQUEST_CODE_GALLEY branch.
        if (getPermission(REQUEST_CODE_GALLEY)) {
            showGallery();
        }
    }
}
