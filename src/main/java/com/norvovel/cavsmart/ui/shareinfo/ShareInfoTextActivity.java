/*
 * Lists the texts of a set page by page, with each page's offset taken from the number of rows
 * already held. onResume and the search key both go through onRefresh, which empties the list and
 * re-enables load more before getData asks for the first page. onLoadMore appends the next page. A
 * page shorter than PAGESIZE turns load more off until the next refresh. dataListBeans is the same
 * list object the adapter holds, so clearing it or removing from it changes what is shown and
 * shifts the next offset.
 */
package com.norvovel.cavsmart.ui.shareinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.ShareInfoTextBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.ui.common.TextWebViewActivity;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.view.MyAlertDialog;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Paged list of the texts of one shared-info set (WorkSubscribe.selectSharedinfoTextList), with a
 * text filter, like ShareInfoFileActivity does for files. A row marks the text read
 * (selectSharedinfoText) and shows it in TextWebViewActivity; holders of authority "21" may
 * delete a text.
 */
public class ShareInfoTextActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Both the number of rows asked for and the end test: a reply with fewer rows ends paging.
     */
    public static final int PAGESIZE = 10;
    EditText etSearch;
    ImageView ivDelete;
    RecyclerView recycler;
    SmartRefreshLayout refresh;
    /**
     * Passed to TextAdapter as the same object, so the activity and the adapter always see one
     * list.
     */
    List<ShareInfoTextBean.DataBean> dataListBeans = new ArrayList<>();
    String sharedinfoSetId;
    private TextAdapter adapter;
    private NoticeViewHolder noticeHolder;

    public static void launch(Context context, String sharedinfoSetId, String title) {
        Intent intent = new Intent(context, ShareInfoTextActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("sharedinfoSetId", sharedinfoSetId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle(getIntent().getStringExtra("title"), R.layout.a_shareinfo_table);
        etSearch = findViewById(R.id.et_shareinfo_table_search);
        ivDelete = findViewById(R.id.iv_shareinfo_table_delete);
        recycler = findViewById(R.id.recycler_shareinfo_table);
        refresh = findViewById(R.id.refresh_shareinfo_table);
        sharedinfoSetId = getIntent().getStringExtra("sharedinfoSetId");
        // The notice view's retry runs a full refresh from the first page.
        noticeHolder = new NoticeViewHolder(this, () -> onRefresh(null));
        adapter = new TextAdapter(dataListBeans);
        recycler.setAdapter(adapter);
        // Only the search key sends a query; typing alone just toggles the clear icon.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(etSearch);
                onRefresh(null);
                return true;
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // Clearing the text does not query again. The next search or refresh uses the empty
        // filter.
        ivDelete.setOnClickListener(v -> etSearch.setText(""));
        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL,
                5.0F, getContext().getResources().getColor(R.color.f7), 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first page is loaded here rather than in onCreate, and the list reloads from the
        // start each time the screen comes back into view.
        onRefresh(null);
    }

    private void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        // The offset is the number of rows held. After onRefresh it is 0; after two full pages of
        // 10 it is 20.
        map.put("start", adapter.getItemCount() + "");
        map.put("pageSize", PAGESIZE + "");
        map.put("sharedinfoSetId", sharedinfoSetId);
        String like = etSearch.getText().toString();
        // A filter of only spaces is left out entirely; any other filter is sent untrimmed, spaces
        // included.
        if (!TextUtils.isEmpty(like.trim())) {
            map.put("likeifStr", like);
        }
        WorkSubscribe.selectSharedinfoTextList(map, new OnCallbackListener<ShareInfoTextBean>() {
            @Override
            public void onSuccess(ShareInfoTextBean t) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                if (t.getData() != null) {
                    dataListBeans.addAll(t.getData());
                    adapter.notifyDataSetChanged();
                }
                // State 2 when the list is still empty after the reply and 0 otherwise; onFault
                // sets 1.
                noticeHolder.setState(adapter.getItemCount() == 0 ? 2 : 0);
                // For example, 7 rows for a page of 10 turns load more off. Exactly 10 leaves it
                // on, so one more request may come back empty before paging stops.
                if (t.getData() == null || t.getData().size() < PAGESIZE) {
                    refresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFault(int code, String msg) {
                refresh.finishLoadMore();
                refresh.finishRefresh();
                // Rows already shown stay in the list; only the notice state changes.
                noticeHolder.setState(1);
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Cleared before the request so that getData computes start 0.
        dataListBeans.clear();
        adapter.notifyDataSetChanged();
        // Undoes the end-of-list state left by the previous filter or page.
        refresh.setEnableLoadMore(true);
        etSearch.clearFocus();
        hideKeyboard(etSearch);
        getData();
    }

    @Override
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Deletion sends usingFlag "N" for the text, as ShareInfoSearchActivity does.
     */
    private void deleteItem(String sharedinfoTextId) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("usingFlag", "N");
        map.put("sharedinfoSetId", sharedinfoSetId);
        map.put("sharedinfoTextId", sharedinfoTextId);
        WorkSubscribe.saveOrUpdateSharedinfoText(map, new OnCallbackListener<BaseResponse>() {
            // Nothing more is done on success, because the row was already taken out of the list
            // when the delete was confirmed.
            @Override
            public void onSuccess(BaseResponse result) {
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                IToast.show(errMsg);
                // On failure the list reloads, so the row removed locally comes back if the server
                // still has it.
                onRefresh(null);
            }
        });
    }

    /**
     * Tells the server the text was opened; the result is ignored.
     */
    private void readText(String sharedinfoTextId) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("sharedinfoSetId", sharedinfoSetId);
        map.put("sharedinfoTextId", sharedinfoTextId);
        WorkSubscribe.selectSharedinfoText(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
            }

            @Override
            public void onFault(int errCode, String errMsg) {
            }
        });
    }

    /**
     * An inner class, so it can use the activity's getContext, deleteItem and readText.
     */
    class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextHolder> {
        List<ShareInfoTextBean.DataBean> dataListBeans;

        TextAdapter(List<ShareInfoTextBean.DataBean> dataListBeans) {
            this.dataListBeans = dataListBeans;
        }

        @NonNull
        @Override
        public TextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TextHolder(View.inflate(getContext(), R.layout.item_shareinfo_file, null));
        }

        @Override
        public void onBindViewHolder(@NonNull TextHolder holder, int position) {
            ShareInfoTextBean.DataBean bean = dataListBeans.get(position);
            holder.tvName.setText(bean.getTitle());
            holder.tvUpTime.setText(MessageFormat.format("上传时间：{0}", bean.getUpdateTimeStr()));
            holder.tvUpPersion.setText(MessageFormat.format("上传人：{0}", bean.getUpdatePersonName()));
            // The authority is checked again on every bind.
            holder.tvDelete.setVisibility(AuthorityManager.hasAuth("21") ? View.VISIBLE : View.GONE);
            // The listener captures bean for the request, but looks the position up again at
            // confirmation time, because rows can shift between binding and the click.
            holder.tvDelete.setOnClickListener(v -> new MyAlertDialog.Builder(getContext())
                    .setTitle("确定要删除吗？")
                    .setSureClick(v1 -> {
                        deleteItem(bean.getSharedinfoTextId());
                        // This is -1 (RecyclerView.NO_POSITION) when the holder is no longer
                        // bound. In that case only the server request is sent.
                        int pos = holder.getAdapterPosition();
                        if (pos >= 0) {
                            // Removing from the shared list also lowers the next page's start
                            // offset by one.
                            dataListBeans.remove(pos);
                            notifyItemRemoved(pos);
                        }
                    }).create().show());
            // Only the exact value "N" shows the unread dot; null or any other value hides it.
            holder.viewPoint.setVisibility("N".equals(bean.getIsread()) ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> {
                readText(bean.getSharedinfoTextId());
                // Only the view is changed; the bean's isread stays as it was until the next
                // refresh brings the server's value.
                holder.viewPoint.setVisibility(View.INVISIBLE);
                // Opens the content that is already in the bean; readText is not awaited.
                TextWebViewActivity.launch(getContext(), bean.getTitle(), bean.getContent());
            });
        }

        @Override
        public int getItemCount() {
            return dataListBeans == null ? 0 : dataListBeans.size();
        }

        class TextHolder extends RecyclerView.ViewHolder {
            View viewPoint;
            TextView tvName;
            TextView tvDelete;
            TextView tvUpPersion;
            TextView tvUpTime;

            TextHolder(View view) {
                super(view);
                viewPoint = view.findViewById(R.id.view_item_shareinfo_point);
                tvName = view.findViewById(R.id.tv_item_shareinfo_name);
                tvDelete = view.findViewById(R.id.tv_item_shareinfo_delete);
                tvUpPersion = view.findViewById(R.id.tv_item_flowlist_content);
                tvUpTime = view.findViewById(R.id.tv_item_flowlist_customer);
            }
        }
    }
}
