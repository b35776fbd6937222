/*
 * Shows one share-info set as a paged, searchable list of table records, each with its editor,
 * time and key/value pairs. onCreate wires the search box, the refresh layout and the adapter,
 * then loads the first page. getData appends pages of 10 into a list that the activity and
 * TableAdapter share, using the current row count as the offset. onRefresh empties that list,
 * takes the search text and reloads from offset 0; it also runs after a ChangeShareInfoEvent,
 * after a failed delete and on retry from the notice view. Each record row nests an
 * ItemTableAdapter that lists the first two pairs, or all of them when the row is expanded.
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
import com.norvovel.cavsmart.bean.ShareInfoTableBean;
import com.norvovel.cavsmart.bean.event.ChangeShareInfoEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.view.MyAlertDialog;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ShareInfoTableActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {


    /**
     * Both extras are needed: "title" becomes the screen title and "sharedinfoSetId" selects which
     * set is listed, searched and added to.
     */
    public static void launch(Context context, String sharedinfoSetId, String title) {
        Intent intent = new Intent(context, ShareInfoTableActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("sharedinfoSetId", sharedinfoSetId);
        context.startActivity(intent);
    }

    @BindView(R.id.et_shareinfo_table_search)
    EditText etShareinfoTableSearch;
    @BindView(R.id.iv_shareinfo_table_delete)
    ImageView ivShareinfoTableDelete;
    @BindView(R.id.recycler_shareinfo_table)
    RecyclerView recycler;
    @BindView(R.id.refresh_shareinfo_table)
    SmartRefreshLayout refresh;

    private NoticeViewHolder noticeHolder;
    private TableAdapter adapter;
    String sharedinfoSetId;
    /**
     * Search text as it stood at the last refresh; load-more pages reuse it, so every page of one
     * listing uses the same filter even if the box has been edited since.
     */
    String searchKey = "";
    /**
     * The same list instance is handed to TableAdapter, so clearing or appending here changes what
     * the adapter shows, and adapter.getItemCount() equals this list's size.
     */
    List<ShareInfoTableBean.DataListBean> dataListBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle(getIntent().getStringExtra("title"), R.layout.a_shareinfo_table);
        ButterKnife.bind(this);
        sharedinfoSetId = getIntent().getStringExtra("sharedinfoSetId");


        // The "add" action in the title bar appears only when the permission check for code "19"
        // passes; it opens the add screen for the same set.
        if (AuthorityManager.hasAuth("19")) {
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText("新增");
            setTextColor(tvTitleRight, R.color.theme_color);
            tvTitleRight.setOnClickListener(v -> {
                ShareInfoTableAddActivity.launch(getContext(), sharedinfoSetId);
            });
        }
        // The notice view's retry action reloads from the first page, the same as a
        // pull-to-refresh.
        noticeHolder = new NoticeViewHolder(this, () -> onRefresh(null));
        adapter = new TableAdapter(dataListBeans);
        recycler.setAdapter(adapter);

        // Pressing the keyboard's search key starts a fresh listing; typing alone only toggles the
        // clear icon and does not search.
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
                ivShareinfoTableDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // Clearing the box does not reload the list; the cleared text is used at the next refresh.
        ivShareinfoTableDelete.setOnClickListener(v -> {
            etShareinfoTableSearch.setText("");
        });
        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false));
        recycler.addItemDecoration(
                new RecycleViewDivider(getContext(), 1,
                        5.0F, getContext().getResources().getColor(R.color
                        .f7), 0
                )
        );
        getData();

    }

    /**
     * Delivered on the main thread in posting order, for example after the add screen saves a
     * record, and rebuilds the list from the first page.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void changeData(ChangeShareInfoEvent event) {
        onRefresh(null);
    }

    /**
     * Offset paging: "start" is the number of rows already shown, so after two full pages the next
     * request sends start=20 and pageSize=10.
     */
    private void getData() {
        HashMap<String, String> params = BSubscribe.getMap();
        params.put("start", adapter.getItemCount() + "");
        params.put("pageSize", "10");
        params.put("sharedinfoSetId", sharedinfoSetId);
        // The filter is sent only if it holds something besides spaces, and then it is sent
        // untrimmed, so "  ab " goes out as is while "   " sends no filter.
        String trim = searchKey;
        if (!TextUtils.isEmpty(trim.trim())) {
            params.put("likeifStr", trim);
        }
        WorkSubscribe.tableList(params, new OnCallbackListener<ShareInfoTableBean>() {
            @Override
            public void onSuccess(ShareInfoTableBean shareInfoTableBean) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // A response without a data list ends the refresh spinners but leaves the list and
                // notice state as they were.
                if (shareInfoTableBean.getDataList() != null) {
                    dataListBeans.addAll(shareInfoTableBean.getDataList());
                    adapter.notifyDataSetChanged();
                    // 2: no data, 0: finished
                    noticeHolder.setState(adapter.getItemCount() == 0 ? 2 : 0);
                    // A short page means the end was reached; for example 7 rows stop load-more.
                    // When the total is an exact multiple of 10, one more empty request is made
                    // before load-more turns off.
                    if (shareInfoTableBean.getDataList().size() < 10) {
                        refresh.setEnableLoadMore(false);
                    }

                }
            }

            @Override
            public void onFault(int code, String reason) {
                refresh.finishLoadMore();
                refresh.finishRefresh();
                // 1: network error
                noticeHolder.setState(1);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getData();

    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
     * size first; the icon goes on the right of the text.
     */
    private void setDrawable(TextView textView, int id) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Also used with a null layout by the code here. Load-more is turned back on because a short
     * page may have turned it off, and because the list is emptied first, getData sends start=0.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        dataListBeans.clear();
        adapter.notifyDataSetChanged();
        refresh.setEnableLoadMore(true);
        etShareinfoTableSearch.clearFocus();
        hideKeyboard(etShareinfoTableSearch);
        // The search text is read after clearing focus and hiding the keyboard, and becomes the
        // filter for this and later pages.
        searchKey = etShareinfoTableSearch.getText().toString();
        getData();
    }


    @Override
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 删除项
     */
    public void deleteItem(ShareInfoTableBean.DataListBean bean) {
        // Marks the record unused with usingFlag "N" and empty table data, addressed by the
        // record's own set id and data id. Success needs no update because the caller has already
        // removed the row.
        HashMap<String, String> params = BSubscribe.getMap();
        params.put("usingFlag", "N");
        params.put("tableDataJson", "");
        params.put("sharedinfoSetId", bean.getThisSharedinfoSetId());
        params.put("sharedinfoCustomtableDataId", bean.getThisSharedinfoCustomtableDataId());
        WorkSubscribe.saveOrUpdateTableCenter(params, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {

            }

            @Override
            public void onFault(int code, String reason) {
                IToast.show(reason);
                onRefresh(null);
            }
        });
    }


    /**
     * Lists records from the list it is given, which here is the activity's shared list, so it
     * must be notified after that list changes.
     */
    class TableAdapter extends RecyclerView.Adapter<TableAdapter.TableHolder> {
        List<ShareInfoTableBean.DataListBean> dataListBeans;

        public TableAdapter(List<ShareInfoTableBean.DataListBean> dataListBeans) {
            this.dataListBeans = dataListBeans;
        }

        @NonNull
        @Override
        public TableHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TableHolder(View.inflate(getContext(), R.layout.item_shareinfo_table, null));
        }

        @Override
        public void onBindViewHolder(@NonNull TableHolder holder, int position) {
            ShareInfoTableBean.DataListBean bean = dataListBeans.get(position);
            holder.tvItemShareinfoName.setText(bean.getUpdatePersonName());
            holder.tvItemShareinfoTime.setText(bean.getUpdateTimeStr());
            // The delete and edit buttons are shown or hidden at every bind according to the
            // permission checks for codes "21" and "20".
            holder.tvItemShareinfoDelete.setVisibility(AuthorityManager.hasAuth("21") ? View.VISIBLE : View.GONE);
            holder.tvItemShareinfoDelete.setOnClickListener(v -> {
                new MyAlertDialog.Builder(getContext())
                        .setTitle("确定要删除吗？")
                        .setSureClick(v1 -> {
                            // The row is removed from the list at once; a failed delete
                            // reloads the list.
                            deleteItem(bean);
                            dataListBeans.remove(holder.getAdapterPosition());
                            notifyItemRemoved(holder.getAdapterPosition());

                        }).create().show();
            });
            holder.tvItemShareinfoEdit.setVisibility(AuthorityManager.hasAuth("20") ? View.VISIBLE : View.GONE);
            holder.tvItemShareinfoEdit.setOnClickListener(v -> {
                ShareInfoTableEditActivity.launch(getContext(), bean);
            });
            // A fresh inner adapter is made at each bind, so it takes the record's current
            // expanded state.
            holder.tvItemShareinfoKeyvalue.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            holder.tvItemShareinfoKeyvalue.setAdapter(new ItemTableAdapter(bean));
            // The toggle is only visible when there are more than two pairs; it is made invisible
            // rather than gone, so it still takes up space in the row.
            if (bean.getThisValList() != null && bean.getThisValList().size() > 2) {
                holder.tvItemShareinfoZk.setVisibility(View.VISIBLE);
            } else {
                holder.tvItemShareinfoZk.setVisibility(View.INVISIBLE);
            }
            if (bean.isShowAll()) {
                holder.tvItemShareinfoZk.setText("收起");
                setDrawable(holder.tvItemShareinfoZk, R.mipmap.bdcgsq);
            } else {
                holder.tvItemShareinfoZk.setText("展开");
                setDrawable(holder.tvItemShareinfoZk, R.mipmap.bdcgzk);
            }
            // Flipping the flag alone would not change the inner list, because ItemTableAdapter
            // copies the flag when it is built; the full rebind builds new inner adapters with the
            // new state.
            holder.tvItemShareinfoZk.setOnClickListener(v -> {
                bean.setShowAll(!bean.isShowAll());
                notifyDataSetChanged();
            });

        }

        @Override
        public int getItemCount() {
            return dataListBeans == null ? 0 : dataListBeans.size();
        }

        class TableHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_item_shareinfo_name)
            TextView tvItemShareinfoName;
            @BindView(R.id.tv_item_shareinfo_time)
            TextView tvItemShareinfoTime;
            @BindView(R.id.tv_item_shareinfo_keyvalue)
            RecyclerView tvItemShareinfoKeyvalue;
            @BindView(R.id.tv_item_shareinfo_delete)
            TextView tvItemShareinfoDelete;
            @BindView(R.id.tv_item_shareinfo_edit)
            TextView tvItemShareinfoEdit;
            @BindView(R.id.tv_item_shareinfo_zk)
            TextView tvItemShareinfoZk;

            public TableHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Lists one record's key/value pairs, with each key followed by a full-width colon.
     */
    static class ItemTableAdapter extends RecyclerView.Adapter<ItemTableAdapter.ItemTableHolder> {
        List<ShareInfoTableBean.DataListBean.ThisValListBean> valListBeans;
        boolean isShowAll;

        public ItemTableAdapter(ShareInfoTableBean.DataListBean dataListBean) {
            this.valListBeans = dataListBean.getThisValList();
            // The expanded flag is copied once here, so a later change to the record needs a new
            // adapter to take effect.
            this.isShowAll = dataListBean.isShowAll();
        }

        @NonNull
        @Override
        public ItemTableHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemTableHolder(View.inflate(parent.getContext(), R.layout.item_shareinfo_table_sub, null));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemTableHolder holder, int position) {
            holder.tvKey.setText(valListBeans.get(position).getThisKey() + "：");
            holder.tvValue.setText(valListBeans.get(position).getThisValue());
        }

        @Override
        public int getItemCount() {

            if (valListBeans == null) {
                return 0;
            }
            // collapsed rows show only the first two entries
            if (valListBeans.size() < 3) {
                return valListBeans.size();
            } else {
                // For example, 5 pairs give 2 rows when collapsed and 5 when expanded, while 2
                // pairs give 2 rows either way.
                return isShowAll ? valListBeans.size() : 2;
            }

        }

        class ItemTableHolder extends RecyclerView.ViewHolder {
            TextView tvKey;
            TextView tvValue;

            public ItemTableHolder(@NonNull View itemView) {
                super(itemView);
                tvKey = itemView.findViewById(R.id.tv_shareinfo_subtable_key);
                tvValue = itemView.findViewById(R.id.tv_shareinfo_subtable_value);
            }
        }
    }
}
