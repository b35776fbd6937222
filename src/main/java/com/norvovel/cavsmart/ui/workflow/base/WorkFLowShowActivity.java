/*
 * Loads one flow, shows it and carries out the user's action on it. getData fetches the detail.
 * showBase fills the shared views and sets flowState and the button visibility from the server
 * flags, then showView lets the subclass fill its part. Every action that sends an opinion first
 * goes through uploadPics, which compresses and uploads the picked pictures and passes their paths
 * on to the request. A finished action posts RefreshFlowListEvent and closes the screen, while a
 * saved opinion clears the box and reloads instead. noticeTime ties the people picker's results
 * back to this screen.
 */
package com.norvovel.cavsmart.ui.workflow.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.NewPersionBean;
import com.norvovel.cavsmart.bean.SHMan;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.bean.event.RefreshFlowListEvent;
import com.norvovel.cavsmart.bean.event.SelectPersionEvent;
import com.norvovel.cavsmart.net.ListNewObserver;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.ui.common.PicBaseActivity;
import com.norvovel.cavsmart.ui.common.SelectAllPersionActivity;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.utils.OnnClickListener;
import com.norvovel.cavsmart.view.FlowShowSView;
import com.norvovel.cavsmart.view.MsgEditText;
import com.norvovel.cavsmart.view.MyAlertDialog;
import com.norvovel.cavsmart.view.PicSelectDialog;
import com.norvovel.cavsmart.view.SubmitButton;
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
 * Base of the workflow detail screens (the *ShowActivity classes). It reads the extras
 * "defineId" and "onlyone", loads the flow through FlowSubscribe.flowDetail and shows what every
 * flow has: the content and its pictures, the approver chain (FlowShowSView), the approval
 * records (RecorkAdapter) and the opinion box (MsgEditText with "@" mentions plus pictures taken
 * for the opinion). The subclass shows its own part in showView.
 * <p>
 * Subclasses set their layout with setContentWithTitle before calling super.onCreate; the layout
 * carries the ids bound by WorkFLowShowActivity_ViewBinding.
 * <p>
 * The server tells what the current user may do on the flow: showAgreel "Y" (it is this user's
 * turn: agree and end, flowState becomes 1), showReturn "Y" (send back), showDel "Y" (delete,
 * offered in the title bar). Anyone else can add an opinion record (saveRecorkAndReader).
 * Agreeing calls beforeSubmit, uploads the opinion pictures and then finishFlow(imgUrl); screens
 * that send extra confirmation data override those two.
 */
public abstract class WorkFLowShowActivity extends PicBaseActivity implements PicSelectDialog.onSelcteListener {

    /** At most this many pictures can go with one opinion. */
    public static final int MAX_PIC = 12;
    /** flowState when the flow waits for the current user's approval. */
    public static final int STATE_MY_TURN = 1;
    /** flowState when the current user can only look and comment. */
    public static final int STATE_VIEW = 0;

    protected SubmitButton tvFLowSubmit;
    protected TextView tvWorkflowContent;
    protected RecyclerView recyclerWorkflowRecorkpic;
    protected RecyclerView recyclerWorkflowPics;
    protected FlowShowSView flowsuperWorkflowShmanList;
    protected TextView tvWorkflowNoticemanAdd;
    protected TextView tvWorkflowNoticemanMen;
    protected RecyclerView recyclerRecork;
    protected MsgEditText etWorkflowContent;
    /**
     * The left button sends the flow back (returnFlow); the right one agrees (agree).
     */
    protected TextView tvWorkfowshowLeft;
    protected TextView tvWorkfowshowRight;
    protected LinearLayout llWorkflowSubmit;
    protected TextView tvEnd;
    protected LinearLayout llWorkflowBottom;

    /** Id of the shown flow (extra "defineId"); every request of this screen carries it. */
    protected String defineId;
    /** Workflow type code (extra "onlyone"). */
    protected String onlyone;
    /** STATE_MY_TURN or STATE_VIEW, set from the last loaded detail before showView runs. */
    protected int flowState = STATE_VIEW;

    /**
     * Holds the local paths of the pictures picked for the opinion; uploadPics reads them and
     * getMaxSelect counts them.
     */
    protected RecorkPicAdapter recorkPicAdapter;
    protected List<WorkflowDefineBean.RecorkBean> recorkBeans = new ArrayList<>();
    protected RecorkAdapter recorkAdapter;
    /** Approver chain shown in flowsuperWorkflowShmanList; FlowShowSView edits it in place. */
    protected List<SHMan> shManList = new ArrayList<>();
    /** Business id the people picker is limited to for type-3 flows. */
    protected String selBusinessId;
    /**
     * Request code of the latest "@" picker launch; picker results carrying another code belong to
     * someone else.
     */
    protected long noticeTime;

    /**
     * Paths being compressed in the current upload; its size tells when every compressed file has
     * come back.
     */
    private List<String> zipPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind fills the view fields, so the subclass layout must already be set and no field may
        // be used before this line.
        ButterKnife.bind(this);
        defineId = getIntent().getStringExtra("defineId");
        onlyone = getIntent().getStringExtra("onlyone");

        // The flow's own pictures, five per row.
        recyclerWorkflowPics.setLayoutManager(new GridLayoutManager(getContext(), 5));
        fixRecycleView(recyclerWorkflowPics);
        // Pictures the user adds to the opinion.
        recyclerWorkflowRecorkpic.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recorkPicAdapter = new RecorkPicAdapter();
        recyclerWorkflowRecorkpic.setAdapter(recorkPicAdapter);
        fixRecycleView(recyclerWorkflowRecorkpic);
        // Approval records.
        recyclerRecork.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recorkAdapter = new RecorkAdapter(recorkBeans);
        recyclerRecork.setAdapter(recorkAdapter);
        fixRecycleView(recyclerRecork);

        // Nothing can be done until the detail says what this user may do.
        setViewsVisible(View.GONE, tvWorkfowshowLeft, tvWorkfowshowRight, tvEnd, llWorkflowSubmit, tvFLowSubmit);
        tvWorkflowNoticemanMen.setVisibility(View.GONE);

        tvWorkfowshowRight.setOnClickListener(new OnnClickListener() {
            @Override
            protected void onSingleClick(View v) {
                agree();
            }
        });
        tvWorkfowshowLeft.setOnClickListener(new OnnClickListener() {
            @Override
            protected void onSingleClick(View v) {
                returnFlow();
            }
        });
        tvEnd.setOnClickListener(new OnnClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Ending asks for confirmation first, while agree and return send their request at
                // once.
                new MyAlertDialog.Builder(getContext()).setTitle("确定要结束该流程吗？")
                        .setSureClick(view -> endFlow()).create().show();
            }
        });
        tvFLowSubmit.setOnClickListener(new OnnClickListener() {
            @Override
            protected void onSingleClick(View v) {
                saveRecork();
            }
        });

        // The first load runs after every listener is set, so the buttons it reveals are already
        // wired.
        getData();
    }

    @Override
    protected void onDestroy() {
        // FlowShowSView registers itself with EventBus when it is created.
        if (flowsuperWorkflowShmanList != null) {
            // Without this the event bus keeps referring to the view after the screen is gone.
            flowsuperWorkflowShmanList.unRegister();
        }
        super.onDestroy();
    }

    /**
     * Loads the detail and fills the screen; also used to reload after the approver chain was
     * changed or an opinion was saved.
     */
    protected void getData() {
        // The loading shown here is hidden in both callbacks.
        showLoading();
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("defineId", defineId);
        map.put("onlyone", onlyone);
        FlowSubscribe.flowDetail(map, new OnCallbackListener<WorkflowDefineBean>() {
            @Override
            public void onSuccess(WorkflowDefineBean bean) {
                hideLoading();
                WorkflowDefineBean.WorkFlow workFlow = bean.getBean();
                // A missing flow stops before showBase, so every action stays hidden and the user
                // can only leave.
                if (workFlow == null) {
                    IToast.show("流程不存在或已删除");
                    return;
                }
                // showBase runs first so flowState and the lists are current when showView reads
                // them.
                showBase(workFlow);
                showView(bean);
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                hideLoading();
                IToast.show(errorMsg);
            }
        });
    }

    /**
     * Fills the views every flow has and decides which actions the user gets.
     */
    private void showBase(WorkflowDefineBean.WorkFlow workFlow) {
        // Only the exact string "Y" counts; any other value, null included, means view only.
        boolean myTurn = "Y".equals(workFlow.getShowAgreel());
        flowState = myTurn ? STATE_MY_TURN : STATE_VIEW;
        selBusinessId = workFlow.getSelBusinessId();

        tvWorkflowContent.setText(workFlow.getWorkContent());
        recyclerWorkflowPics.setAdapter(new ShowPicAdapter(workFlow.getWorkContent_img()));

        if (TextUtils.isEmpty(workFlow.getWorkflowReadersName())) {
            tvWorkflowNoticemanMen.setVisibility(View.GONE);
        } else {
            tvWorkflowNoticemanMen.setVisibility(View.VISIBLE);
            tvWorkflowNoticemanMen.setText(String.format("知会人：%s", workFlow.getWorkflowReadersName()));
        }

        shManList.clear();
        if (workFlow.getStepDefineList() != null) {
            shManList.addAll(workFlow.getStepDefineList());
        }
        flowsuperWorkflowShmanList.setBid(selBusinessId);
        // Only the approver whose turn it is may add or remove approvers; the view reloads the
        // detail after each change it sends.
        flowsuperWorkflowShmanList.setData(shManList, onlyone, myTurn, this::getData);

        recorkBeans.clear();
        if (workFlow.getRecorkList() != null) {
            recorkBeans.addAll(workFlow.getRecorkList());
        }
        recorkAdapter.notifyDataSetChanged();

        llWorkflowBottom.setVisibility(View.VISIBLE);
        // Example: showAgreel "Y" with showReturn "N" shows agree, end and the opinion row, with
        // return hidden. The plain opinion submit shows only when showAgreel is not "Y".
        llWorkflowSubmit.setVisibility(myTurn ? View.VISIBLE : View.GONE);
        tvWorkfowshowRight.setVisibility(myTurn ? View.VISIBLE : View.GONE);
        tvEnd.setVisibility(myTurn ? View.VISIBLE : View.GONE);
        tvWorkfowshowLeft.setVisibility("Y".equals(workFlow.getShowReturn()) ? View.VISIBLE : View.GONE);
        // Someone whose turn it is not can still leave an opinion.
        tvFLowSubmit.setVisibility(myTurn ? View.GONE : View.VISIBLE);

        // When deleting is not allowed, a delete entry left by an earlier load is hidden again.
        if ("Y".equals(workFlow.getShowDel())) {
            setRightTitle("删除", R.color.red, v -> new MyAlertDialog.Builder(getContext())
                    .setTitle("确定要删除该流程吗？").setSureClick(view -> delFlow()).create().show());
        } else if (tvTitleRight != null) {
            tvTitleRight.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the subclass's own part of the flow; called after every successful load.
     */
    public abstract void showView(WorkflowDefineBean bean);

    /**
     * Checked before agreeing; returning false stops the approval (the subclass tells the user
     * why).
     */
    public boolean beforeSubmit() {
        // The default lets every approval through.
        return true;
    }

    /**
     * Sends the approval once the opinion pictures are uploaded (imgUrl: their comma-joined
     * paths, "" without pictures). Loading is showing when this runs; it must be hidden on both
     * outcomes.
     */
    public void finishFlow(String imgUrl) {
        HashMap<String, String> map = getOpinionMap(imgUrl);
        // Every approval action sends an empty readers field; mentioned people go out in
        // recordReaders instead.
        map.put("workflowReaders", "");
        FlowSubscribe.approvalAgreel(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // onActionDone hides the loading on success.
                onActionDone(response);
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                IToast.show(errorMsg);
                hideLoading();
            }
        });
    }

    /**
     * Clicks bound by WorkFLowShowActivity_ViewBinding: the "@" entries open the people picker,
     * the camera icon adds pictures to the opinion. Subclasses with their own clicks call super.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_workflow_noticeman_add:
            case R.id.tv_workflow_noticeman_men:
                // The launch time doubles as the request code, so each launch gets a new one and
                // results from an older picker are ignored.
                noticeTime = System.currentTimeMillis();
                // Type-3 flows limit the picker to selBusinessId; the ids already mentioned in the
                // box are passed along in both cases.
                if (Lazy.isType3(onlyone)) {
                    SelectAllPersionActivity.launch3Type(getContext(), noticeTime, etWorkflowContent.getUserIdString(), selBusinessId, SelectAllPersionActivity.NOROUND);
                } else {
                    SelectAllPersionActivity.launch(getContext(), noticeTime, etWorkflowContent.getUserIdString(), SelectAllPersionActivity.NOROUND);
                }
                break;
            case R.id.iv_workflow_pic:
                // Counting the pictures already added keeps the total at MAX_PIC, and getMaxSelect
                // limits each pick to what is left.
                if (recorkPicAdapter.getItemCount() >= MAX_PIC) {
                    IToast.show("最多添加" + MAX_PIC + "张图片");
                } else {
                    new PicSelectDialog(getContext(), this).show();
                }
                break;
        }
    }

    /**
     * People picked for the opinion are mentioned in it as "@name"; their ids go out as
     * recordReaders.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onNoticeManSelected(SelectPersionEvent event) {
        // Events from another picker launch, or with no selection, are dropped.
        if (event.getType() != noticeTime || event.getSelectP() == null) return;
        for (NewPersionBean.PersonListBean.PerListBean per : event.getSelectP()) {
            etWorkflowContent.addUser(per.getPerson_id(), per.getPerson_name());
        }
    }

    private void agree() {
        // beforeSubmit runs before showLoading, so a refused check leaves no loading to hide.
        if (!beforeSubmit()) {
            return;
        }
        showLoading();
        // finishFlow gets the uploaded paths, or "" when no pictures were added.
        uploadPics(this::finishFlow);
    }

    private void returnFlow() {
        showLoading();
        // Sending back uses the same opinion fields as agree but skips beforeSubmit.
        uploadPics(imgUrl -> {
            HashMap<String, String> map = getOpinionMap(imgUrl);
            map.put("workflowReaders", "");
            FlowSubscribe.approvalReturnNew(map, new OnCallbackListener<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    onActionDone(response);
                }

                @Override
                public void onFault(int errorCode, String errorMsg) {
                    IToast.show(errorMsg);
                    hideLoading();
                }
            });
        });
    }

    private void endFlow() {
        showLoading();
        uploadPics(imgUrl -> {
            HashMap<String, String> map = getOpinionMap(imgUrl);
            map.put("workflowReaders", "");
            FlowSubscribe.approvalEnd(map, new OnCallbackListener<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    onActionDone(response);
                }

                @Override
                public void onFault(int errorCode, String errorMsg) {
                    IToast.show(errorMsg);
                    hideLoading();
                }
            });
        });
    }

    private void delFlow() {
        showLoading();
        // Deleting sends only defineId; the opinion text and pictures are not used.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("defineId", defineId);
        FlowSubscribe.approvalDel(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                onActionDone(response);
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                IToast.show(errorMsg);
                hideLoading();
            }
        });
    }

    /**
     * Saves an opinion record (text, pictures, mentioned readers) without approving.
     */
    private void saveRecork() {
        // An opinion needs text or at least one picture, and spaces alone count as no text.
        if (etWorkflowContent.getText().toString().trim().length() == 0 && recorkPicAdapter.getItemCount() == 0) {
            IToast.show("请输入内容");
            return;
        }
        showLoading();
        uploadPics(imgUrl -> FlowSubscribe.saveRecorkAndReader(getOpinionMap(imgUrl), new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideLoading();
                IToast.show(response.getMsg());
                // The box and pictures are cleared so they are not sent again with a later action.
                // Because the screen stays open, the lists are told to reload and the detail is
                // fetched again.
                etWorkflowContent.setText("");
                recorkPicAdapter.clearData();
                EventBus.getDefault().post(new RefreshFlowListEvent());
                getData();
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                IToast.show(errorMsg);
                hideLoading();
            }
        }));
    }

    /**
     * defineId, imgUrl, recordReaders (mentioned ids) and approvalOpinion. A typed opinion gets
     * one trailing space, which marks it as the user's own words in the records list; an empty
     * one is sent as "".
     */
    protected HashMap<String, String> getOpinionMap(String imgUrl) {
        String content = etWorkflowContent.getText().toString();
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("defineId", defineId);
        map.put("imgUrl", imgUrl);
        // Taken from the mentions the box keeps track of, not parsed from its text.
        map.put("recordReaders", etWorkflowContent.getUserIdString());
        map.put("approvalOpinion", content.length() == 0 ? "" : content + " ");
        return map;
    }

    /**
     * An action on the flow went through: the lists reload and the screen closes.
     */
    private void onActionDone(BaseResponse response) {
        // finish runs after the post, so the list screens have queued their reload before this one
        // closes.
        IToast.show(response.getMsg());
        hideLoading();
        EventBus.getDefault().post(new RefreshFlowListEvent());
        finish();
    }

    interface OnUploaded {
        void uploaded(String imgUrl);
    }

    /**
     * Compresses and uploads the opinion pictures, then hands their comma-joined paths on ("" when
     * there are none). A failure hides the loading and stops there.
     */
    private void uploadPics(OnUploaded next) {
        List<String> uris = recorkPicAdapter.getUris();
        // With no pictures, compression and upload are skipped and next runs at once, while the
        // caller's loading is still showing.
        if (uris == null || uris.size() == 0) {
            next.uploaded("");
            return;
        }
        // A copy, so pictures added while compressing do not change the number of results awaited
        // below.
        zipPaths = new ArrayList<>(uris);
        // files is the inherited list that gathers compressed results; clearing it drops any left
        // by an earlier attempt.
        files.clear();
        // Compressed copies go to BC.getPath(). Paths the filter rejects, empty ones and GIFs, are
        // not compressed.
        Luban.with(getContext())
                .setTargetDir(BC.getPath().getAbsolutePath())
                .load(zipPaths)
                .ignoreBy(1000)
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        files.add(file);
                        // The upload starts only once a result has come back for every path. A
                        // copy is passed so later changes to files cannot alter the list being
                        // uploaded.
                        if (files.size() == zipPaths.size()) {
                            upFiles(new ArrayList<>(files), next);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ILog.d(e.getMessage());
                        // An error ends the chain: next never runs and the action is not sent.
                        IToast.show("图片处理失败");
                        hideLoading();
                    }
                }).launch();
    }

    private void upFiles(List<File> upList, OnUploaded next) {
        CommonSubscribe.upPicList(upList, new ListNewObserver.OnnListString() {
            @Override
            public void onSuccess(List<String> result) {
                // An empty result counts as a failure, so no action goes out without its pictures.
                if (result == null || result.size() == 0) {
                    IToast.show("图片上传失败");
                    hideLoading();
                    return;
                }
                // Example: uploaded paths a and b reach next as "a,b".
                next.uploaded(TextUtils.join(",", result));
            }

            @Override
            public void onFault(int errorNo, String strMessage) {
                IToast.show(strMessage);
                hideLoading();
            }
        });
    }

    @Override
    public int getMaxSelect() {
        // Example: with 9 pictures added, the next pick allows 3.
        return MAX_PIC - recorkPicAdapter.getItemCount();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK adds pictures; a cancelled pick changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE && data != null) {
                List<String> paths = Matisse.obtainPathResult(data);
                if (paths != null) {
                    recorkPicAdapter.addListData(paths);
                }
            } else if (requestCode == REQUEST_CODE_PIC && tempFile != null) {
                // The camera result is read from the inherited tempFile rather than from the
                // returned intent.
                recorkPicAdapter.addData(Uri.fromFile(tempFile).getPath());
            }
        }
    }
}
