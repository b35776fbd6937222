/*
 * Loads one feedback entry by the id from the intent, fills the time, text, phone line, picture
 * grid and reply list from it, and lets the user post a reply. getData is the only reader of the
 * server detail and runs on create and after every successful reply. sendReply checks and posts
 * the text, then leaves the reload to getData, so the list shows the server's stored copy of the
 * new reply. The reply adapter reads the replies field, which each load clears and refills.
 */
package com.norvovel.cavsmart.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.AdviceInfoBean;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.ui.workflow.base.ShowPicAdapter;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 反馈详情   One feedback entry of AdviceListActivity with its pictures and replies
 * (UserSubscibe.searchDetail); the user can add a reply (saveReply), after which the detail
 * reloads.
 */
public class AdviceInfoActivity extends BaseActivity {

    TextView tvTime, tvContent, tvMobile, tvReplyTitle;
    RecyclerView recyclerPics, recyclerReply;
    EditText etReply;
    /**
     * Feedback id from the intent extra; it is sent both when loading and when replying.
     */
    String id;
    List<AdviceInfoBean.ReplyBean> replies = new ArrayList<>();
    ReplyAdapter adapter;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, AdviceInfoActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it is already in place when BaseActivity's own onCreate
        // runs.
        isShowKeyboard = true;
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        setContentWithTitle("反馈详情", R.layout.a_advice_info);
        tvTime = findViewById(R.id.tv_advice_time);
        tvContent = findViewById(R.id.tv_advice_content);
        tvMobile = findViewById(R.id.tv_advice_mobile);
        tvReplyTitle = findViewById(R.id.tv_advice_reply_title);
        recyclerPics = findViewById(R.id.recycler_advice_pics);
        recyclerReply = findViewById(R.id.recycler_advice_reply);
        etReply = findViewById(R.id.et_advice_reply);
        setEditTextLengthLimit(etReply, 500);
        // Pictures are laid out five to a row.
        recyclerPics.setLayoutManager(new GridLayoutManager(getContext(), 5));
        fixRecycleView(recyclerPics);
        recyclerReply.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerReply.addItemDecoration(new RecycleViewDivider(getContext()));
        fixRecycleView(recyclerReply);
        adapter = new ReplyAdapter();
        recyclerReply.setAdapter(adapter);
        // Hidden until a load brings at least one reply.
        tvReplyTitle.setVisibility(View.GONE);
        findViewById(R.id.tv_advice_send).setOnClickListener(v -> sendReply(v));
        getData();
    }

    private void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("id", id);
        UserSubscibe.searchDetail(map, new OnCallbackListener<AdviceInfoBean>() {
            @Override
            public void onSuccess(AdviceInfoBean bean) {
                AdviceInfoBean.DataBean data = bean.getData();
                // A response without data leaves every field as it was and shows no message.
                if (data == null) return;
                tvTime.setText(data.getCreate_time());
                tvContent.setText(data.getDescription());
                // An empty phone number leaves the line blank instead of showing the label alone.
                tvMobile.setText(TextUtils.isEmpty(data.getMobile()) ? "" : "联系电话：" + data.getMobile());
                if (TextUtils.isEmpty(data.getImage())) {
                    recyclerPics.setVisibility(View.GONE);
                } else {
                    recyclerPics.setVisibility(View.VISIBLE);
                    // A new picture adapter is built on each load from the image string; when
                    // there is no image the grid is hidden instead.
                    ShowPicAdapter picAdapter = new ShowPicAdapter(data.getImage());
                    // Uploaded pictures are stored without the OSS address.
                    picAdapter.setAddOSSPath(true);
                    recyclerPics.setAdapter(picAdapter);
                }
                // Refilled in place because the adapter reads this list; clearing first keeps the
                // reload after a reply from duplicating entries.
                replies.clear();
                if (data.getReplyList() != null) replies.addAll(data.getReplyList());
                adapter.notifyDataSetChanged();
                tvReplyTitle.setVisibility(replies.size() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFault(int code, String msg) {
                // Only a toast is shown, so fields from an earlier load stay on screen.
                IToast.show(msg);
            }
        });
    }

    private void sendReply(View button) {
        String content = etReply.getText().toString().trim();
        // The text is trimmed first, so spaces alone count as empty and no request is sent.
        if (TextUtils.isEmpty(content)) {
            IToast.show("请输入回复内容");
            return;
        }
        // The button's loading state is undone in both callbacks.
        showLoading(button);
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("id", id);
        map.put("content", content);
        UserSubscibe.saveReply(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideLoading(button);
                // The box is cleared only on success; on failure the text stays for another try.
                etReply.setText("");
                hideKeyboard(etReply);
                // Reloads the whole detail so the new reply appears as the server stored it.
                getData();
            }

            @Override
            public void onFault(int code, String msg) {
                hideLoading(button);
                IToast.show(msg);
            }
        });
    }

    class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyHolder> {

        @NonNull
        @Override
        public ReplyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ReplyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advice_reply, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ReplyHolder holder, int position) {
            AdviceInfoBean.ReplyBean reply = replies.get(position);
            holder.tvName.setText(reply.getPerson_name());
            holder.tvTime.setText(reply.getCreate_time());
            holder.tvContent.setText(reply.getContent());
        }

        @Override
        public int getItemCount() {
            return replies.size();
        }

        class ReplyHolder extends RecyclerView.ViewHolder {
            TextView tvName, tvTime, tvContent;

            ReplyHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_reply_name);
                tvTime = itemView.findViewById(R.id.tv_reply_time);
                tvContent = itemView.findViewById(R.id.tv_reply_content);
            }
        }
    }
}
