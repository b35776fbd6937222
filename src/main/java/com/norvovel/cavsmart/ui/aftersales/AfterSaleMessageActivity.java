/*
 * Shows the message thread of one after-sale record and lets the user post text or a single
 * picture to it. The record arrives as JSON in the "json" extra and is parsed into bean in
 * onCreate, and its id drives every request. Loading is a two-step chain: getInfo fetches the
 * record details, then getList fetches the messages and builds a fresh AfterSaleInfoAdapter from
 * both. Posting text, posting a compressed and uploaded picture, and returning with request code
 * 3003 all end by calling getInfo again, so the list is rebuilt rather than appended to.
 */
package com.norvovel.cavsmart.ui.aftersales;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.AfterSaleBean;
import com.norvovel.cavsmart.bean.AfterSaleGetBean;
import com.norvovel.cavsmart.bean.AfterSaleMessageBean;
import com.norvovel.cavsmart.bean.NewResponse;
import com.norvovel.cavsmart.bean.UpOrderPicBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.AftersaleSubscribe;
import com.norvovel.cavsmart.ui.common.PicBaseActivity;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.MyAlertDialog;
import com.norvovel.cavsmart.view.PicSelectDialog;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.norvovel.cavsmart.view.SubmitButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AfterSaleMessageActivity extends PicBaseActivity implements PicSelectDialog.onSelcteListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    SmartRefreshLayout refreshCommon;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_submit)
    SubmitButton tvSubmit;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_right2)
    TextView tvRight2;

    /**
     * Record parsed from the launch extra. Its id keys the detail, message, add and finish
     * requests, and it is re-serialized when opening the logistics screen.
     */
    private AfterSaleBean bean;

    /**
     * Callers pass the record already serialized to JSON, and onCreate parses it back with Gson,
     * so the JSON must match AfterSaleBean's fields.
     */
    public static void start(Context context, String json) {
        Intent intent = new Intent(context, AfterSaleMessageActivity.class);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getIntent().getStringExtra("json");
        // Parsed before anything else because the load-more listener and the first getInfo call
        // both read bean's id.
        bean = new Gson().fromJson(json, AfterSaleBean.class);
        setContentView(R.layout.a_aftersale_message);
        ButterKnife.bind(this);
        // Load-more does not page. It reruns the full detail-plus-messages chain, and
        // finishLoadMore in getList closes the spinner. Pull-down refresh is switched off below.
        refreshCommon.setOnLoadMoreListener(refreshLayout -> getInfo());
        llSubmit.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight2.setVisibility(View.VISIBLE);
        recyclerCommon.addItemDecoration(new RecycleViewDivider(getContext()));
        refreshCommon.setEnableLoadMore(true);
        refreshCommon.setEnableRefresh(false);
        // Kept in a field so getList can scroll it after each reload.
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerCommon.setLayoutManager(linearLayoutManager);
        getInfo();

    }

    /**
     * Step one of the load chain. The adapter needs the record details together with the messages,
     * so the message request starts only once the details arrive.
     */
    private void getInfo() {
        AftersaleSubscribe.getInfo(bean.getId(), new OnCallbackListener<AfterSaleGetBean>() {
            @Override
            public void onSuccess(AfterSaleGetBean bean) {
                getList(bean);
            }

            @Override
            public void onFault(int code, String msg) {
            }
        });
    }

    LinearLayoutManager linearLayoutManager;

    /**
     * Step two of the load chain. getBean is captured by the callback so the adapter receives both
     * data sets. Inside the callback the parameter bean shadows the field, so bean.getData() there
     * is the message list, not the record.
     */
    private void getList(AfterSaleGetBean getBean) {
        AftersaleSubscribe.messageList(bean.getId(), new OnCallbackListener<AfterSaleMessageBean>() {
            @Override
            public void onSuccess(AfterSaleMessageBean bean) {
                refreshCommon.finishLoadMore(100);
                recyclerCommon.setAdapter(new AfterSaleInfoAdapter(bean.getData(), getBean.getData()));
                // Moves the view toward the end after each rebuild so the newest messages show.
                // The position passed is the message count, for example 5 when five messages came
                // back.
                linearLayoutManager.scrollToPosition(bean.getData().size());
            }

            @Override
            public void onFault(int code, String msg) {
                refreshCommon.finishLoadMore(100);
            }
        });
    }


    /**
     * Asks for confirmation first. Only the sure button sends the record id and the stored user
     * name to close the after-sale, and this screen finishes once that request succeeds.
     */
    private void finishAS() {
        new MyAlertDialog.Builder(getContext()).setTitle("确定要结束售后吗？")
                .setSureClick(v -> {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", bean.getId());
                    map.put("name", SpManager.getName());
                    AftersaleSubscribe.overAfterSale(map, new OnCallbackListener<NewResponse>() {
                        @Override
                        public void onSuccess(NewResponse bean) {
                            finish();
                        }

                        @Override
                        public void onFault(int code, String msg) {
                        }
                    });
                }).create().show();
    }

    /**
     * Posts one message for the record, with agent and user fields read from SpManager. Callers
     * use type 1 for typed text and 3 for an uploaded picture URL. The map is sent as a JSON
     * string, so messageType is turned into text first. On success the input is cleared and the
     * whole thread is reloaded.
     */
    private void submit(String message, int type) {
        HashMap map = new HashMap();
        map.put("afterSaleId", bean.getId());
        map.put("agentId", SpManager.getBid());
        map.put("agentName", SpManager.getBName());
        map.put("createUserName", SpManager.getName());
        map.put("message", message);
        map.put("messageType", type + "");
        AftersaleSubscribe.addMessage(new Gson().toJson(map), new OnCallbackListener<NewResponse>() {
            @Override
            public void onSuccess(NewResponse bean) {
                etContent.setText("");
                getInfo();
            }

            @Override
            public void onFault(int code, String msg) {

            }
        });
    }

    /**
     * Only RESULT_OK results are handled. Gallery picks (REQUEST_CODE_CHOOSE) and camera shots
     * (REQUEST_CODE_PIC) both go to lubanZip. From a gallery pick only the first path is used,
     * which matches getMaxSelect returning 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3003) {
                getInfo();
            }
            if (requestCode == REQUEST_CODE_CHOOSE && data != null) {
                List<String> picList = Matisse.obtainPathResult(data);
                if (picList != null && picList.size() > 0)
                    lubanZip(picList.get(0));
            }
            if (requestCode == REQUEST_CODE_PIC) {
                // The camera image is read from tempFile, which comes from PicBaseActivity, not
                // from the result intent, so this branch does not depend on data.
                Uri fromFile = Uri.fromFile(tempFile);
                ILog.d(fromFile.getPath());
                lubanZip(fromFile.getPath());
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.tv_right, R.id.tv_right2, R.id.iv_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pic:
                new PicSelectDialog(getContext(), this).show();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Opens the logistics screen with the same record as JSON. Skipped when the record
                // could not be parsed.
                if (bean != null)
                    AddLogiticsActivity.start(getContext(), new Gson().toJson(bean));
                break;
            case R.id.tv_right2:
                finishAS();
                break;
            case R.id.tv_submit:
                String content = etContent.getText().toString();
                // Blank input sends nothing.
                if (TextUtils.isEmpty(content))
                    return;
                submit(content, 1);
                break;
        }
    }

    @Override
    public void camera() {
        // The camera opens only when getPermission returns true for the camera request code.
        // Otherwise nothing happens here.
        if (getPermission(REQUEST_CODE_CAMERA))
            showCamera();
    }

    @Override
    public void gallery() {
        // Same permission gate as camera, using the gallery request code.
        if (getPermission(REQUEST_CODE_GALLEY))
            showGallery();
    }

    @Override
    public int getMaxSelect() {
        return 1;
    }

    /**
     * Compresses the image into the cache directory, then hands the result to upFile. The filter
     * rejects empty paths and GIFs so they are not compressed. Any failure only logs and hides the
     * loading indicator.
     */
    public void lubanZip(String path) {
        Luban.with(getContext())
                .setTargetDir(getContext().getCacheDir().getAbsolutePath())
                .load(path)
                .ignoreBy(1000)                                  // 不压缩的阈值，单位为KB
                .filter(path1 -> {
                    ILog.d("lubanpath  :  " + path1);
                    return !(TextUtils.isEmpty(path1) || path1.toLowerCase().endsWith(".gif"));
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        ILog.d("position:    " + file.getAbsolutePath() + "--");
                        upFile(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ILog.d(e.getMessage());
                        hideLoading();
                    }
                }).launch();
    }

    /**
     * Uploads the file, then posts the returned full file path as a type-3 message, which in turn
     * reloads the thread.
     */
    private void upFile(File file) {
        AftersaleSubscribe.upOrderPic(file, new OnCallbackListener<UpOrderPicBean>() {
            @Override
            public void onSuccess(UpOrderPicBean bean) {
                submit(bean.getData().getFullFilePath(), 3);
            }

            @Override
            public void onFault(int code, String msg) {

            }
        });
    }
}
