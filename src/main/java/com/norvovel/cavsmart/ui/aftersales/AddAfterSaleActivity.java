/*
 * Builds a new after-sales request from a contact person, a manufacturer, a product list, a phone
 * number, a problem description and optional photos, then posts it and closes. The manufacturer
 * list loads on start. The contact arrives as an EventBus event tagged AFTERSALE_ADD. Products
 * come back as JSON in an activity result, and photos are added to a TakePicAdapter from the
 * camera or gallery. On submit, sub() validates the form, then either submits at once or goes
 * through lubanZip → upFile → submit. That chain compresses the photos, uploads each one, joins
 * the returned paths into pics, and only then sends the request.
 */
package com.norvovel.cavsmart.ui.aftersales;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.ManuListBean;
import com.norvovel.cavsmart.bean.NewResponse;
import com.norvovel.cavsmart.bean.ProductBean;
import com.norvovel.cavsmart.bean.UpOrderPicBean;
import com.norvovel.cavsmart.bean.event.SelectPersionEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.AftersaleSubscribe;
import com.norvovel.cavsmart.net.Subscribe.OrderSubscribe;
import com.norvovel.cavsmart.ui.common.SelectOnePersionActivity;
import com.norvovel.cavsmart.ui.order.OrderProductActivity;
import com.norvovel.cavsmart.ui.workflow.base.TakePicAdapter;
import com.norvovel.cavsmart.utils.CGlideEngine;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.PhotoCropUtils;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.CustomSelectDialog;
import com.norvovel.cavsmart.view.InputNumberDialog;
import com.norvovel.cavsmart.view.PicSelectDialog;
import com.norvovel.cavsmart.view.SubmitButton;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * camera() and gallery() are the callbacks of PicSelectDialog.onSelcteListener. Each checks
 * permissions before opening its source.
 */
public class AddAfterSaleActivity extends BaseActivity implements PicSelectDialog.onSelcteListener {

    public static void start(Context context){
        context.startActivity(new Intent(context,AddAfterSaleActivity.class));
    }

    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_question)
    EditText etQuestion;
    @BindView(R.id.tv_submit)
    SubmitButton tvSubmit;
    @BindView(R.id.tv_manu)
    TextView tvManu;
    @BindView(R.id.recycler_workflow_pics)
    RecyclerView recyclerWorkflowPics;


    /**
     * Null until a manufacturer is picked in the dialog. sub() refuses to proceed without it, and
     * the change-product button needs its id.
     */
    ManuListBean.DataBean selectManu;
    @BindView(R.id.recyler_product)
    RecyclerView recylerProduct;
    @BindView(R.id.tv_change_product)
    TextView tvChangeProduct;

    /**
     * Tag passed to SelectOnePersionActivity.launch and compared in getNoticeMan. A
     * person-selection event with any other type is ignored here.
     */
    public static final int AFTERSALE_ADD = 490;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path after the activity is recreated. Without it, the
        // REQUEST_CODE_PIC result would find tempFile null.
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
        setContentWithTitle("新建售后",R.layout.a_aftersale_add);
        ButterKnife.bind(this);
        recylerProduct.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        // Photo thumbnails are laid out five per row.
        recyclerWorkflowPics.setLayoutManager(new GridLayoutManager(getContext(),5));
        adapter=new TakePicAdapter(this);
        recyclerWorkflowPics.setAdapter(adapter);
        getManuList();
    }

    /**
     * Null until the manufacturer request succeeds. The tv_manu handler treats null or empty as
     * having no signed manufacturers.
     */
    List<ManuListBean.DataBean> datas;
    private void getManuList(){
        HashMap<String,String> map = new HashMap<>();
        map.put("businessId", SpManager.getBid());
        OrderSubscribe.manufacturerList(map, new OnCallbackListener<ManuListBean>() {
            @Override
            public void onSuccess(ManuListBean t) {
                datas = t.getData();
                // If a manufacturer is already selected when the list arrives, the entry with the
                // equal id replaces it and its name is shown. The list entry's id must be
                // non-null, because equals is called on it.
                if(selectManu!=null){
                    for(ManuListBean.DataBean del:datas){
                        if(del.getManufacturerId().equals(selectManu.getManufacturerId())){
                            selectManu = del;
                            tvManu.setText(selectManu.getManufacturerName());
                        }
                    }
                }
            }
            @Override
            public void onFault(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            // Code 330 carries a JSON product list in the "json" extra. It replaces selectP
            // wholesale and installs a fresh adapter over it.
            if (requestCode == 330 && data != null) {
                String json = data.getStringExtra("json");
                ILog.d(ILog.json(json));
                selectP = new Gson().fromJson(json,new TypeToken<List<ProductBean>>(){}.getType());
                recylerProduct.setAdapter(new ProductGridAdapter());
                tvChangeProduct.setText("修改产品");
            }
            // Paths chosen in the gallery picker are appended to those already held by the
            // adapter.
            if (requestCode == REQUEST_CODE_CHOOSE) {
                adapter.addListData(Matisse.obtainPathResult(data));
            }
            // The camera wrote into tempFile, so that file's path is what gets added.
            if (requestCode==REQUEST_CODE_PIC){
                Uri imageUri = Uri.fromFile(tempFile);
                ILog.d(imageUri.getPath());
                adapter.addData(imageUri.getPath());
            }
        }
    }


    /**
     * All three permissions are requested together, for both camera and gallery.
     */
    private static String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * CHOOSE and PIC are activity-result codes. GALLEY and CAMERA are permission-request codes.
     */
    public static final int REQUEST_CODE_CHOOSE = 100;
    public static final int REQUEST_CODE_PIC = 101;
    public static final int REQUEST_CODE_GALLEY = 1008;
    public static final int REQUEST_CODE_CAMERA = 1009;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The camera branch checks only grantResults[0], which is CAMERA in PERMISSIONS_CAMERA
        // order. The gallery branch checks the first two entries.
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCamera();
            }
        } else if (requestCode == REQUEST_CODE_GALLEY) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showGallery();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    protected TakePicAdapter adapter;

    /**
     * Returns true only when camera, write and read storage are all granted. Otherwise it starts a
     * request under code and returns false, and the action resumes in onRequestPermissionsResult.
     */
    public boolean getPermission(int code) {
        int isCame = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int isW = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int isR = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (isCame != PackageManager.PERMISSION_GRANTED || isW != PackageManager.PERMISSION_GRANTED || isR != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_CAMERA, code);
            return false;
        } else {
            return true;
        }
    }


    /**
     * The capture target for the camera. It is saved in onSaveInstanceState so it survives
     * recreation.
     */
    protected File tempFile;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getAbsolutePath());
        }
    }

    public void showCamera() {
        try {
            // The file name is stamped with the current milliseconds, so each shot gets a new
            // file. An IOException is only logged, and the capture is still launched.
            tempFile = new File(new File(BC.FILE_PATH + File.separator), "workflow" + System.currentTimeMillis() + ".jpg");
            tempFile.getParentFile().mkdirs();
            tempFile.createNewFile();
        } catch (IOException e) {
            ILog.d(e.getMessage());
            e.printStackTrace();
        }

        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(getContext(), BC.getFileProviderName(getContext()), tempFile);

        } else {
            imageUri = Uri.fromFile(tempFile);
        }
        Intent iCamera = PhotoCropUtils.getCaptureIntent(imageUri);
        startActivityForResult(iCamera, REQUEST_CODE_PIC);


    }
    public void showGallery() {
        // The selectable limit is 12 minus adapter.getStringList(). For example, if that returns
        // 3, up to 9 more images can be picked.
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
    @Override
    public void camera() {
        if (getPermission(REQUEST_CODE_CAMERA)) {
            showCamera();
        }
    }

    @Override
    public void gallery() {
        if (getPermission(REQUEST_CODE_GALLEY)) {
            showGallery();
        }
    }
    /**
     * Compressed outputs of the current submit attempt. They are compared against the input count
     * to know when compression is done.
     */
    List<File> files = new ArrayList<>();
    /**
     * Comma-joined uploaded paths. It stays empty when there are no photos, which keeps imageUrl
     * out of the request.
     */
    protected StringBuilder pics = new StringBuilder();
    public void lubanZip(List<String> filesPath) {
        // Clears results left from a previous attempt so they don't count toward this one.
        files.clear();
        Luban.with(getContext())
                .setTargetDir(getContext().getCacheDir().getAbsolutePath())
                .load(filesPath)
                .ignoreBy(1000)
                .filter(path -> {
                    ILog.d("lubanpath  :  " + path);
                    // Empty paths and .gif files are passed through without compression.
                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(File file) {
                        ILog.d("position:    " + file.getAbsolutePath() + "--");
                        files.add(file);
                        // Upload starts only when the number of compressed files equals the number
                        // of paths. With 3 paths, the third onSuccess calls upFile.
                        if (files.size() == filesPath.size()) {
                            upFile(files);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ILog.d(e.getMessage());
                        // Hides the spinner so the form can be submitted again.
                        hideLoading();
                    }
                }).launch();
    }
    /**
     * Starts one upload per file without waiting between them. paths fills in the order the
     * responses arrive, so the order in pics follows the responses, not the selection.
     */
    private void upFile(List<File> files) {
        List<String> paths = new ArrayList<>();

        for (File file : files) {
            AftersaleSubscribe.upOrderPic(file, new OnCallbackListener<UpOrderPicBean>() {
                @Override
                public void onSuccess(UpOrderPicBean t) {
                    paths.add(t.getData().getFullFilePath());
                    // After the last response the paths are joined. For example, a, b and c become
                    // "a,b,c", and then submit() runs.
                    if (paths.size() == files.size()) {
                       pics = new StringBuilder();
                       for(int i=0;i<paths.size();i++){
                           if(i!=0){
                               pics.append(",");
                           }
                           pics.append(paths.get(i));
                       }
                       submit();
                    }
                }

                @Override
                public void onFault(int errorCode, String errorMsg) {
                    IToast.show(errorMsg);
                    // A failed upload shows the server message and stops the spinner. submit() is
                    // not reached unless every upload succeeds.
                    hideLoading();
                }
            });
        }
    }



    /**
     * Created on the first tap with the datas list of that moment, then reused on later taps.
     */
    CustomSelectDialog dialog;

    @OnClick({R.id.tv_user, R.id.tv_submit,R.id.tv_manu,R.id.tv_change_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_change_product:

                if(selectManu!=null){
                    // Passes the manufacturer id and the current product selection serialized as
                    // JSON.
                    OrderProductActivity.start(getContext(),selectManu.getManufacturerId(),new Gson().toJson(selectP));
                }else{
                    IToast.show("请先选择厂商");
                }
                break;
            case R.id.tv_manu:
                if(datas==null||datas.size()<=0){
                    IToast.show("没有签约厂家");
                    return;
                }
                if (dialog==null){
                    // The lambda parameter shadows the field, so this.selectManu is what stores
                    // the choice.
                    dialog = new CustomSelectDialog<ManuListBean.DataBean>(getContext(), false, "请选择厂家", datas, selectManu-> {
                        tvManu.setText(selectManu.getManufacturerName());
                        this.selectManu = selectManu;
                    });
                }
                dialog.show();
                break;
            case R.id.tv_user:
                // The chosen person comes back as a SelectPersionEvent handled in getNoticeMan.
                SelectOnePersionActivity.launch(getContext(),AFTERSALE_ADD,null);
                break;
            case R.id.tv_submit:
                sub();
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in form order, and the first one that fails shows its toast and stops. Only
     * after all of them pass is the spinner shown.
     */
    protected void sub(){
        if(tvUser.getText().length()==0){
            IToast.show("请选择对接人");
            return;
        }
        if(selectManu == null){
            IToast.show("请选择厂商");
            return;
        }
        if(selectP==null||selectP.size()==0){
            IToast.show("请选择产品");
            return;
        }
        if (etMobile.getText().length() == 0) {
            IToast.show("请填写联系电话");
            return;
        }
        if (etQuestion.getText().length() == 0) {
            IToast.show("请添加问题描述");
            return;
        }
        // 图片上传
        showLoading();
        // With photos, the compress/upload chain ends in submit(). Without photos, submit() runs
        // directly.
        List<String> paths = adapter.getUpUris();
        if (paths != null && paths.size() > 0) {
            lubanZip(paths);
        }else{
            submit();
        }
    }

    /**
     * Relies on sub() having ensured selectManu is non-null. productList is serialized by Gson
     * together with the rest of the map into one JSON body.
     */
    void submit(){
        HashMap<String,Object> map = new HashMap<>();
        map.put("agentId",SpManager.getBid());
        map.put("agentName",SpManager.getBName());
        map.put("contactMobile",etMobile.getText().toString());
        map.put("contactPerson",tvUser.getText().toString());
        map.put("createUserName",SpManager.getName());
        map.put("explain",etQuestion.getText().toString());
        // imageUrl is sent only when at least one photo was uploaded.
        if(pics.length()>0){
            map.put("imageUrl",pics.toString());
        }
        map.put("manufacturerId",selectManu.getManufacturerId());
        map.put("manufacturerName",selectManu.getManufacturerName());
        map.put("productList",selectP);

        AftersaleSubscribe.addAftersale(new Gson().toJson(map), new OnCallbackListener<NewResponse>() {
            @Override
            public void onSuccess(NewResponse t) {
                // On success the screen closes. On fault it stays open with the spinner hidden.
                hideLoading();
                finish();
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                IToast.show(errorMsg);
                hideLoading();
            }
        });
    }

    /**
     * Starts empty and is replaced when code 330 returns. Its items are edited in place by the
     * quantity dialog, so submit() sends the edited quantities.
     */
    private List<ProductBean> selectP = new ArrayList<>();

    /**
     * Reads selectP directly instead of keeping a copy, so it always shows the current list items.
     */
    class ProductGridAdapter extends RecyclerView.Adapter<ProductGridAdapter.ProductGridHolder>{

        @NonNull
        @Override
        public ProductGridHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProductGridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_product,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull ProductGridHolder holder, int position) {
            holder.bindData(selectP.get(position));
        }

        @Override
        public int getItemCount() {
            return selectP.size();
        }

        class ProductGridHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.tv_grid_product_name)
            TextView tvGridProductName;
            @BindView(R.id.tv_grid_product_price)
            TextView tvGridProductPrice;
            @BindView(R.id.tv_grid_product_num)
            TextView tvGridProductNum;
            @BindView(R.id.tv_grid_product_total)
            TextView tvGridProductTotal;
            public ProductGridHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }

            public void bindData(ProductBean bean){
                tvGridProductName.setText(bean.getClassificationName()+"/"+bean.getName()+"/"+bean.getFactoryModel());
                // The price is truncated, not rounded, to two decimals: 12.349 shows as "12.34".
                tvGridProductPrice.setText(bean.getPrice().setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
                // The quantity is also truncated to two decimals, with the unit appended directly.
                tvGridProductNum.setText(bean.getProductNumber().setScale(2, RoundingMode.DOWN) + bean.getProductUnit());
                // The total is price times quantity, truncated afterwards. For example, 2.5 × 3
                // gives "7.50".
                tvGridProductTotal.setText(bean.getPrice().multiply(bean.getProductNumber()).setScale(2, BigDecimal.ROUND_DOWN).toPlainString());

                // The dialog is prefilled with the quantity without trailing zeros, so 3.00 shows
                // as "3".
                tvGridProductNum.setOnClickListener(v -> {
                    InputNumberDialog d = new InputNumberDialog.Builder(getContext())
                            .setNum(bean.getProductNumber().stripTrailingZeros().toPlainString())
                            .setTitle("请输入购买数量")
                            .setSureClick(num ->{
                                // A zero quantity entered in the dialog is ignored.
                                if(new BigDecimal(num).doubleValue()!=0){
                                    // Writes back into the shared ProductBean in selectP, which is
                                    // what submit() later serializes.
                                    bean.setProductNumber(new BigDecimal(num));
                                }
                                // The label is rebuilt without the two-decimal scaling used in
                                // bindData.
                                tvGridProductNum.setText(bean.getProductNumber().stripTrailingZeros().toPlainString() + bean.getProductUnit());
                            })
                            .create();
                    d.show();
                });
            }
        }
    }

    /**
     * Delivered on the main thread in posting order. Only the first selected person is used,
     * filling both the contact name and the phone field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void getNoticeMan(SelectPersionEvent event){
        if(event.getType()==AFTERSALE_ADD){
            tvUser.setText(event.getSelectP().get(0).getPerson_name());
            etMobile.setText(event.getSelectP().get(0).getMobiletelephone());
        }
    }
}
