/*
 * Base screen for composing a workflow entry: free text, photos from camera or gallery, approvers
 * held by FlowAddSView, and people to notify chosen in a separate picker screen. Approvers from
 * the history flow are loaded into shmens on create, and bidS and bidN track the business ids of
 * approvers and notified people outside the user's own business (SpManager.getBid()); each change
 * is pushed to the view with setBid. Notify picks come back as an EventBus event, and only the
 * event whose type equals the noticeTime token from the last launch is handled. On submit, the
 * subclass's uploadBefore gates the flow; photos are then compressed with Luban and uploaded, the
 * returned addresses are joined into pics, and the subclass's submit sends the entry.
 */
package com.norvovel.cavsmart.ui.workflow.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.norvovel.cavsmart.bean.HistoryFlowBean;
import com.norvovel.cavsmart.bean.NewPersionBean;
import com.norvovel.cavsmart.bean.SHMan;
import com.norvovel.cavsmart.bean.event.SelectPersionEvent;
import com.norvovel.cavsmart.interfaces.OnnSelBusinessIdListener;
import com.norvovel.cavsmart.net.ListNewObserver;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.ui.common.SelectAllPersionActivity;
import com.norvovel.cavsmart.utils.CGlideEngine;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.utils.OnnClickListener;
import com.norvovel.cavsmart.utils.PhotoCropUtils;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.FlowAddSView;
import com.norvovel.cavsmart.view.PicSelectDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public abstract class WorkFlowAddActivity extends BaseActivity implements View.OnClickListener, PicSelectDialog.onSelcteListener, OnnSelBusinessIdListener {
    @BindView(R.id.et_workflow_content)
    EditText etWorkflowContent;
    @BindView(R.id.recycler_workflow_pics)
    protected RecyclerView recyclerWorkflowPics;
    @BindView(R.id.tv_clearflow)
    protected TextView tvClear;
    @BindView(R.id.tv_workflow_shman_add)
    protected TextView tvWorkflowShmanAdd;
    @BindView(R.id.shmanlist_workflow_shman_list)
    protected FlowAddSView flowAddSView;
    @BindView(R.id.tv_workflow_noticeman_add)
    TextView tvWorkflowNoticemanAdd;
    @BindView(R.id.tv_workflow_noticeman_men)
    TextView tvWorkflowNoticemanMen;
    @BindView(R.id.tv_workflow_submit)
    TextView tvWorkflowSubmit;
    public final static int REQUEST_CODE_CHOOSE = 100;
    public final static int REQUEST_CODE_PIC = 101;
    protected TakePicAdapter adapter;

    protected StringBuffer persionIds = new StringBuffer();
    protected StringBuffer persionNames = new StringBuffer();
    protected String onlyone;
    protected String bidN;
    /**
     * Timestamp taken when the notify picker opens and passed to it, so getNoticeMan drops events
     * from any other picker launch.
     */
    protected long noticeTime;
    protected List<SHMan> shmens = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Restores the camera target path saved in onSaveInstanceState; without it, a recreated
        // activity would have no tempFile when REQUEST_CODE_PIC returns.
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
        String onlyone = getIntent().getStringExtra("onlyone");
        // A missing or empty extra leaves the field unchanged rather than overwriting it.
        if (!TextUtils.isEmpty(onlyone)) {
            this.onlyone = onlyone;
        }

        tvWorkflowNoticemanMen.setOnClickListener(this);
        tvWorkflowShmanAdd.setOnClickListener(this);
        tvWorkflowNoticemanAdd.setOnClickListener(this);
        tvWorkflowSubmit.setOnClickListener(new OnnClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The subclass's validation decides whether anything is sent; sub shows the
                // loading state only after it passes.
                if (uploadBefore()) {
                    sub();
                }
            }
        });

        tvClear.setOnClickListener(v -> {
            // Clears both approver and notify business ids along with the approver list, so the
            // next selBidChanged or setBid starts with no remembered business.
            bidS = "";
            bidN = "";
            shmens.clear();
            flowAddSView.refreshShowData();
        });
        recyclerWorkflowPics.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new TakePicAdapter(this);
        recyclerWorkflowPics.setAdapter(adapter);

        //历史流程变化监听
        flowAddSView.setChangeListener(index -> {
            // A reported index of 0 shows the add button and hides both the list and the clear
            // button; any other value does the reverse.
            tvClear.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
            tvWorkflowShmanAdd.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
            flowAddSView.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        });
        // Runs after the change listener is attached, so the view's response to the history data
        // can reach the listener.
        getHistoryFlow();


    }

    protected void sub() {
        showLoading();
        // With photos, lubanZip and then upFile run first and upFile calls submit; without photos,
        // submit runs at once.
        if (adapter.getUris() != null && adapter.getUris().size() > 0) {
            lubanZip();
        } else {
            submit();
        }

    }

    /**
     * Business id of an approver outside the user's own business; an empty string means none was
     * found.
     */
    protected String bidS = "";

    //刷新选择业务id
    @Override
    public void selBidChanged(String bid) {
        // Keeps the last approver in shmens whose non-empty bid differs from the user's; for
        // example, with approver bids [own, "B7", own] bidS becomes "B7". If none qualifies, the
        // view falls back to the notify business bidN.
        String businessId = SpManager.getBid();
        bidS = "";
        for (int i = 0; i < shmens.size(); i++) {
            if (!businessId.equals(shmens.get(i).getApproverBid()) && !TextUtils.isEmpty(shmens.get(i).getApproverBid())) {
                bidS = shmens.get(i).getApproverBid();
            }
        }
        if (!TextUtils.isEmpty(bidS)) {
            flowAddSView.setBid(bidS);
        } else {
            flowAddSView.setBid(bidN);
        }

        ILog.d(businessId + "---" + bidS + "----" + shmens.size());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the empty tempFile created by showCamera is not added.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                adapter.addListData(Matisse.obtainPathResult(data));
            }
            if (requestCode == REQUEST_CODE_PIC) {
                // Uri.fromFile(...).getPath() yields the absolute file path, which is the form the
                // adapter stores.
                Uri uri = Uri.fromFile(tempFile);
                ILog.d(uri.getPath());
                adapter.addData(uri.getPath());
            }
        }
    }

    public void getHistoryFlow() {
        FlowSubscribe.selHistoryReferenceFlow(onlyone, new OnCallbackListener<HistoryFlowBean>() {
            @Override
            public void onSuccess(HistoryFlowBean result) {
                // History approvers are appended to shmens, not substituted for it; the clear
                // button is what empties the list.
                if (result.getSHList() != null) {
                    shmens.addAll(result.getSHList());
                }
                String businessId = SpManager.getBid();
                // Unlike selBidChanged, empty bids are not skipped here, so bidS ends as the bid
                // of the last approver whose bid is not the user's own.
                for (int i = 0; i < shmens.size(); i++) {
                    if (!businessId.equals(shmens.get(i).getApproverBid())) {
                        bidS = shmens.get(i).getApproverBid();
                    }
                }
                flowAddSView.setData(shmens, onlyone, bidS, true, WorkFlowAddActivity.this);

            }

            @Override
            public void onFault(int type, String errorMsg) {
                // On failure the view is still filled, using whatever shmens and bidS already
                // hold.
                flowAddSView.setData(shmens, onlyone, bidS, true, WorkFlowAddActivity.this);

            }
        });

    }


    public static final int REQUEST_CODE_CAMERA = 1009;
    public static final int REQUEST_CODE_GALLEY = 1008;

    /**
     * Order matters: onRequestPermissionsResult reads camera at index 0 and read storage at index
     * 1.
     */
    private static String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_CAMERA) {
            // Camera needs only the CAMERA grant; the gallery needs both CAMERA and
            // READ_EXTERNAL_STORAGE.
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

    public boolean getPermission(int REQUEST_CODE) {
        int permissionCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int permissionWrite = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionRead = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Returns true only if all three permissions are already granted; otherwise it asks for
        // all three under the caller's request code and returns false, and the action resumes in
        // onRequestPermissionsResult.
        if (permissionCamera != PackageManager.PERMISSION_GRANTED || permissionWrite != PackageManager.PERMISSION_GRANTED || permissionRead != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_CAMERA, REQUEST_CODE);
            return false;
        }
        return true;
    }

    protected File tempFile;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getAbsolutePath());
        }
    }

    public void showCamera() {
        Intent intent;
        try {
            // Creates an empty timestamped jpg under BC.FILE_PATH for the camera app to write
            // into; an IOException is only logged, and the intent is still sent.
            tempFile = new File(new File(BC.FILE_PATH + File.separator), "workflow" + System.currentTimeMillis() + ".jpg");
            tempFile.getParentFile().mkdirs();
            tempFile.createNewFile();
        } catch (IOException e) {
            ILog.d(e.getMessage());
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(getContext(), BC.getFileProviderName(getContext()), tempFile);
            intent = PhotoCropUtils.getCaptureIntent(contentUri);
        } else {
            Uri uri = Uri.fromFile(tempFile);
            intent = PhotoCropUtils.getCaptureIntent(uri);
        }
        startActivityForResult(intent, REQUEST_CODE_PIC);
    }

    public void showGallery() {
        // The selection cap is 12 minus the adapter's count, so with 5 photos already present at
        // most 7 more can be picked. Camera shots are added without this check.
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
     * files collects Luban's outputs for the current run, and filesPath is the adapter's photo
     * list, whose size decides when all outputs are ready.
     */
    List<File> files = new ArrayList<>();
    List<String> filesPath = new ArrayList<>();
    protected StringBuilder pics = new StringBuilder();

    public void lubanZip() {

        filesPath = adapter.getUris();
        // Cleared so outputs from an earlier submit are not counted again.
        files.clear();
        // Output goes to the cache dir. Images of 1000 KB or less (Luban's ignoreBy unit) are not
        // compressed, and the filter returns false for empty or .gif paths so those are not
        // compressed either.
        Luban.with(getContext())
                .setTargetDir(getContext().getCacheDir().getAbsolutePath())
                .load(filesPath)                     //传人要压缩的图片列表
                .ignoreBy(1000)                                  //忽略不压缩图片的大小
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        ILog.d("lubanpath  :  " + path);
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })            //设置忽略压缩某些文件格式
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        ILog.d("position:    " + file.getAbsolutePath() + "--");
                        files.add(file);
                        // Luban reports one file per callback; the upload starts only when the
                        // number of results equals the number of input paths.
                        if (files.size() == filesPath.size()) {
                            upFile(files);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ILog.d(e.getMessage());
                        // A compression error only hides the loading state; the already collected
                        // files are not uploaded.
                        hideLoading();
                    }
                }).launch();    //启动压缩

    }

    private void upFile(List<File> files) {
        CommonSubscribe.upPicList(files, new ListNewObserver.OnnListString() {
            @Override
            public void onSuccess(List<String> result) {
                // Joins the returned addresses in order, e.g. ["a","b"] gives "a,b". An empty or
                // null result neither submits nor hides the loading state.
                if (result != null && result.size() > 0) {
                    pics = new StringBuilder();
                    for (int i = 0; i < result.size(); i++) {
                        if (i != 0) {
                            pics.append(",");
                        }
                        pics.append(result.get(i));
                    }
                    submit();
                }
            }

            @Override
            public void onFault(int type, String errorMsg) {
                hideLoading();
            }


        });

    }

    protected abstract boolean uploadBefore();

    protected abstract void submit();

    protected String getContent() {
        return etWorkflowContent.getText().toString();
    }

    /**
     * MAIN_ORDERED delivers on the main thread, so views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void getNoticeMan(SelectPersionEvent event) {
        if (event.getType() != noticeTime) return;
        String businessId;
        persionIds = new StringBuffer();
        persionNames = new StringBuffer();
        List<NewPersionBean.PersonListBean.PerListBean> persons = event.getSelectP();
        if (persons != null && persons.size() > 0) {
            businessId = SpManager.getBid();
            String noticeBid = null;
            for (int i = 0; i < persons.size(); i++) {
                // As with approvers, the last notified person whose business differs from the
                // user's becomes noticeBid; e.g. ids 3 and 9 give persionIds "3,9" and names "@A
                // @B  ".
                if (!businessId.equals(persons.get(i).getBusinessId())) {
                    noticeBid = persons.get(i).getBusinessId();
                }
                if (i != 0) {
                    persionIds.append(",");
                }
                persionIds.append(persons.get(i).getPerson_id());
                persionNames.append("@").append(persons.get(i).getPerson_name()).append("  ");
            }
            ILog.d(noticeBid + "---");
            // With nobody outside the user's business, the view goes back to the approver bid;
            // bidN keeps its earlier value.
            if (TextUtils.isEmpty(noticeBid)) {
                flowAddSView.setBid(bidS);
            } else {
                bidN = noticeBid;
                flowAddSView.setBid(noticeBid);
            }

            tvWorkflowNoticemanMen.setText(persionNames.toString());
            tvWorkflowNoticemanMen.setVisibility(View.VISIBLE);
            tvWorkflowNoticemanAdd.setVisibility(View.INVISIBLE);
        } else {
            // An empty selection hides the names and shows the add button again, but leaves bidN
            // as it was.
            flowAddSView.setBid(bidS);
            tvWorkflowNoticemanMen.setVisibility(View.INVISIBLE);
            tvWorkflowNoticemanAdd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_workflow_noticeman_men:
            case R.id.tv_workflow_noticeman_add:
                // A fresh token per launch makes getNoticeMan ignore results from older picker
                // launches.
                noticeTime = System.currentTimeMillis();
                if (Lazy.isType3(onlyone)) {
                    // Type-3 flows also pass the approver business bidS; both calls pass the
                    // current persionIds.
                    SelectAllPersionActivity.launch3Type(getContext(), noticeTime, persionIds.toString(), bidS, 200);
                } else {
                    SelectAllPersionActivity.launch(getContext(), noticeTime, persionIds.toString(), 200);
                }
                break;
            case R.id.tv_workflow_shman_add:
                // Approver selection is started by FlowAddSView itself.
                flowAddSView.setEmptyStartIntent();
                break;

        }
    }
}
