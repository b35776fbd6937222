/*
 * Edits one payment record (time, amount, payment method and voucher photos) and hands it back to
 * the launching screen as JSON. startForChange passes the record's JSON and list index, which
 * onCreate parses and fill() writes into the views; startForAdd leaves them out. Photos come from
 * the camera or the Matisse gallery into TakePicAdapter. On submit, adapter entries that carry the
 * SpManager.getOSS() prefix are kept as relative names in pics. The other entries are compressed
 * by Luban, then uploaded by upFile, and the returned names are appended to pics. submit() then
 * stores everything on the bean and finishes with result code 201. The pics and files fields are
 * the shared state along this chain.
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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.ArapPayRecordBean;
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
import java.util.Iterator;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ArapRecordActivity extends BaseActivity implements PicSelectDialog.onSelcteListener{
    /**
     * Request code used by both start methods; ArapReferralActivity matches on it in its
     * onActivityResult.
     */
    public static final int RECORD=3200;
    ArapPayRecordBean bean;
    /**
     * Stays -1 in add mode; otherwise it is the record's index in the caller's list, and submit()
     * sends it back unchanged so the caller knows which entry to replace.
     */
    int position=-1;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.et_getway)
    EditText etGetway;
    @BindView(R.id.recycler_takepics)
    RecyclerView recyclerTakepics;
    protected TakePicAdapter picAdapter;
    List<String> filesPath = new ArrayList<>();
    public static void startForAdd(Activity activity ){
        Intent intent=new Intent(activity,ArapRecordActivity.class);
        activity.startActivityForResult(intent,RECORD);
    }

    /**
     * The position and json extras are read in onCreate; an empty or missing json puts the screen
     * in add mode.
     */
    public static void startForChange(Activity activity,int position,String json){
        Intent intent=new Intent(activity,ArapRecordActivity.class);
        intent.putExtra("position",position);
        intent.putExtra("json",json);
        activity.startActivityForResult(intent,RECORD);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path, so a REQUEST_CODE_PIC result that arrives after the
        // activity was recreated can still find the photo written into tempFile.
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
        String json=getIntent().getStringExtra("json");
        position=getIntent().getIntExtra("position",-1);
        if(!TextUtils.isEmpty(json)){
            bean = new Gson().fromJson(json,ArapPayRecordBean.class);
        }
        setContentWithTitle("新增收款情况",R.layout.a_arap_record);
        ButterKnife.bind(this);
        etMoney.setFilters(new InputFilter[]{Lazy.createPriceInputFilter()});
        recyclerTakepics.setLayoutManager(new GridLayoutManager(getContext(), 5));
        picAdapter= new TakePicAdapter(this);
        recyclerTakepics.setAdapter(picAdapter);
        // fill runs only after binding and adapter setup because it writes into the views and
        // picAdapter; in add mode a fresh bean is created so that submit() always has one to fill.
        if(bean!=null){
            fill(bean);
        }else bean = new ArapPayRecordBean();
    }

    /**
     * The voucher is a comma-separated list of relative names, e.g. "a.jpg,b.jpg". That text is
     * copied into pics as is, while the adapter gets OSS+"a.jpg" and OSS+"b.jpg", so lubanZip can
     * later tell uploaded images from local ones by that prefix.
     */
    private void fill(ArapPayRecordBean bean) {
        tvDate.setText(bean.getPaymentTimeStr());
        etGetway.setText(bean.getPaymentMethod());
        etMoney.setText(bean.getPaymentAmount());
        if(!TextUtils.isEmpty(bean.getPaymentVoucher())){
            pics.append(bean.getPaymentVoucher());
            // Arrays.asList is fixed-size and backed by the split array, so set() works in place
            // here but add or remove would throw.
            List<String> stringList = Arrays.asList(bean.getPaymentVoucher().split(","));
            for (int i = 0; i < stringList.size(); i++) {
                stringList.set(i,SpManager.getOSS()+stringList.get(i));
            }
            picAdapter.addListData(stringList);
            picAdapter.notifyDataSetChanged();
        }

    }
    @OnClick({R.id.tv_date, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                new CalendarAndTimeDialog(getContext(), TimeFormat.getNowCalendar(), new CalendarAndTimeDialog.OnTimeChangeListener() {
                    @Override
                    public void getTime(String time) {
                        bean.setPaymentVoucher(time);
                        tvDate.setText(time);
                    }
                }).show();
                break;
            case R.id.tv_submit:
                // The checks run in order (time chosen, amount present, amount not ending in "."
                // and not a lone "-"); the first failure shows a toast and stops the submit.
                if (tvDate.getText().toString().length()==0) {
                    IToast.show("请选择收款时间");
                    return;
                }
                if (etMoney.getText().toString().length()==0) {
                    IToast.show("请输入成交金额");
                    return;
                }
                if (etMoney.getText().toString().endsWith(".")||"-".equals(etMoney.getText().toString())) {
                    IToast.show("数据格式不正确");
                    return;
                }
                sub();
                break;
        }
    }

    /**
     * With any picture in the adapter, submit goes through compression and upload. With none, pics
     * is cleared, so a record whose photos were all removed is saved with an empty voucher.
     */
    protected void sub() {
        showLoading();
        if(picAdapter.getUris()!=null&&picAdapter.getUris().size()>0){
            lubanZip();
        }else {
            pics.setLength(0);
            submit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            // Matisse returns the chosen files as path strings, which are appended to the adapter.
            if(requestCode==REQUEST_CODE_CHOOSE){
                picAdapter.addListData(Matisse.obtainPathResult(data));
            }
            // The camera app wrote into tempFile, created in showCamera, so its path is what gets
            // shown.
            if(requestCode==REQUEST_CODE_PIC){
                Uri uri = Uri.fromFile(tempFile);
                ILog.d(uri.getPath());
                picAdapter.addData(uri.getPath());
            }
        }
    }
    /**
     * The same three permissions are requested for both camera and gallery; grantResults follow
     * this order.
     */
    private static String[] PERMISSIONS_CAMERA = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final int REQUEST_CODE_CHOOSE=100;
    public static final int REQUEST_CODE_PIC=101;
    /***
     *
     * @param files 需要上传的文件数据
     */
    private void upFile(List<File> files) {
        // Sends all compressed files in one upload call; only a non-empty list of returned names
        // goes on to submit().
        ILog.d(files.get(0).getAbsolutePath());
        CommonSubscribe.upPicList(files, new ListNewObserver.OnnListString() {
            @Override
            public void onSuccess(List<String> strings) {
                if(null != strings && strings.size() >0){
                    // Joins new names after any kept ones, e.g. pics "a.jpg" plus returned [x, y]
                    // gives "a.jpg,x,y".
                    if (pics != null&&pics.length()>0) {
                        pics.append(",");
                    }
                    ILog.d(pics);
                    for (int i = 0; i < strings.size(); i++) {
                        if(i!=0){
                            pics.append(",");
                        }
                        pics.append(strings.get(i));
                    }
                    ILog.d(pics);
                    submit();
                }
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                // On upload failure only the loading indicator is hidden; the screen stays open
                // with its inputs.
                hideLoading();
            }
        });
    }

    /**
     * Copies the view values onto the bean and returns it under "recievable" with "position" on
     * the launching intent, with result code 201, which is what ArapReferralActivity checks.
     */
    protected void submit() {
        bean.setPaymentTimeStr(tvDate.getText().toString());
        bean.setPaymentAmount(etMoney.getText().toString());
        bean.setPaymentMethod(etGetway.getText().toString());
        bean.setPaymentVoucher(pics.toString().length()==0?"":pics.toString());
        Intent data=getIntent();
        data.putExtra("recievable",new Gson().toJson(bean));
        data.putExtra("position",position);
        setResult(201,data);
        finish();
    }

    /**
     * Camera output target, set in showCamera and saved across recreation in onSaveInstanceState.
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Camera needs grantResults[0] (CAMERA); gallery needs index 0 and index 1
        // (READ_EXTERNAL_STORAGE), following the PERMISSIONS_CAMERA order.
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCamera();
            }
        } else if (requestCode == REQUEST_CODE_GALLEY) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showGallery();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Returns true only when all three permissions are already granted; otherwise it requests them
     * under requestCode and the action resumes in onRequestPermissionsResult.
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

    /**
     * 创建临时图片文件并打开相机拍照
     */
    public void showCamera() {
        try {
            File filesDir = new File(BC.FILE_PATH + File.separator );
            // The file name is based on the current time in milliseconds; parent directories are
            // made before the empty file is created for the camera to fill.
            tempFile = new File(filesDir, "arap" + System.currentTimeMillis() + ".jpg");
            tempFile.getParentFile().mkdirs();
            tempFile.createNewFile();
        } catch (IOException e) {
            ILog.d(e.getMessage());
            e.printStackTrace();
        }
        Uri cameraUri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(getContext(), BC.getFileProviderName(getContext()), tempFile) : Uri.fromFile(tempFile);
        Intent intent = PhotoCropUtils.getCaptureIntent(cameraUri);
        startActivityForResult(intent, REQUEST_CODE_PIC);
    }

    public static final int REQUEST_CODE_CAMERA = 1009;
    public static final int REQUEST_CODE_GALLEY = 1008;


    //照片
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
    public void showGallery(){
        Matisse.from(getContext())
                .choose(MimeType.ofImage())//照片的格式
                .countable(true)//是否展示已选择数量
                .maxSelectable(12-picAdapter.getStringList())//最大的可选数量
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//进入选择页面时候的横向纵向
                .thumbnailScale(0.5f)//缩率比
                .theme(R.style.Matisse_Hx)//主题
                .imageEngine(new CGlideEngine())//glide框架
                .forResult(REQUEST_CODE_CHOOSE)
        ;
    }

    /**
     * Works on the adapter's path list. When pics already holds names, it is rebuilt from the
     * OSS-prefixed entries with the prefix stripped, and those entries are removed through the
     * iterator. If no local paths remain, the record is submitted without compressing.
     */
    public void lubanZip() {
        List<String> filesPaths = picAdapter.getUris();
        if (pics!=null&&pics.length()>0) {//如果之前已经有图片被添加了
            pics = new StringBuilder();
            Iterator<String> iterator = filesPaths.iterator();
            while (iterator.hasNext()) {
                String url = iterator.next();
                if (url.startsWith(SpManager.getOSS())) {
                    if (pics.length() != 0) {
                        pics.append(",");
                    }
                    pics.append(url.replace(SpManager.getOSS(), ""));
                    iterator.remove(); // 安全地在遍历过程中删除元素
                }
            }
        }
        if (filesPaths.size()==0) {
            submit();
            return;
        }
        // Cleared so that compressed files from an earlier failed attempt do not count toward the
        // completion check below.
        files.clear();
        Luban.with(getContext())
                .setTargetDir(getContext().getCacheDir().getAbsolutePath())
                .load(filesPaths)
                .ignoreBy(1000)//跳过小于1000kb的图片压缩
                .filter(new CompressionPredicate() {//设置不压缩的路径，譬如gif
                    @Override
                    public boolean apply(String path) {
                        ILog.d("lubanpath  :  "+ path);
                        // Returning false leaves the file uncompressed; empty paths and GIFs pass
                        // through unchanged.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {//回调监听回调成功，使用回调file做其他操作
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(final File file) {
                        // Luban reports one file per callback; e.g. with three local paths, the
                        // upload starts on the third onSuccess.
                        ILog.d("position:    " + file.getAbsolutePath() + "--");
                        files.add(file);
                        //监听file的集合长度来判断是否压缩照片完毕
                        if (files.size() == filesPaths.size()) {
                            upFile(files);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error hides the loading indicator without submitting.
                        ILog.d(e.getMessage());
                        hideLoading();
                    }
                }).launch();
    }
    List<File> files = new ArrayList<>();
    /**
     * Comma-separated relative voucher names, built up by fill, lubanZip and upFile and read by
     * submit.
     */
    protected StringBuilder pics=new StringBuilder();
}
