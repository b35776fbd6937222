/*
 * Lets the user enter or edit payment details for an order (payer, amount, remark and images) and
 * send them to the server. When launched with a JSON pay-info record, it fills the form and the
 * existing image URLs, and a later submit updates that record; without one, submit creates a new
 * record. Images come from the camera or the Matisse gallery picker after a permission check and
 * are collected in the TakePicAdapter. On submit, newly picked local images are compressed with
 * Luban and uploaded one by one, and the returned paths are joined with the adapter's existing
 * URLs into the request. Success posts an OrderState event and closes the screen.
 */
package com.norvovel.cavsmart.ui.order;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.NewResponse;
import com.norvovel.cavsmart.bean.OrderState;
import com.norvovel.cavsmart.bean.PayInfoBean;
import com.norvovel.cavsmart.bean.UpOrderPicBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.OrderSubscribe;
import com.norvovel.cavsmart.ui.workflow.base.TakePicAdapter;
import com.norvovel.cavsmart.utils.CGlideEngine;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.PhotoCropUtils;
import com.norvovel.cavsmart.view.PicSelectDialog;
import com.norvovel.cavsmart.view.SubmitButton;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddPayInfoActivity extends BaseActivity implements PicSelectDialog.onSelcteListener {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.recycler_workflow_pics)
    RecyclerView   recyclerWorkflowPics;
    @BindView(R.id.tv_submit)
    SubmitButton   tvSubmit;
    /**
     * Holds the compressed files from lubanZip. It is cleared at each compression run and handed
     * to upFile once it holds one file per input path.
     */
    List<File> files = new ArrayList<>();

    /**
     * Launches the screen. orderId becomes the request's orderId, and a non-empty payInfo JSON
     * switches the screen into editing that record.
     */
    public static void start(Context context, String orderId, String payInfo) {
        Intent starter = new Intent(context, AddPayInfoActivity.class);
        starter.putExtra("id", orderId);
        starter.putExtra("json", payInfo);

        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path saved in onSaveInstanceState, so a photo taken while the
        // activity was recreated can still be found in onActivityResult.
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
        setContentWithTitle("新建订单", R.layout.a_addpayinfo);
        String json = getIntent().getStringExtra("json");

        // Must run after setContentWithTitle inflates the layout, since the bound views are looked
        // up there.
        ButterKnife.bind(this);

        // Shows five thumbnails per row.
        recyclerWorkflowPics.setLayoutManager(new GridLayoutManager(getContext(), 5));

        adapter = new TakePicAdapter(this);
        recyclerWorkflowPics.setAdapter(adapter);
        if (!TextUtils.isEmpty(json)) {
            PayInfoBean.DataBean bean = new Gson().fromJson(json, PayInfoBean.DataBean.class);
            // A non-null bean is what later makes submit send the record id and call the update
            // endpoint instead of the add one.
            this.bean = bean;
            if (bean != null) {
                // The field bound as etMobile receives the payment amount, and submit reads it
                // back as paymentAmount.
                etMobile.setText(bean.getPaymentAmount());
                etName.setText(bean.getPayer() );
                etRemark.setText(bean.getExplain());
                if (!TextUtils.isEmpty(bean.getImageUrl())) {
                    String[] split = bean.getImageUrl().split(",");
                    for (int i = 0; i < split.length; i++) {
                        split[i] = "https://" + split[i];

                    }
                    ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(split));
                    adapter.addListData(arrayList);
                }
            }

        }
    }


    /**
     * Submit button handler, reached through the view binding's debouncing click listener.
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        sub();
    }

    protected TakePicAdapter adapter;

    /**
     * CHOOSE and PIC identify activity results, while GALLEY and CAMERA identify permission
     * requests.
     */
    public static final int REQUEST_CODE_CHOOSE = 100;
    public static final  int    REQUEST_CODE_PIC    = 101;
    public static final  int    REQUEST_CODE_GALLEY = 1008;
    public static final  int    REQUEST_CODE_CAMERA = 1009;
    /**
     * Requested together by getPermission. onRequestPermissionsResult relies on this order,
     * reading index 0 for the camera and index 1 for storage read.
     */
    private static String[] PERMISSIONS_CAMERA = {
            "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * Target file for the camera app. It is set by showCamera and read when REQUEST_CODE_PIC
     * returns.
     */
    protected File tempFile;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and captures are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                adapter.addListData(Matisse.obtainPathResult(data));

            }
            if (requestCode == REQUEST_CODE_PIC) {
                Uri mOutPutFileUri;
                // The camera returns no image data here; the photo is whatever was written into
                // tempFile, so that file's path is added.
                mOutPutFileUri = Uri.fromFile(tempFile);
                ILog.d(mOutPutFileUri.getPath());
                adapter.addData(mOutPutFileUri.getPath());

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCamera();
            }
        } else if (requestCode == REQUEST_CODE_GALLEY) {
            // The storage read grant result must be granted, and there must be more than one
            // result.
            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showGallery();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns true only when camera, write storage and read storage are all granted. Otherwise it
     * requests all three and returns false, and the answer arrives in onRequestPermissionsResult
     * under the same requestCode.
     */
    public boolean getPermission(int requestCode) {
        int hasCameraPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int hasWriteContactsPermission1 = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasWriteContactsPermission2 = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED &&
                hasWriteContactsPermission1 == PackageManager.PERMISSION_GRANTED &&
                hasWriteContactsPermission2 == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS_CAMERA, requestCode);
            return false;
        }
    }

    public void showCamera() {
        try {
            // Creates an empty timestamped JPEG under BC.FILE_PATH for the camera to fill. An
            // IOException is only logged, and the capture intent is still sent.
            File dir = new File(BC.FILE_PATH + File.separator);
            tempFile = new File(dir, "workflow" + System.currentTimeMillis() + ".jpg");
            tempFile.getParentFile().mkdirs();
            tempFile.createNewFile();
        } catch (IOException e) {
            ILog.d(e.getMessage());
            e.printStackTrace();
        }
        Intent intent = PhotoCropUtils.getCaptureIntent(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(getContext(), BC.getFileProviderName(getContext()), tempFile) : Uri.fromFile(tempFile)
        );
        startActivityForResult(intent, REQUEST_CODE_PIC);
    }

    public void showGallery() {
        // Limits the picker to 12 minus the count adapter.getStringList() returns; for example, 5
        // already present leaves 7 selectable.
        Matisse.from(getContext())
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(12 - adapter.getStringList())
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.5F)
                .theme(R.style.Matisse_Hx)
                .imageEngine(new CGlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);

    }

    /**
     * PicSelectDialog callbacks. Each opens the camera or gallery at once if permissions are
     * already held; otherwise it waits for onRequestPermissionsResult.
     */
    @Override
    public void camera() {
        if (getPermission(REQUEST_CODE_CAMERA))
            showCamera();
    }

    @Override
    public void gallery() {
        if (getPermission(REQUEST_CODE_GALLEY))
            showGallery();
    }



    /**
     * Compresses the picked local images into the cache directory, skipping GIFs and empty paths.
     * It calls upFile once onSuccess has fired as many times as there are input paths. An error
     * hides the loading state, and no submit follows.
     */
    public void lubanZip(List<String> filesPath) {
        files.clear();
        Luban.with(getContext()).setTargetDir(getContext().getCacheDir().getAbsolutePath())
                .load(filesPath)
                .ignoreBy(1000)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        ILog.d("lubanpath  :  " + path);
                        if (TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")) {
                            return false;
                        }
                        return true;
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        ILog.d("position:    " + file.getAbsolutePath() + "--");
                        files.add(file);
                        // Completion is counted, not ordered: the upload starts when the list size
                        // equals the input count, e.g. on the third success for three paths.
                        if (files.size() == filesPath.size()) {
                            upFile(files);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ILog.d(e.getMessage());
                        hideLoading();
                    }
                }).launch();
    }

    /**
     * Uploads each file in its own request and gathers the returned full paths in arrival order,
     * so pics may not follow picking order. When all have returned, they are joined with commas
     * into pics and submit runs. Any fault only hides the loading state.
     */
    private void upFile(List<File> files){
        List<String> paths = new ArrayList<>();
        for (File  file : files) {
            OrderSubscribe.upOrderPic(file, new OnCallbackListener<UpOrderPicBean>() {
                @Override
                public void onSuccess(UpOrderPicBean result) {
                    paths.add(result.getData().getFullFilePath());
                    if(paths.size() == files.size()){
                        pics = new StringBuilder();
                        for (int i = 0; i < paths.size(); i++) {
                            if (i != 0) {
                                pics.append(",");
                            }
                            pics.append(paths.get(i));
                        }
                        submit();
                    }

                }

                @Override
                public void onFault(int id, String reason) {
                    hideLoading();
                }
            });
        }

    }

        /**
         * Pay-info record being edited, parsed from the launch JSON; null when creating a new one.
         */
        PayInfoBean.DataBean bean ;


    /**
     * Builds the request body from the form fields and images and sends it. With bean set, it
     * includes the record id and calls the update endpoint; otherwise it calls the add endpoint.
     */
    void submit(){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("explain", etRemark.getText().toString());
        String origUris = adapter.getOrigUris();
        StringBuilder stringBuilder = new StringBuilder();
        // imageUrl joins the adapter's existing URLs and the newly uploaded paths with a comma,
        // adding the separator only when both parts are present. For example, "x,y" and "z" give
        // "x,y,z", while an empty first part and "z" give "z".
        if (!TextUtils.isEmpty(origUris)) {
            stringBuilder.append(origUris);
        }
        if (!TextUtils.isEmpty(pics.toString())) {
            if (stringBuilder.length() != 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(pics.toString());
        }
        jsonObject.addProperty("imageUrl", stringBuilder.toString());
        jsonObject.addProperty("orderId", getIntent().getStringExtra("id"));
        jsonObject.addProperty("payer", etName.getText().toString());
        jsonObject.addProperty("paymentAmount", etMobile.getText().toString());
        if (bean != null) {
            jsonObject.addProperty("id", bean.getId());
        }
        String body = new Gson().toJson(jsonObject);
        ILog.test(body);
        if (bean != null) {
            OrderSubscribe.updateOrderPayInfo(body, new OnCallbackListener<NewResponse>() {
                @Override
                public void onSuccess(NewResponse result) {
                    hideLoading();
                    // Posts OrderState(3) on the default EventBus for subscribers elsewhere before
                    // closing the screen.
                    EventBus.getDefault().post(new OrderState(3));
                    finish();
                }

                @Override
                public void onFault(int id, String reason) {
                    hideLoading();
                }
            });

        } else {
            OrderSubscribe.addOrderPayInfo(body, new OnCallbackListener<NewResponse>() {
                @Override
                public void onSuccess(NewResponse result) {
                    hideLoading();
                    EventBus.getDefault().post(new OrderState(3));
                    finish();
                }

                @Override
                public void onFault(int id, String reason) {
                    hideLoading();
                }
            });
        }
    }

    /**
     * Comma-joined upload paths built by upFile. It stays empty when no new local images have been
     * uploaded.
     */
    protected StringBuilder pics = new StringBuilder();
    /**
     * Shows loading, then submits directly when the adapter has no local images to upload.
     * Otherwise it goes through lubanZip, then upFile, then submit. Each failure path ends by
     * hiding the loading state.
     */
    protected void sub() {
        showLoading();
        List<String> upUris = adapter.getUpUris();
        if (upUris == null || upUris.size() <= 0) {
            submit();
        } else {
            lubanZip(upUris);
        }
    }
}
