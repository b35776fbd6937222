/*
 * Lets the user create a brand under a column, or edit one when started with a JSON-encoded
 * ListBean, by entering a name and remark, choosing one or more systems and attaching a cropped
 * picture. The picture goes through a permission check, then the camera or gallery, a crop
 * activity, compression, saving to a file and upload; the path the upload returns becomes picPath.
 * The systems picker answers through an EventBus SelectSystemEvent tagged 2022, which fills sysId
 * with a comma-joined id list. Submit checks name, sysId and picPath, calls the insert or update
 * service depending on whether bean is set, and on success returns result code 200 and finishes.
 */
package com.norvovel.cavsmart.ui.system;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.EasyBean;
import com.norvovel.cavsmart.bean.ProductListBean;
import com.norvovel.cavsmart.bean.SystemListBean;
import com.norvovel.cavsmart.bean.event.SelectSystemEvent;
import com.norvovel.cavsmart.net.ListNewObserver;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.ui.common.SelectSystemActivity;
import com.norvovel.cavsmart.utils.Glider;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.ImageUtils;
import com.norvovel.cavsmart.utils.PhotoCropUtils;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.PicSelectDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandAddActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_systems)
    TextView tvSystems;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_remark)
    EditText tvRemark;
    /**
     * Raw JSON of the item being edited; null or empty means create mode, and onCreate skips all
     * prefilling.
     */
    String json;
    String picPath;
    /**
     * Camera capture and crop output share this file. The name is random per screen and kept
     * across recreation, so two screens never write to the same file.
     */
    public File tempFile = new File(new File(BC.FILE_PATH + File.separator), "brand_" + UUID.randomUUID().toString() + ".jpg");
    /**
     * Requested together under code 2 when any one of the three is missing; the storage-only set
     * below uses code 1 for the gallery.
     */
    private static String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * These three codes tell onActivityResult which step of the picture flow is returning:
     * capture, pick, or crop.
     */
    public static final int REQUEST_CODE_CAMERA = 1000;
    public static final int REQUEST_CODE_GALLERY = 1001;
    public static final int REQUEST_CODE_CROP = 1002;
    /**
     * Non-null only in edit mode, and that alone makes submit call updata instead of insert.
     */
    ProductListBean.ListBean bean;
    /**
     * Taken from the intent in onCreate and sent unchanged with both insert and update.
     */
    String columnId;
    /**
     * Comma-joined manager ids, filled by getSys in edit mode or by selectedSys after picking; it
     * is also handed to the picker as the current selection.
     */
    String sysId;

    /**
     * Create mode: no JSON extra, so bean stays null; the caller receives result code 200 under
     * request code 121 only after a successful save.
     */
    public static void start(Activity activity, String pid) {
        Intent intent = new Intent(activity, BrandAddActivity.class);
        intent.putExtra("columnId", pid);
        activity.startActivityForResult(intent, 121);
    }

    /**
     * Edit mode: the JSON is parsed into bean in onCreate and prefills the form.
     */
    public static void start(Activity activity, String pid, String json) {
        Intent intent = new Intent(activity, BrandAddActivity.class);
        intent.putExtra("columnId", pid);
        intent.putExtra("json", json);
        activity.startActivityForResult(intent, 121);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture file path so that after recreation the photo the camera app wrote
        // is still found and cropped from the same file.
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
        setContentWithTitle("品牌管理", R.layout.a_addbrand);
        ButterKnife.bind(this);
        columnId = getIntent().getStringExtra("columnId");
        json = getIntent().getStringExtra("json");
        if (!TextUtils.isEmpty(json)) {
            bean = new Gson().fromJson(json, ProductListBean.ListBean.class);
            etName.setText(bean.getProduct_classification_name());
            // In edit mode picPath begins as the stored relative path, and Glider loads the full
            // OSS URL. After a new upload it holds the returned relative path, so both cases send
            // the same form of the image value.
            picPath = bean.getProduct_classification_image();
            Glider.loadCrop(getContext(), ivPic, SpManager.getOSS() + picPath);
            tvRemark.setText(bean.getProduct_classification_remark());
            // Asynchronous; until it returns sysId is still null, so a submit in that window stops
            // at the select-system toast.
            getSys();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the restore in onCreate can reuse the same path.
        outState.putString("tempFile", tempFile.getAbsolutePath());
    }

    @OnClick({R.id.bt_submit, R.id.iv_pic, R.id.tv_systems})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                if (bean != null) {
                    updata();
                } else {
                    insert();
                }
                break;
            case R.id.iv_pic:
                new PicSelectDialog(getContext(), new PicSelectDialog.onSelcteListener() {
                    @Override
                    public void gallery() {
                        getGalleryPermission();
                    }

                    @Override
                    public void camera() {
                        getCameraPermission();
                    }
                }).show();
                break;
            case R.id.tv_systems:
                // The tag 2022 comes back in the event and is the only tag selectedSys accepts;
                // sysId lets the picker show what is already chosen.
                SelectSystemActivity.launch(getContext(), 2022, sysId);
                break;
        }
    }

    /**
     * Checks run in order name, system, picture, and the first failure shows a toast and returns
     * without a request; the name check counts raw length, so whitespace alone passes.
     */
    void insert() {
        if (etName.getText().length() == 0) {
            IToast.show("请填写品牌名称");
            return;
        }
        if (sysId == null || sysId.length() == 0) {
            IToast.show("请选择所属系统");
            return;
        }
        if (TextUtils.isEmpty(picPath)) {
            IToast.show("请上传品牌图片");
            return;
        }
        // Starts from the map BSubscribe.getMap returns and adds the form fields to it.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("product_classification_name", etName.getText().toString());
        map.put("product_classification_remark", tvRemark.getText().toString());
        map.put("product_classification_image", picPath);
        map.put("product_manager_id", sysId);

        UserSubscibe.saveSysColumn(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // 200 is the result code callers of start receive for a successful save.
                setResult(200);
                finish();
            }

            @Override
            public void onFault(int i, String fault_message) {
                IToast.show(fault_message);
            }
        });
    }

    /**
     * Same checks and fields as insert, plus the product_classification_id from bean that names
     * the record to change.
     */
    void updata() {
        if (etName.getText().length() == 0) {
            IToast.show("请填写品牌名称");
            return;
        }
        if (sysId == null || sysId.length() == 0) {
            IToast.show("请选择所属系统");
            return;
        }
        if (TextUtils.isEmpty(picPath)) {
            IToast.show("请上传品牌图片");
            return;
        }
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("product_classification_id", bean.getProduct_classification_id());
        map.put("product_classification_name", etName.getText().toString());
        map.put("product_classification_remark", tvRemark.getText().toString());
        map.put("product_classification_image", picPath);
        map.put("product_manager_id", sysId);
        UserSubscibe.updateSysColumn(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                setResult(200);
                finish();
            }

            @Override
            public void onFault(int i, String fault_message) {
            }
        });
    }

    /**
     * Called only in edit mode, where bean is set; fills sysId and the systems label from the
     * server, and on failure leaves both as they were.
     */
    void getSys() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("product_classification_id", bean.getProduct_classification_id());
        UserSubscibe.selManagerByClassificationId(map, new OnCallbackListener<EasyBean>() {
            @Override
            public void onSuccess(EasyBean easyBean) {
                sysId = easyBean.getManagerIds();
                tvSystems.setText(easyBean.getManagerNames());

            }

            @Override
            public void onFault(int i, String fault_message) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void selectedSys(SelectSystemEvent event) {
        // Events carrying any other tag belong to other screens and leave this form unchanged.
        if (event.getTime() != 2022) return;

        List<SystemListBean.DataBean.PmBean> selectP = event.getSelectP();
        // An empty selection sets sysId to "", which insert and updata reject the same way as
        // null.
        if (selectP == null || selectP.size() == 0) {
            sysId = "";
            tvSystems.setText("");
            return;
        }
        StringBuilder idstr = new StringBuilder();
        StringBuilder namestr = new StringBuilder();
        // Ids and names are joined in the same order with commas; picking managers with ids 3 and
        // 7 named A and B gives sysId "3,7" and label "A,B".
        for (int i = 0; i < selectP.size(); i++) {
            if (i != 0) {
                idstr.append(",");
                namestr.append(",");
            }
            idstr.append(selectP.get(i).getProduct_manager_id());
            namestr.append(selectP.get(i).getProduct_manager_name());
        }
        sysId = idstr.toString();
        tvSystems.setText(namestr);

    }

    /**
     * Opens the camera at once only when camera, write and read storage are all granted; otherwise
     * asks for all three and continues in onRequestPermissionsResult.
     */
    public void getCameraPermission() {
        int permissionCamera = ContextCompat.checkSelfPermission(BrandAddActivity.this, Manifest.permission.CAMERA);
        int permission3 = ActivityCompat.checkSelfPermission(BrandAddActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ActivityCompat.checkSelfPermission(BrandAddActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permissionCamera != PackageManager.PERMISSION_GRANTED || permission3 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED) {
            //判断是否需要申请权限
            ActivityCompat.requestPermissions(BrandAddActivity.this, PERMISSIONS_CAMERA, 2);
        } else {
            //已经拥有权限，免去权限申请
            showCamera();
        }
    }

    /**
     * Same pattern for the gallery with the two storage permissions under code 1.
     */
    public void getGalleryPermission() {
        int permission3 = ActivityCompat.checkSelfPermission(BrandAddActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ActivityCompat.checkSelfPermission(BrandAddActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permission3 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED) {
            //判断是否需要申请权限
            ActivityCompat.requestPermissions(BrandAddActivity.this, PERMISSIONS_STORAGE, 1);
        } else {
            //已经拥有权限，免去权限申请
            showGallery();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 2 opens the camera when the first entry, CAMERA in PERMISSIONS_CAMERA, is granted;
        // code 1 needs both storage entries granted before opening the gallery; denial does
        // nothing.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCamera();
            }
        } else if (requestCode == 1) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showGallery();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 显示摄像页面
     */
    public void showCamera() {
        try {
            // Makes sure the folder and file exist so the camera app has somewhere to write; an
            // IOException is only logged and the camera still starts.
            tempFile.getParentFile().mkdirs();
            tempFile.createNewFile();
        } catch (IOException e) {
            ILog.e(e.getMessage());
            e.printStackTrace();
        }
        Uri imageUri;
        // 判断手机版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 声明需要临时写入磁盘的uri
            imageUri = FileProvider.getUriForFile(this.getApplicationContext(), BC.getFileProviderName(this.getApplicationContext()), tempFile);
        } else {
            imageUri = Uri.fromFile(tempFile);
        }
        startActivityForResult(PhotoCropUtils.getCaptureIntent(imageUri), REQUEST_CODE_CAMERA);
    }

    /**
     * 显示相册页面
     */
    public void showGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ILog.d(resultCode + "----" + requestCode);
        // A cancelled or failed camera, gallery or crop result is ignored, leaving the current
        // picture and picPath as they are.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                // Some camera apps return the image URI; otherwise the photo is in tempFile, which
                // was passed as the capture output.
                if (data != null && data.getData() != null) {
                    Uri originalUri = data.getData();
                    ILog.d("3333333");
                    // The crop writes its output to tempFile as well, so the capture file is
                    // reused as the crop target.
                    PhotoCropUtils.startPhotoCrop(getContext(), originalUri, Uri.fromFile(tempFile), REQUEST_CODE_CROP);
                } else {
                    ILog.d("4444444");
                    Uri originalUri = Uri.fromFile(tempFile);
                    PhotoCropUtils.startPhotoCrop(getContext(), originalUri, Uri.fromFile(tempFile), REQUEST_CODE_CROP);
                }

            } else if (requestCode == REQUEST_CODE_GALLERY) {
                Uri originalUri = data.getData();
                if (originalUri != null) {
                    ILog.d("555555");
                    PhotoCropUtils.startPhotoCrop(getContext(), originalUri, Uri.fromFile(tempFile), REQUEST_CODE_CROP);
                }

            } else if (requestCode == REQUEST_CODE_CROP) {
                if (data != null) {
                    // 获取截图数据
                    Bitmap bitmap = data.getParcelableExtra("data");
                    // Compression, display, saving and upload all continue from this bitmap.
                    handleCropResult(bitmap);

                }
            }
        }
    }

    /**
     * Compresses the cropped bitmap, shows it at once, saves it under a name built from the user
     * id, so each new crop replaces the previous saved file, and then uploads the saved file.
     */
    private void handleCropResult(Bitmap bitmap) {
        Bitmap bitmap1 = ImageUtils.compressImage(bitmap);
        ivPic.setImageBitmap(bitmap1);
        String fileName = "brand_" + SpManager.getUid() + "s.jpg";
        ImageUtils.onSaveBitmap(bitmap1, getContext(), fileName, new ImageUtils.OnSaveFileCallBack() {
            @Override
            public void onSaveSuccess(String path) {
                // Posts the upload to the UI thread rather than starting it inside the save
                // callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        upFile(path, fileName);

                    }
                });

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ILog.d("errorMsg:  " + errorMsg);
            }
        });

    }

    /**
     * Uploads the saved file and takes the first returned path as picPath; a submit before this
     * succeeds still sends the earlier picPath, or stops at the upload-picture toast if none was
     * set.
     */
    private void upFile(String path, String name) {
        File file = new File(path);
        CommonSubscribe.upPic(name, file, new ListNewObserver.OnnListString() {
            @Override
            public void onSuccess(List<String> result) {
                // An empty or null result list leaves picPath unchanged.
                if (result != null && result.size() > 0) {
                    SpManager.putString("head_", SpManager.getString("ossaddress", null) + result.get(0));
                    picPath = result.get(0);
                }
            }

            @Override
            public void onFault(int type, String message) {
                IToast.show(message);
            }
        });
    }
}
