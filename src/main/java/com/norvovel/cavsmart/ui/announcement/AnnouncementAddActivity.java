/*
 * Collects an announcement's recipients, its text (capped at 2000 characters) and up to 12
 * pictures, then saves it through WorkSubscribe.saveAnnouncement. Recipients are picked in
 * SelectAllPersionActivity, tagged with a timestamp, and come back as a SelectPersionEvent over
 * EventBus; only an event whose type equals that timestamp is accepted. On submit, any pictures
 * are compressed with Luban, uploaded, and the returned URLs joined into pics before the save;
 * with no pictures the save is sent at once. A successful save closes the screen and posts
 * RefreshFlowListEvent.
 */
package com.norvovel.cavsmart.ui.announcement;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.NewPersionBean;
import com.norvovel.cavsmart.bean.event.RefreshFlowListEvent;
import com.norvovel.cavsmart.bean.event.SelectPersionEvent;
import com.norvovel.cavsmart.net.ListNewObserver;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.ui.common.PicBaseActivity;
import com.norvovel.cavsmart.ui.common.SelectAllPersionActivity;
import com.norvovel.cavsmart.ui.workflow.base.TakePicAdapter;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.view.PicSelectDialog;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * desc   :公告新增
 */
public class AnnouncementAddActivity extends PicBaseActivity implements PicSelectDialog.onSelcteListener{

    @BindView(R.id.tv_announceadd_noticeman_add)
    TextView tvAnnounceaddNoticemanAdd;
    @BindView(R.id.tv_announceadd_noticeman_men)
    TextView tvAnnounceaddNoticemanMen;
    @BindView(R.id.recycler_workflow_pics)
    RecyclerView recyclerWorkflowPics;
    @BindView(R.id.et_announceadd_content)
    EditText etAnnounceaddContent;

    /**
     * Holds the chosen picture paths; getUris supplies the list that sub and lubanZip work from.
     */
    protected TakePicAdapter adapter;
    /**
     * Tag of the most recent recipient-selector launch, compared with incoming SelectPersionEvent
     * types.
     */
    protected long noticeTime;
    /**
     * Snapshot of the paths at the start of compression; its size is the count the compress
     * callbacks wait for.
     */
    List<String> filesPath = new ArrayList<>();

    /**
     * Comma-joined uploaded URLs sent as "imageUrl"; it stays empty when no pictures were chosen.
     */
    protected StringBuilder pics = new StringBuilder();
    /**
     * Comma-joined person ids; it is both the submit precondition and the preselection handed back
     * to the selector.
     */
    protected StringBuffer persionIds = new StringBuffer();
    protected StringBuffer persionNames = new StringBuffer();

    public static void launch(Context context) {
        Intent intent = new Intent(context, AnnouncementAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("新增公告",R.layout.a_announcement_add);
        ButterKnife.bind(this);
        setEditTextLengthLimit(etAnnounceaddContent,2000);

        recyclerWorkflowPics.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new TakePicAdapter(this);
        recyclerWorkflowPics.setAdapter(adapter);

    }

    @Override
    public int getMaxSelect() {
        return 12;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void getNoticeMan(SelectPersionEvent event){
        // An event carrying any other tag, such as one from an earlier selector launch, is
        // dropped.
        if (event.getType()!=noticeTime)return;
        // Both buffers are rebuilt so a new selection replaces the old one rather than appending
        // to it.
        persionIds = new StringBuffer();
        persionNames = new StringBuffer();
        List<NewPersionBean.PersonListBean.PerListBean> selectP = event.getSelectP();
        if (selectP!=null && selectP.size()>0){
            for (int i = 0; i < selectP.size(); i++) {
                // Comma goes before every id but the first, e.g. ids 3 and 7 give "3,7" and names
                // A and B give "@A  @B  ".
                if (i!=0){persionIds.append(",");}
                persionIds.append(selectP.get(i).getPerson_id());
                persionNames.append("@").append(selectP.get(i).getPerson_name()).append("  ");
            }
            tvAnnounceaddNoticemanMen.setText(persionNames.toString());
            tvAnnounceaddNoticemanMen.setVisibility(View.VISIBLE);
            tvAnnounceaddNoticemanAdd.setVisibility(View.INVISIBLE);
        }else {
            tvAnnounceaddNoticemanMen.setVisibility(View.INVISIBLE);
            tvAnnounceaddNoticemanAdd.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.tv_announceadd_noticeman_add, R.id.tv_announceadd_noticeman_men, R.id.tv_announceadd_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_announceadd_noticeman_add:
            case R.id.tv_announceadd_noticeman_men:
                // A fresh timestamp on each launch means only a reply to the newest launch matches
                // in getNoticeMan.
                noticeTime = System.currentTimeMillis();
                SelectAllPersionActivity.launch2Type(getContext(), noticeTime, persionIds.toString(),200);
                break;
            case R.id.tv_announceadd_submit:
                // Recipients are checked before content, so with both missing only the recipient
                // prompt appears.
                if (TextUtils.isEmpty(persionIds.toString())) {
                    IToast.show("请选择通知人员");
                    return;
                }
                if (TextUtils.isEmpty(etAnnounceaddContent.getText().toString())) {
                    IToast.show("请编辑通告内容");
                    return;
                }
                sub();
                break;
        }

    }

    /**
     * Loading is shown before branching; every ending path below must call hideLoading.
     */
    protected void sub() {
        showLoading();
        // A null or empty path list skips compression and upload entirely.
        if (adapter.getUris() == null || adapter.getUris().size() <= 0) {
            submit();
        } else {
            lubanZip();
        }
    }

    private void submit(){
        HashMap<String, String> map = BSubscribe.getMap();
        // Uses pics as it stands: empty without pictures, otherwise the URLs joined in upFile.
        map.put("imageUrl", pics.toString());
        map.put("noticeContent", etAnnounceaddContent.getText().toString());
        map.put("person_ids", persionIds.toString());
        WorkSubscribe.saveAnnouncement(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse t) {
                IToast.show(t.getMsg());
                hideLoading();
                // After closing, the refresh event lets any subscribed list screen reload.
                finish();
                EventBus.getDefault().post(new RefreshFlowListEvent());
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                hideLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera returns another result code and adds nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                // 有多选
                adapter.addListData(Matisse.obtainPathResult(data));
            }
            // The camera result is read from tempFile rather than from data, and that file's path
            // is added.
            if (requestCode == REQUEST_CODE_PIC) {
                // 在onActivityResult()中也需要对相机回调适配
                Uri realPath = Uri.fromFile(tempFile);
                ILog.d(realPath.getPath());
                adapter.addData(realPath.getPath());
            }
        }
    }

    @Override
    public void camera() {
        // Opens the camera at once only when getPermission returns true.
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

    public void lubanZip() {
        // The compress callbacks compare their count with this snapshot's size.
        filesPath = adapter.getUris();

        // The shared files list is emptied so the count for this run starts at zero.
        files.clear();
        Luban.with(getContext())
                .setTargetDir(BC.getPath().getAbsolutePath())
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
                        ILog.d("position:    " + file.getAbsolutePath() + "--");
                        files.add(file);
                        // Upload starts once the count equals the number of paths, e.g. with 3
                        // pictures the third onSuccess calls upFile.
                        if (files.size() == filesPath.size()) {
                            upFile(files);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ILog.d(e.getMessage());
                        // A compression error ends loading and nothing is uploaded or saved.
                        hideLoading();
                    }
                })
                .launch();
    }

    private void upFile(List<File> files) {
        CommonSubscribe.upPicList(files, new ListNewObserver.OnnListString() {
            @Override
            public void onSuccess(List<String> list) {
                if (list!=null && list.size()>0){
                    // Rebuilt from scratch, e.g. URLs ["a","b"] give "a,b", and only then is
                    // submit called.
                    pics = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        if (i!=0){pics.append(",");}
                        pics.append(list.get(i));
                    }
                    submit();
                }
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                // An upload failure ends loading without saving the announcement.
                hideLoading();
            }
        });
    }

}
