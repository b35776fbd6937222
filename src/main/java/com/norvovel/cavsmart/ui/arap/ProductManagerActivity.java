/*
 * Hosts the stock screen as two pages in one activity: a StockListView placed in flStock, and a
 * paged list of stock movements in llRecord. showPage switches visibility and tab styling, and
 * starts the first movement load the first time the record page appears. getRecords fetches ten
 * rows at a time, using the number of rows already held as the offset, and appends them to
 * records. The shared RecordAdapter redraws from that same list. Pull-to-refresh and the notice's
 * retry clear the list first, so the offset drops back to zero; onDestroy releases the stock view.
 */
package com.norvovel.cavsmart.ui.arap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.InorOutRecordListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.ProductSubscribe;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 库存管理: two pages switched by the tabs under the title. "库存" is the StockListView (stock by
 * brand / location, quantities open LocationChangeActivity); "出入库记录" lists the stock movements
 * (ProductSubscribe.getProductChangeLogWithWorkFlowList), each linking to its in/out workflow.
 */
public class ProductManagerActivity extends BaseActivity {

    TextView tvStock, tvRecord;
    FrameLayout flStock;
    View llRecord;
    SmartRefreshLayout refreshRecord;
    RecyclerView recyclerRecord;
    /**
     * Shows the record page's failure and empty states. Its retry restarts the list from offset
     * zero.
     */
    NoticeViewHolder noticeHolder;
    StockListView stockListView;

    /**
     * Shared with the adapter by reference; cleared and refilled in place. Its size is the offset
     * sent as "page".
     */
    List<InorOutRecordListBean.DataBean> records = new ArrayList<>();
    RecordAdapter recordAdapter;
    /**
     * The records are first requested when their tab is first shown.
     */
    boolean recordLoaded;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ProductManagerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("库存管理", R.layout.a_productmanager);
        tvStock = findViewById(R.id.tv_productmanager_stock);
        tvRecord = findViewById(R.id.tv_productmanager_record);
        flStock = findViewById(R.id.fl_productmanager_stock);
        llRecord = findViewById(R.id.ll_productmanager_record);
        refreshRecord = findViewById(R.id.refresh_productmanager_record);
        recyclerRecord = findViewById(R.id.recycler_productmanager_record);

        // StockListView loads its data as soon as it is built.
        stockListView = new StockListView(this);
        // The stock view fills the whole frame.
        flStock.addView(stockListView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Scoped to the record page, so the stock page's own notice views are not used.
        noticeHolder = new NoticeViewHolder(llRecord, () -> {
            // Clearing records before the request is what resets "page" to 0.
            records.clear();
            recordAdapter.notifyDataSetChanged();
            getRecords();
        });
        recyclerRecord.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerRecord.addItemDecoration(new RecycleViewDivider(getContext()));
        recordAdapter = new RecordAdapter(records);
        recyclerRecord.setAdapter(recordAdapter);
        refreshRecord.setEnableRefresh(true);
        refreshRecord.setEnableLoadMore(true);
        refreshRecord.setOnRefreshListener(refreshLayout -> {
            records.clear();
            recordAdapter.notifyDataSetChanged();
            // A short page may have switched load-more off, so a refresh switches it on again
            // before reloading from the start.
            refreshRecord.setEnableLoadMore(true);
            getRecords();
        });
        // Load-more keeps the list, so the offset continues from the rows already shown.
        refreshRecord.setOnLoadMoreListener(refreshLayout -> getRecords());

        tvStock.setOnClickListener(v -> showPage(true));
        tvRecord.setOnClickListener(v -> showPage(false));
        // Starts on the stock page, so no movement request is made until the record tab is tapped.
        showPage(true);
    }

    private void showPage(boolean stock) {
        flStock.setVisibility(stock ? View.VISIBLE : View.GONE);
        llRecord.setVisibility(stock ? View.GONE : View.VISIBLE);
        setTextColor(tvStock, stock ? R.color.black : R.color.grey);
        setTextColor(tvRecord, stock ? R.color.grey : R.color.black);
        // setFakeBoldText changes the Paint directly, which does not redraw the view on its own;
        // the invalidate calls below force the redraw.
        tvStock.getPaint().setFakeBoldText(stock);
        tvRecord.getPaint().setFakeBoldText(!stock);
        tvStock.invalidate();
        tvRecord.invalidate();
        // recordLoaded is set before the request, so later tab switches never fire it again, even
        // after a failure. Further loads come only from refresh, load-more or retry.
        if (!stock && !recordLoaded) {
            recordLoaded = true;
            getRecords();
        }
    }

    /**
     * Next page of movements: "page" is the number of rows already loaded (as in getStockList),
     * ten per page.
     */
    private void getRecords() {
        showLoading();
        HashMap<String, String> map = BSubscribe.getMap();
        // With 25 rows already held, the request sends page "25" and limit "10".
        map.put("page", records.size() + "");
        map.put("limit", "10");
        ProductSubscribe.getProductChangeLogWithWorkFlowList(map, new OnCallbackListener<InorOutRecordListBean>() {
            @Override
            public void onSuccess(InorOutRecordListBean data) {
                hideLoading();
                // Both are finished because either gesture may have started this call.
                refreshRecord.finishRefresh();
                refreshRecord.finishLoadMore();
                if (data.getData() != null && data.getData().size() > 0) {
                    records.addAll(data.getData());
                    recordAdapter.notifyDataSetChanged();
                }
                // A page shorter than ten rows, or no page at all, means the end was reached.
                // Load-more is then off until the next refresh.
                if (data.getData() == null || data.getData().size() < 10) {
                    refreshRecord.setEnableLoadMore(false);
                }
                // The empty state is shown only when no rows are held at all, so an empty last
                // page after earlier rows keeps the list on screen.
                noticeHolder.setState(records.size() == 0 ? 2 : 0);
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                hideLoading();
                refreshRecord.finishRefresh();
                refreshRecord.finishLoadMore();
                // A failure shows the failure state even when rows are already loaded.
                noticeHolder.setState(1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // StockListView registered itself on the EventBus; it must be unregistered here.
        if (stockListView != null) stockListView.onDestory();
        super.onDestroy();
    }

    /**
     * Movement rows in item_grid_arap_product, filled like ArapGrid.ProductHolder: product and
     * quantity, in/out type, time, and the workflow number that opens the workflow.
     */
    static class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordHolder> {
        /**
         * The same list object as ProductManagerActivity.records, so rows appended there show here
         * after notifyDataSetChanged.
         */
        List<InorOutRecordListBean.DataBean> beans;

        RecordAdapter(List<InorOutRecordListBean.DataBean> beans) {
            this.beans = beans;
        }

        @NonNull
        @Override
        public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_arap_product, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
            holder.setData(beans.get(position));
        }

        @Override
        public int getItemCount() {
            return beans == null ? 0 : beans.size();
        }

        static class RecordHolder extends RecyclerView.ViewHolder {
            TextView tvGrid, tvGrid2, tvGrid3, tvGrid4;

            RecordHolder(@NonNull View itemView) {
                super(itemView);
                tvGrid = itemView.findViewById(R.id.tv_grid);
                tvGrid2 = itemView.findViewById(R.id.tv_grid2);
                tvGrid3 = itemView.findViewById(R.id.tv_grid3);
                tvGrid4 = itemView.findViewById(R.id.tv_grid4);
            }

            void setData(InorOutRecordListBean.DataBean bean) {
                StringBuilder sb = new StringBuilder();
                // The product text reads classification/name/offer/quantity plus unit. A missing
                // part is left blank, but its slash is kept.
                sb.append(show(bean.getProduct_classification_name())).append("/");
                sb.append(show(bean.getProduct_name())).append("/");
                sb.append(show(bean.getProduct_offer())).append("/");
                // The sign is dropped: the type column says whether it went in or out.
                String num = show(bean.getChange()).replace("-", "").replace(".00", "");
                // A change of "-3.00" with getProduct_company() "pcs" ends the text as "3pcs",
                // while "-2.50" keeps its decimals as "2.50pcs".
                sb.append(num).append(show(bean.getProduct_company()));
                tvGrid.setText(sb.toString());
                tvGrid2.setText(show(bean.getChange_type()));
                // An operate_time of 0 is shown as a blank cell instead of a formatted time.
                tvGrid3.setText(bean.getOperate_time() == 0 ? "" : TimeFormat.getWholeData(bean.getOperate_time()));
                tvGrid4.setText(show(bean.getWorkflow_description()));
                if (bean.getWorkflow_id() != null && bean.getWorkflow_id().length() > 0) {
                    // "9" is the stock-out workflow, "8" the stock-in one.
                    tvGrid4.setOnClickListener(v -> Lazy.goFlowShow("出库".equals(bean.getChange_type()) ? "9" : "8",
                            itemView.getContext(), bean.getWorkflow_id()));
                } else {
                    // Holders are recycled, so a row without a workflow id must drop any listener
                    // an earlier row left behind.
                    tvGrid4.setOnClickListener(null);
                }
            }

            /**
             * Turns null into an empty string, so missing fields print as blanks rather than
             * "null".
             */
            private static String show(String s) {
                return s == null ? "" : s;
            }
        }
    }
}
