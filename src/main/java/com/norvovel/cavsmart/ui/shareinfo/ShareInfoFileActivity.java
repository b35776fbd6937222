/*
 * Shows one shared-info set's files as a paged, searchable list. launch passes the set id and
 * title through the Intent, and onCreate wires the search box, pull-to-refresh and the list. Every
 * resume reloads from the first page: onRefresh empties the list and calls getData, which requests
 * the next page starting at the current row count, and onLoadMore calls getData again to append.
 * The activity and TableAdapter hold the same List instance, so rows added or removed in either
 * are seen by both. Tapping a row marks the file read and opens it, and the delete action asks for
 * confirmation before sending a delete request.
 */
package com.norvovel.cavsmart.ui.shareinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.ShareInfoFileBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.utils.SpManager;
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

public class ShareInfoFileActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Page size sent to the server; a reply shorter than this is taken as the last page and turns
     * load-more off.
     */
    public static final int PAGESIZE = 10;
    @BindView(R.id.et_shareinfo_table_search)
    EditText etShareinfoTableSearch;
    @BindView(R.id.iv_shareinfo_table_delete)
    ImageView ivShareinfoTableDelete;
    @BindView(R.id.recycler_shareinfo_table)
    RecyclerView recycler;
    @BindView(R.id.refresh_shareinfo_table)
    SmartRefreshLayout refresh;
    /**
     * Passed to TableAdapter as-is, so this list and the adapter's list are one object; getData
     * appends into it and onRefresh clears it.
     */
    List<ShareInfoFileBean.DataBean> dataListBeans = new ArrayList<>();
    String sharedinfoSetId;
    private TableAdapter adapter;
    private NoticeViewHolder noticeHolder;
    public static void launch(Context context, String sharedinfoSetId, String title) {

        Intent intent = new Intent(context, ShareInfoFileActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("sharedinfoSetId", sharedinfoSetId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle(getIntent().getStringExtra("title"), R.layout.a_shareinfo_table);
        ButterKnife.bind(this);
        sharedinfoSetId = getIntent().getStringExtra("sharedinfoSetId");
        // The lambda given to the notice holder reloads from the first page, the same as a
        // pull-to-refresh.
        noticeHolder = new NoticeViewHolder(this, () -> onRefresh(null));
        adapter = new TableAdapter(dataListBeans);
        recycler.setAdapter(adapter);
        // The keyboard's search action hides the keyboard and reloads from the start, using the
        // current text as the filter. Returning true consumes that action; any other action
        // returns false and gets the default handling.
        etShareinfoTableSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(etShareinfoTableSearch);
                onRefresh(null);
                return true;
            }
            return false;
        });
        etShareinfoTableSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text; INVISIBLE rather than GONE keeps
                // the icon's space in the layout.
                ivShareinfoTableDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // Clearing the text triggers afterTextChanged above, which hides the icon; it does not
        // reload the list by itself.
        ivShareinfoTableDelete.setOnClickListener(v -> etShareinfoTableSearch.setText(""));
        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL,
                5.0F,
                getContext().getResources().getColor(R.color.f7), 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading starts here rather than in onCreate, so both the first load and every return to
        // this screen refetch page one.
        onRefresh(null);
    }

    /**
     * Builds the page request from the shared base map. start is the number of rows already shown,
     * so after two full pages it is 20, and right after onRefresh it is 0.
     */
    private void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("start", adapter.getItemCount() + "");
        map.put("pageSize", PAGESIZE + "");
        map.put("sharedinfoSetId", sharedinfoSetId);
        String like = etShareinfoTableSearch.getText().toString();
        // The filter is sent only when it has non-whitespace content, and it is sent untrimmed: "
        // a " goes exactly as typed, while "   " sends no likeifStr at all.
        if (!TextUtils.isEmpty(like.trim())) {
            map.put("likeifStr", like);
        }
        WorkSubscribe.getSharedInfoFileList(map, new OnCallbackListener<ShareInfoFileBean>() {
            @Override
            public void onSuccess(ShareInfoFileBean t) {
                // Both finish calls run on every reply because the same callback serves refresh
                // and load-more.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // A null data list leaves the rows and the notice state untouched; only the
                // spinners stop.
                if (t.getData() != null) {
                    dataListBeans.addAll(t.getData());
                    adapter.notifyDataSetChanged();
                    // Notice state is 2 when no rows exist after appending and 0 otherwise;
                    // onFault sets 1.
                    noticeHolder.setState(adapter.getItemCount() == 0 ? 2 : 0);
                    // Example: a reply of 7 rows with PAGESIZE 10 disables load-more, and the next
                    // onRefresh enables it again.
                    if (t.getData().size() < PAGESIZE) {
                        refresh.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onFault(int code, String msg) {
                refresh.finishLoadMore();
                refresh.finishRefresh();
                noticeHolder.setState(1);

            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getData();
    }

    /**
     * Puts the drawable on the text's right side. setCompoundDrawables draws nothing unless bounds
     * are set, so they are first set to the drawable's minimum size.
     */
    private void setDrawable(TextView textView, int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        dataListBeans.clear();
        adapter.notifyDataSetChanged();
        // Re-enabled because an earlier short page may have turned load-more off.
        refresh.setEnableLoadMore(true);
        etShareinfoTableSearch.clearFocus();
        hideKeyboard(etShareinfoTableSearch);
        getData();
    }

    @Override
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Sends the delete with usingFlag N for the given file and set. The reply is not acted on,
     * whether it succeeds or fails, and the adapter's confirm handler removes the row itself.
     */
    public void deleteItem(String sharedinfoFileId, String sharedinfoSetId) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("usingFlag", "N");
        map.put("sharedinfoSetId", sharedinfoSetId);
        map.put("sharedinfoFileId", sharedinfoFileId);
        WorkSubscribe.deleteSharedInfoFileByFileId(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {

            }

            @Override
            public void onFault(int code, String desc) {

            }
        });
    }

    /**
     * Reports the file as read to the server. As with deleteItem, the reply is ignored, and the
     * caller hides the unread dot itself.
     */
    private void updataIfleInfo(String sharedinfoFileId, String sharedinfoSetId) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("sharedinfoSetId", sharedinfoSetId);
        map.put("sharedinfoFileId", sharedinfoFileId);
        WorkSubscribe.updateRead(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {

            }

            @Override
            public void onFault(int code, String desc) {

            }
        });
    }

    /**
     * Renders each file row from the list it is given, which is the activity's own list.
     */
    class TableAdapter extends RecyclerView.Adapter<TableAdapter.TableHolder> {
        List<ShareInfoFileBean.DataBean> dataListBeans;

        public TableAdapter(List<ShareInfoFileBean.DataBean> dataListBeans) {
            this.dataListBeans = dataListBeans;
        }

        @NonNull
        @Override
        public TableHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the row is not attached here; RecyclerView attaches it
            // later.
            View convertView = View.inflate(getContext(), R.layout.item_shareinfo_file, null);
            return new TableHolder(convertView);
        }

        @Override
        public void onBindViewHolder(@NonNull TableHolder holder, int position) {
            final ShareInfoFileBean.DataBean bean = dataListBeans.get(position);
            String fileName = bean.getSharedInfoFileDetailBean().getFileName();
            // The display name is the title plus the file name's extension, taken from the last
            // dot. Title Q3 with file report.v2.pdf shows Q3.pdf; a file name with no dot shows
            // the title alone.
            int dot = fileName.lastIndexOf(".");
            holder.tvItemShareinfoName.setText(MessageFormat.format("{0}{1}", bean.getFileTitle(), dot >= 0 ? fileName.substring(dot) : ""));
            holder.tvUpTime.setText(MessageFormat.format("上传时间：{0}", bean.getCreateTimeStr()));
            // The delete action appears only when AuthorityManager.hasAuth("21") is true;
            // otherwise GONE removes its space.
            holder.tvItemShareinfoDelete.setVisibility(AuthorityManager.hasAuth("21") ? View.VISIBLE : View.GONE);
            holder.tvUpPersion.setText(MessageFormat.format("上传人：{0}", bean.getCreateUserName()));
            // On confirm, the delete request is sent and the row is removed locally at once,
            // without waiting for the server's reply.
            holder.tvItemShareinfoDelete.setOnClickListener(v -> {
                new MyAlertDialog.Builder(getContext())
                        .setTitle("确定要删除吗？")
                        .setSureClick(view -> {
                            ShareInfoFileActivity.this.deleteItem(bean.getSharedinfoFileId(), bean.getSharedinfoSetId());
                            dataListBeans.remove(holder.getAdapterPosition());
                            this.notifyItemRemoved(holder.getAdapterPosition());
                        }).create().show();
            });
            // The unread dot shows only when isread is exactly N; any other value hides it, so a
            // recycled row does not keep an old dot.
            if (bean.getIsread().equals("N")) {
                holder.viewItemShareinfoPoint.setVisibility(View.VISIBLE);
            } else {
                holder.viewItemShareinfoPoint.setVisibility(View.INVISIBLE);
            }
            // A tap marks the file read on the server, hides the dot at once, and opens the OSS
            // base address joined with the file path.
            holder.itemView.setOnClickListener(v -> {
                ShareInfoFileActivity.this.updataIfleInfo(bean.getSharedinfoFileId(), bean.getSharedinfoSetId());
                holder.viewItemShareinfoPoint.setVisibility(View.INVISIBLE);
                Lazy.openPDFInBrowser(getContext(), SpManager.getOSS() + bean.getSharedInfoFileDetailBean().getFilePath());
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return dataListBeans == null ? 0 : dataListBeans.size();
        }

        /**
         * Holds one row's views; when the holder is built, ButterKnife.bind fills the fields by id
         * through the matching binding class.
         */
        class TableHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.view_item_shareinfo_point)
            View viewItemShareinfoPoint;
            @BindView(R.id.tv_item_shareinfo_name)
            TextView tvItemShareinfoName;
            @BindView(R.id.tv_item_shareinfo_delete)
            TextView tvItemShareinfoDelete;
            @BindView(R.id.tv_item_flowlist_content)
            TextView tvUpPersion;
            @BindView(R.id.tv_item_flowlist_customer)
            TextView tvUpTime;

            public TableHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
