/*
 * Runs a search over shared information and shows the answer in three sections: texts, files and
 * tables. getData sends the search box text and the stored role id through
 * WorkSubscribe.selSearchList. On success, each non-empty list becomes a SubAdapter whose rows
 * each stand for one shared-info set with its own nested TextAdapter, FileAdapter or TableAdapter.
 * The nested adapters carry the set id, so their delete, read and edit requests name the set, and
 * deletions drop the row on screen at once. The keyboard search action, pull-to-refresh, the
 * notice holder callback and a ChangeShareInfoEvent all lead back to getData.
 */
package com.norvovel.cavsmart.ui.shareinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.ShareInfoSearchBean;
import com.norvovel.cavsmart.bean.ShareInfoTableBean;
import com.norvovel.cavsmart.bean.event.ChangeShareInfoEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.ui.common.TextWebViewActivity;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.MyAlertDialog;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As the OnRefreshListener of the refresh layout, this activity has the pull gesture call
 * onRefresh, which ends in getData like every other trigger.
 */
public class ShareInfoSearchActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_shareinfo_table_search)
    EditText etShareinfoTableSearch;
    @BindView(R.id.iv_shareinfo_table_delete)
    ImageView ivShareinfoTableDelete;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.recycler_shareinfo_text)
    RecyclerView recyclerShareinfoText;
    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.recycler_shareinfo_file)
    RecyclerView recyclerShareinfoFile;
    @BindView(R.id.tv_table)
    TextView tvTable;
    @BindView(R.id.refresh_shareinfo_table)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler_shareinfo_table)
    RecyclerView recyclerTable;
    /**
     * Created in onCreate and set after each search to state 0 or 2 on success, or state 1 on
     * failure.
     */
    private NoticeViewHolder noticeHolder;

    /**
     * Takes no extras, because the search text comes from the edit box and the role id from
     * SpManager.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ShareInfoSearchActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("信息共享搜索", R.layout.a_shareinfo_search);
        // Binding runs after the layout is passed to setContentWithTitle and before any bound
        // field is used below.
        ButterKnife.bind(this);
        // onRefresh never reads its argument, so the notice callback passes null and simply reruns
        // the search.
        noticeHolder = new NoticeViewHolder(this, () -> onRefresh(null));
        // Only the keyboard's search action starts a query; typing alone does not.
        etShareinfoTableSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(etShareinfoTableSearch);
                onRefresh(null);
                // Returning true consumes the search action, while other actions return false and
                // get the default handling.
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
                // The clear icon shows only while the box has text; INVISIBLE keeps its space in
                // the layout so the row does not shift.
                ivShareinfoTableDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        ivShareinfoTableDelete.setOnClickListener(v -> {
            // Clearing only empties the box; results stay until the next search or refresh.
            etShareinfoTableSearch.setText("");
        });
        // Load-more starts off and pull-to-refresh is the gesture that reloads.
        refresh.setEnableLoadMore(false);
        refresh.setEnableRefresh(true);
        refresh.setOnRefreshListener(this);
        // Each list gets its layout manager and divider once here, while getData replaces only
        // their adapters.
        recyclerTable.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerTable.addItemDecoration(new RecycleViewDivider(getContext()));
        recyclerShareinfoFile.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerShareinfoFile.addItemDecoration(new RecycleViewDivider(getContext()));
        recyclerShareinfoText.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerShareinfoText.addItemDecoration(new RecycleViewDivider(getContext()));
        // The first load runs with whatever text the box holds at this point.
        getData();

    }

    /**
     * Sends one search request and rebuilds all three sections from the reply, replacing earlier
     * adapters rather than merging into them. A failure changes only the notice state.
     */
    private void getData() {
        String search = etShareinfoTableSearch.getText().toString();
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("search", search);
        // With no stored role id, an empty string is sent.
        map.put("roleId", SpManager.getString("roleid_", ""));
        WorkSubscribe.selSearchList(map, new OnCallbackListener<ShareInfoSearchBean>() {
            @Override
            public void onSuccess(ShareInfoSearchBean result) {
                // Both animations are stopped, because the request may come from a pull-to-refresh
                // or with load-more enabled after onRefresh.
                refresh.finishRefresh();
                refresh.finishLoadMore();

                // Each section follows the same rule: a non-null, non-empty list gets a fresh
                // SubAdapter and shows its header and list, and a null or empty one hides both
                // with GONE so they take no space. For example, two text sets and no file or table
                // sets show only the text header and its list.
                if (result.getTextList() != null && result.getTextList().size() > 0) {
                    SubAdapter textAdapter = new SubAdapter(result.getTextList(), TEXT_TYPE);
                    recyclerShareinfoText.setAdapter(textAdapter);
                    recyclerShareinfoText.setVisibility(View.VISIBLE);
                    tvText.setVisibility(View.VISIBLE);
                } else {
                    recyclerShareinfoText.setVisibility(View.GONE);
                    tvText.setVisibility(View.GONE);
                }
                if (result.getFileList() != null && result.getFileList().size() > 0) {
                    SubAdapter fileAdapter = new SubAdapter(result.getFileList(), FILE_TYPE);
                    recyclerShareinfoFile.setAdapter(fileAdapter);
                    recyclerShareinfoFile.setVisibility(View.VISIBLE);
                    tvFile.setVisibility(View.VISIBLE);
                } else {
                    recyclerShareinfoFile.setVisibility(View.GONE);
                    tvFile.setVisibility(View.GONE);
                }
                if (result.getTableList() != null && result.getTableList().size() > 0) {
                    SubAdapter tableAdapter = new SubAdapter(result.getTableList(), TABLE_TYPE);
                    recyclerTable.setAdapter(tableAdapter);
                    recyclerTable.setVisibility(View.VISIBLE);
                    tvTable.setVisibility(View.VISIBLE);
                } else {
                    recyclerTable.setVisibility(View.GONE);
                    tvTable.setVisibility(View.GONE);
                }
                // 0 = content shown, 2 = empty result
                if ((result.getTextList() != null && result.getTextList().size() != 0)
                        || (result.getFileList() != null && result.getFileList().size() != 0)
                        || (result.getTableList() != null && result.getTableList().size() != 0)
                ) {
                    noticeHolder.setState(0);
                } else {
                    noticeHolder.setState(2);
                }


            }

            @Override
            public void onFault(int errCode, String errMsg) {
                // A failure stops both animations and sets state 1, and leaves the sections as the
                // last success drew them.
                refresh.finishLoadMore();
                refresh.finishRefresh();
                noticeHolder.setState(1);
            }
        });
    }

    /**
     * Reruns the whole search on the main thread when a ChangeShareInfoEvent arrives; MAIN_ORDERED
     * queues the call instead of running it inside the post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void changeData(ChangeShareInfoEvent event) {
        getData();
    }

    @Override
    public void onRefresh(@Nullable RefreshLayout refreshLayout) {
        // getData calls finishLoadMore as well as finishRefresh on both outcomes, so enabling
        // load-more here still lets either animation end when the request finishes.
        refresh.setEnableLoadMore(true);
        etShareinfoTableSearch.clearFocus();
        hideKeyboard(etShareinfoTableSearch);
        getData();
    }

    /**
     * Puts the drawable at the right side of the given TextView and replaces any drawables already
     * on the left, top or bottom with null.
     */
    private void setDrawable(TextView tvItemMycustomerTransfer, int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws only within the bounds the drawable already has, so they are
        // set to its minimum size first; without this the icon would have empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvItemMycustomerTransfer.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Lists the field name and value pairs of one table record inside a table row. It holds no
     * click handling, and its length depends on the record's show-all flag.
     */
    static class ItemTableAdapter extends RecyclerView.Adapter<ItemTableAdapter.ItemTableHolder> {
        List<ShareInfoSearchBean.ValueBean> valListBeans;
        boolean isShowAll;

        /**
         * The show-all flag is read once here, so a toggle takes effect through the new instance
         * that TableAdapter creates when it rebinds the row.
         */
        public ItemTableAdapter(ShareInfoSearchBean.TableListBean bean) {
            this.valListBeans = bean.getValueBeans();
            this.isShowAll = bean.isShowAll();
        }

        @NonNull
        @Override
        public ItemTableHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with a null parent means the root layout attributes of
            // item_shareinfo_table_sub are not applied to the row.
            return new ItemTableHolder(View.inflate(parent.getContext(), R.layout.item_shareinfo_table_sub, null));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemTableHolder holder, int position) {
            // A full-width colon is appended to each field name, so a field named Area shows as
            // "Area：".
            holder.tvKey.setText(valListBeans.get(position).getFieldName() + "：");
            holder.tvValue.setText(valListBeans.get(position).getFieldValue());
        }

        @Override
        public int getItemCount() {
            // A null value list gives zero rows instead of an exception.
            if (valListBeans == null) {
                return 0;
            }
            // collapsed rows show only the first two entries
            if (valListBeans.size() < 3) {
                // Worked cases: 2 values show 2 rows whatever the flag; 5 values show 2 rows
                // collapsed and 5 expanded.
                return valListBeans.size();
            } else {
                return isShowAll ? valListBeans.size() : 2;
            }
        }

        /**
         * This holder finds its views with findViewById instead of ButterKnife.
         */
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

    /**
     * Shows the records of one table set, each with updater, time, a nested key-value list, and
     * edit, delete and expand controls. The expand state is kept on each record bean, so it
     * survives view recycling.
     */
    class TableAdapter extends RecyclerView.Adapter<TableAdapter.TableHolder> {
        List<ShareInfoSearchBean.TableListBean> dataListBeans;
        /**
         * The id of the owning set, passed with every delete and edit so the server knows which
         * set the record belongs to.
         */
        String sharedinfoSetId;

        public TableAdapter(List<ShareInfoSearchBean.TableListBean> tableList, String sharedinfoSetId) {
            this.dataListBeans = tableList;
            this.sharedinfoSetId = sharedinfoSetId;
        }

        @NonNull
        @Override
        public TableHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TableHolder(View.inflate(getContext(), R.layout.item_shareinfo_table, null));
        }

        @Override
        public void onBindViewHolder(@NonNull TableHolder holder, int position) {
            ShareInfoSearchBean.TableListBean bean = dataListBeans.get(position);
            holder.tvItemShareinfoName.setText(bean.getUpdatePersonName());
            holder.tvItemShareinfoTime.setText(bean.getUpdateTime());
            // Delete shows only when AuthorityManager grants code "21", and GONE leaves no gap
            // when it is hidden.
            holder.tvItemShareinfoDelete.setVisibility(AuthorityManager.hasAuth("21") ? View.VISIBLE : View.GONE);
            // After the user confirms, the delete request is sent and the row is removed on screen
            // at once, without waiting for the server reply.
            holder.tvItemShareinfoDelete.setOnClickListener(v -> {
                new MyAlertDialog.Builder(getContext())
                        .setTitle("确定要删除吗？")
                        .setSureClick(v1 -> {

                            deleteTableItem(bean.getSharedinfoCustomtableDataId(), sharedinfoSetId);
                            // The position is read from the holder when the click happens, not
                            // from the bound position, because earlier removals may have moved
                            // this row.
                            dataListBeans.remove(holder.getAdapterPosition());
                            notifyItemRemoved(holder.getAdapterPosition());
                        }).create().show();


            });
            // Edit needs code "20" and opens the table editor with the record converted by
            // getBean.
            holder.tvItemShareinfoEdit.setVisibility(AuthorityManager.hasAuth("20") ? View.VISIBLE : View.GONE);
            holder.tvItemShareinfoEdit.setOnClickListener(v -> {
                ShareInfoTableEditActivity.launch(getContext(),
                        getBean(bean, sharedinfoSetId));

            });
            // A new inner adapter is made on every bind so that it reads the record's current
            // show-all flag.
            holder.recyclerItemShareinfoKeyvalue.setAdapter(new ItemTableAdapter(bean));
            // The toggle is offered only when there are more than two values, the same number
            // beyond which ItemTableAdapter hides rows. INVISIBLE keeps its space.
            if (bean.getValueBeans() != null && bean.getValueBeans().size() > 2) {
                holder.tvItemShareinfoZk.setVisibility(View.VISIBLE);
            } else {
                holder.tvItemShareinfoZk.setVisibility(View.INVISIBLE);
            }
            // The label and icon follow the record's flag, so a recycled holder always shows the
            // state of the record bound to it.
            if (bean.isShowAll()) {
                holder.tvItemShareinfoZk.setText("收起");
                setDrawable(holder.tvItemShareinfoZk, R.mipmap.bdcgsq);
            } else {
                holder.tvItemShareinfoZk.setText("展开");
                setDrawable(holder.tvItemShareinfoZk, R.mipmap.bdcgzk);
            }
            holder.tvItemShareinfoZk.setOnClickListener(v -> {
                // The flag is flipped on the bean and every row is rebound, which rebuilds this
                // row's inner adapter with the new count.
                bean.setShowAll(!bean.isShowAll());
                notifyDataSetChanged();
            });
        }

        /**
         * Removes a table record by sending an update through saveOrUpdateTableCenter. Both
         * outcomes are ignored, so a failure leaves the row gone on screen until the next search.
         */
        public void deleteTableItem(String sharedinfoCustomtableDataId, String sharedinfoSetId) {
            HashMap<String, String> map = BSubscribe.getMap();
            // usingFlag "N" with an empty tableDataJson is the request that marks the record as
            // removed.
            map.put("usingFlag", "N");
            map.put("tableDataJson", "");
            map.put("sharedinfoSetId", sharedinfoSetId);
            map.put("sharedinfoCustomtableDataId", sharedinfoCustomtableDataId);
            WorkSubscribe.saveOrUpdateTableCenter(map, new OnCallbackListener<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse result) {
                }

                @Override
                public void onFault(int errCode, String errMsg) {

                }
            });

        }

        /**
         * Turns a search record into the bean the table edit screen expects. The field name is
         * used as both the key and the id of each value. A null value list gives an empty list,
         * matching the null checks used in binding.
         */
        public ShareInfoTableBean.DataListBean getBean(ShareInfoSearchBean.TableListBean bean, String sharedinfoSetId) {
            ShareInfoTableBean.DataListBean dataBean = new ShareInfoTableBean.DataListBean();
            dataBean.setShowAll(bean.isShowAll());
            dataBean.setThisSharedinfoCustomtableDataId(bean.getSharedinfoCustomtableDataId());
            dataBean.setThisSharedinfoSetId(sharedinfoSetId);
            dataBean.setUpdatePersonName(bean.getUpdatePersonName());
            dataBean.setUpdateTimeStr(bean.getUpdateTime());
            List<ShareInfoTableBean.DataListBean.ThisValListBean> valList = new ArrayList<>();
            for (int i = 0; bean.getValueBeans() != null && i < bean.getValueBeans().size(); i++) {
                ShareInfoTableBean.DataListBean.ThisValListBean valBean = new ShareInfoTableBean.DataListBean.ThisValListBean();
                valBean.setThisKey(bean.getValueBeans().get(i).getFieldName());
                valBean.setThisValue(bean.getValueBeans().get(i).getFieldValue());
                valBean.setThisId(bean.getValueBeans().get(i).getFieldName());
                valList.add(valBean);
            }
            dataBean.setThisValList(valList);
            return dataBean;
        }

        @Override
        public int getItemCount() {
            return dataListBeans == null ? 0 : dataListBeans.size();
        }

        /**
         * The fields are filled by the ViewBinding class for this holder. The nested list gets its
         * layout manager once here, because the holder is reused across records.
         */
        class TableHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_item_shareinfo_name)
            TextView tvItemShareinfoName;
            @BindView(R.id.tv_item_shareinfo_time)
            TextView tvItemShareinfoTime;
            @BindView(R.id.tv_item_shareinfo_keyvalue)
            RecyclerView recyclerItemShareinfoKeyvalue;
            @BindView(R.id.tv_item_shareinfo_delete)
            TextView tvItemShareinfoDelete;
            @BindView(R.id.tv_item_shareinfo_edit)
            TextView tvItemShareinfoEdit;
            @BindView(R.id.tv_item_shareinfo_zk)
            TextView tvItemShareinfoZk;

            public TableHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                recyclerItemShareinfoKeyvalue.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            }
        }
    }

    /**
     * Shows the files of one shared-info set. Tapping a file marks it read and opens it in the
     * browser, and users with code "21" can delete it.
     */
    class FileAdapter extends RecyclerView.Adapter<FileAdapter.TableHolder> {
        List<ShareInfoSearchBean.FileListBean> dataListBeans;
        String sharedinfoSetId;

        public FileAdapter(List<ShareInfoSearchBean.FileListBean> dataListBeans, String sharedinfoSetId) {
            this.dataListBeans = dataListBeans;
            this.sharedinfoSetId = sharedinfoSetId;
        }

        @NonNull
        @Override
        public FileAdapter.TableHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FileAdapter.TableHolder(View.inflate(getContext(), R.layout.item_shareinfo_file, null));
        }

        @Override
        public void onBindViewHolder(@NonNull FileAdapter.TableHolder holder, int position) {
            ShareInfoSearchBean.FileListBean bean = dataListBeans.get(position);
            String fileName = bean.getFileName();
            // The display name is the title plus the extension taken from the stored file name,
            // e.g. title "Report" and "a.b.pdf" give "Report.pdf". A name with no dot shows the
            // title alone.
            holder.tvItemShareinfoName.setText(MessageFormat.format("{0}{1}", bean.getFileTitle(), fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(fileName.lastIndexOf("."))));
            // The file rows show the creation time and creator after fixed label prefixes, where
            // text rows use the update fields.
            holder.tvUpTime.setText(MessageFormat.format("上传时间：{0}", bean.getCreateTime()));
            holder.tvItemShareinfoDelete.setVisibility(AuthorityManager.hasAuth("21") ? View.VISIBLE : View.GONE);
            holder.tvUpPersion.setText(MessageFormat.format("上传人：{0}", bean.getCreatePersonName()));
            holder.tvItemShareinfoDelete.setOnClickListener(v -> {
                new MyAlertDialog.Builder(getContext())
                        .setTitle("确定要删除吗？")
                        .setSureClick(v1 -> {
                            deleteFileItem(bean.getSharedinfoFileId(), sharedinfoSetId);
                            dataListBeans.remove(holder.getAdapterPosition());
                            notifyItemRemoved(holder.getAdapterPosition());
                        }).create().show();

            });
            // The point view is hidden on every bind, so it does not stay visible on recycled
            // rows.
            holder.viewItemShareinfoPoint.setVisibility(View.INVISIBLE);
            // A tap sends the read request, hides the point and opens the file, without waiting
            // for the read request's reply.
            holder.itemView.setOnClickListener(v -> {
                updataIfleInfo(bean.getSharedinfoFileId(), sharedinfoSetId);
                holder.viewItemShareinfoPoint.setVisibility(View.INVISIBLE);
                // The URL is the SpManager.getOSS() value followed directly by the file path, with
                // no separator added between them.
                Lazy.openPDFInBrowser(getContext(), SpManager.getOSS() + bean.getFilePath());


            });
        }

        /**
         * Sends the set id and file id to WorkSubscribe.updateRead and ignores both the success
         * and the failure reply.
         */
        private void updataIfleInfo(String fileId, String sharedinfoSetId) {
            HashMap<String, String> map = BSubscribe.getMap();
            map.put("sharedinfoSetId", sharedinfoSetId);
            map.put("sharedinfoFileId", fileId);
            WorkSubscribe.updateRead(map, new OnCallbackListener<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse result) {
                }

                @Override
                public void onFault(int errCode, String errMsg) {
                }
            });
        }

        /**
         * Sends usingFlag "N" with the set and file ids to deleteSharedInfoFileByFileId and
         * ignores the reply, so the row removed on screen stays gone even if the request fails.
         */
        public void deleteFileItem(String sharedinfoFileId, String sharedinfoSetId) {
            HashMap<String, String> map = BSubscribe.getMap();
            map.put("usingFlag", "N");
            map.put("sharedinfoSetId", sharedinfoSetId);
            map.put("sharedinfoFileId", sharedinfoFileId);
            WorkSubscribe.deleteSharedInfoFileByFileId(map, new OnCallbackListener<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse result) {
                }

                @Override
                public void onFault(int errCode, String errMsg) {
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataListBeans == null ? 0 : dataListBeans.size();
        }

        /**
         * Filled by ButterKnife from item_shareinfo_file. The time and person fields use the
         * flowlist ids.
         */
        class TableHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.view_item_shareinfo_point)
            View viewItemShareinfoPoint;
            @BindView(R.id.tv_item_shareinfo_name)
            TextView tvItemShareinfoName;
            @BindView(R.id.tv_item_shareinfo_delete)
            TextView tvItemShareinfoDelete;
            @BindView(R.id.tv_item_flowlist_customer)
            TextView tvUpTime;
            @BindView(R.id.tv_item_flowlist_content)
            TextView tvUpPersion;

            public TableHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Shows the text entries of one shared-info set, using the file-row layout. A tap opens the
     * entry by its title, and deletes reload the whole search if the server rejects them.
     */
    class TextAdapter extends RecyclerView.Adapter<TextAdapter.TableHolder> {
        List<ShareInfoSearchBean.TextListBean> dataListBeans;
        String sharedinfoSetId;

        public TextAdapter(List<ShareInfoSearchBean.TextListBean> dataListBeans, String sharedinfoSetId) {
            this.dataListBeans = dataListBeans;
            this.sharedinfoSetId = sharedinfoSetId;
        }

        @NonNull
        @Override
        public TextAdapter.TableHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Because this shares item_shareinfo_file with FileAdapter, its holder has the same
            // fields, including the point view that this adapter never changes.
            return new TextAdapter.TableHolder(View.inflate(getContext(), R.layout.item_shareinfo_file, null));
        }

        @Override
        public void onBindViewHolder(@NonNull TextAdapter.TableHolder holder, int position) {
            ShareInfoSearchBean.TextListBean bean = dataListBeans.get(position);
            holder.tvItemShareinfoName.setText(bean.getTitle());
            // Text rows show the update time and updater, where file rows show the creation
            // fields.
            holder.tvUpTime.setText(MessageFormat.format("上传时间：{0}", bean.getUpdateTime()));
            holder.tvItemShareinfoDelete.setVisibility(AuthorityManager.hasAuth("21") ? View.VISIBLE : View.GONE);
            holder.tvUpPersion.setText(MessageFormat.format("上传人：{0}", bean.getUpdatePersonName()));
            holder.tvItemShareinfoDelete.setOnClickListener(v -> {
                new MyAlertDialog.Builder(getContext())
                        .setTitle("确定要删除吗？")
                        .setSureClick(v1 -> {
                            deleteItem(bean.getSharedinfoTextId(), sharedinfoSetId);
                            dataListBeans.remove(holder.getAdapterPosition());
                            notifyItemRemoved(holder.getAdapterPosition());
                        }).create().show();

            });
            holder.itemView.setOnClickListener(v -> {

                // The read request's reply is ignored, and the web view opens at once with the
                // title passed as both arguments.
                getTextInfo(bean.getSharedinfoTextId(), sharedinfoSetId);
                TextWebViewActivity.launch(getContext(), bean.getTitle(), bean.getTitle());
            });
        }

        /**
         * Marks a text entry unused by sending usingFlag "N" through saveOrUpdateSharedinfoText.
         */
        public void deleteItem(String sharedinfoTextId, String sharedinfoSetId) {
            HashMap<String, String> map = BSubscribe.getMap();
            map.put("usingFlag", "N");
            map.put("sharedinfoSetId", sharedinfoSetId);
            map.put("sharedinfoTextId", sharedinfoTextId);
            WorkSubscribe.saveOrUpdateSharedinfoText(map, new OnCallbackListener<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse result) {
                }

                @Override
                public void onFault(int errCode, String errMsg) {
                    // On failure the message is shown and getData rebuilds every section from the
                    // server, which undoes the local removal if the entry still exists there.
                    IToast.show(errMsg);
                    getData();
                }
            });
        }

        /**
         * Sends the set and text ids to selectSharedinfoText and drops the reply in both outcomes.
         */
        private void getTextInfo(String sharedinfoTextId, String sharedinfoSetId) {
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

        @Override
        public int getItemCount() {
            return dataListBeans == null ? 0 : dataListBeans.size();
        }

        class TableHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.view_item_shareinfo_point)
            View viewItemShareinfoPoint;
            @BindView(R.id.tv_item_shareinfo_name)
            TextView tvItemShareinfoName;
            @BindView(R.id.tv_item_shareinfo_delete)
            TextView tvItemShareinfoDelete;
            @BindView(R.id.tv_item_flowlist_customer)
            TextView tvUpTime;
            @BindView(R.id.tv_item_flowlist_content)
            TextView tvUpPersion;

            public TableHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * These values pick the nested adapter in SubAdapter; getData passes TEXT_TYPE, FILE_TYPE or
     * TABLE_TYPE with the list it came from.
     */
    public static final int TEXT_TYPE = 0;
    public static final int FILE_TYPE = 1;
    public static final int TABLE_TYPE = 2;

    /**
     * Each row is one shared-info set, with its name as a title above a nested list. The type
     * given at construction decides which of the three item adapters fills that list.
     */
    class SubAdapter extends RecyclerView.Adapter<SubAdapter.TitleHolder> {
        List<ShareInfoSearchBean.SubBean> subBeans;
        int type;

        public SubAdapter(List<ShareInfoSearchBean.SubBean> subBeans, int type) {
            this.subBeans = subBeans;
            this.type = type;
        }

        @NonNull
        @Override
        public TitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated with the activity context and no parent.
            return new TitleHolder(View.inflate(getContext(), R.layout.item_shareinfosearch, null));
        }

        @Override
        public void onBindViewHolder(@NonNull TitleHolder holder, int position) {
            // Each case passes the set's own item list and its set id to the matching adapter; a
            // type outside 0 to 2 sets no adapter.
            switch (type) {
                case TEXT_TYPE:

                    holder.recyclerSub.setAdapter(new TextAdapter(subBeans.get(position).getTextList(), subBeans.get(position).getSharedinfoSetId()));
                    break;
                case FILE_TYPE:
                    holder.recyclerSub.setAdapter(new FileAdapter(subBeans.get(position).getFileList(), subBeans.get(position).getSharedinfoSetId()));
                    break;
                case TABLE_TYPE:
                    holder.recyclerSub.setAdapter(new TableAdapter(subBeans.get(position).getTables(), subBeans.get(position).getSharedinfoSetId()));

                    break;
            }

            // The title is set for every type from the set name.
            holder.tvTitle.setText(subBeans.get(position).getSharedinfoName());

        }

        @Override
        public int getItemCount() {
            return subBeans == null ? 0 : subBeans.size();
        }

        /**
         * Holds a set's title and nested list, bound by ButterKnife.
         */
        class TitleHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.recycler_sub)
            RecyclerView recyclerSub;

            public TitleHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The layout manager and divider are added in the constructor so each holder gets
                // them once; in onBindViewHolder, each reuse of the holder would stack one more
                // divider decoration.
                recyclerSub.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                recyclerSub.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 0.5f, getContext().getResources().getColor(R.color.ee),0));
            }
        }
    }
}
