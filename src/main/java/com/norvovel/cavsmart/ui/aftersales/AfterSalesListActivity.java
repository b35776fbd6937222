/*
 * Shows a searchable, paged list of after-sales records for the stored business id, with a
 * title-bar button to add a record; tapping a row opens its details. `getData` appends each page
 * to `beans`, which the adapter holds by reference. Search, refresh and `onResume` each clear the
 * list and restart from page 1, and load-more asks for the next page. `NoticeViewHolder` gets a
 * state code after every response, and its retry action calls `getData` again.
 */
package com.norvovel.cavsmart.ui.aftersales;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.AfterSaleBean;
import com.norvovel.cavsmart.bean.AfterSaleListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.AftersaleSubscribe;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.norvovel.cavsmart.view.SubmitButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AfterSalesListActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    SmartRefreshLayout refreshCommon;
    @BindView(R.id.progress_notice)
    ProgressBar progressNotice;
    @BindView(R.id.tv_notice_tryagain)
    SubmitButton tvNoticeTryagain;
    @BindView(R.id.tv_notice_nodata)
    TextView tvNoticeNodata;
    @BindView(R.id.ll_nonet)
    LinearLayout llNonet;


    /**
     * 1-based page index sent as "current"; raised by load-more and reset to 1 elsewhere.
     */
    int page = 1;

    /**
     * The same list instance is handed to the adapter, so appending and notifying is enough to
     * refresh the view.
     */
    List<AfterSaleBean> beans = new ArrayList<>();
    AfterSaleAdapter adapter;
    NoticeViewHolder noticeViewHolder;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AfterSalesListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("售后管理", R.layout.a_aftersale_list);
        ButterKnife.bind(this);
        // Retry calls `getData` with the current page and list unchanged.
        noticeViewHolder=new NoticeViewHolder(getContext(), this::getData);

        tvTitleRight.setText("新增");
        tvTitleRight.setVisibility(View.VISIBLE);
        setTextColor(tvTitleRight,R.color.theme_color);
        // After the add screen closes, `onResume` reloads the list, so a new record appears
        // without a manual refresh.
        tvTitleRight.setOnClickListener(v -> AddAfterSaleActivity.start(getContext()));

        // Only the keyboard's search action restarts the query from page 1 with the current text.
        // Returning true consumes it, and any other action is left to the system.
        etSearch.setOnEditorActionListener((v, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(etSearch);
                page = 1;
                beans.clear();
                adapter.notifyDataSetChanged();
                getData();
                return true;
            }
            return false;
        });
        refreshCommon.setEnableRefresh(true);
        refreshCommon.setEnableLoadMore(true);
        refreshCommon.setOnLoadMoreListener(refreshLayout -> {
            page += 1;
            getData();
        });
        refreshCommon.setOnRefreshListener(refreshLayout -> {
            page = 1;
            beans.clear();
            adapter.notifyDataSetChanged();
            getData();
        });

        // There is no fetch in `onCreate` because `onResume`, which always follows, does the first
        // load once this adapter exists.
        adapter = new AfterSaleAdapter(beans);
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerCommon.addItemDecoration(new RecycleViewDivider(getContext()));
        recyclerCommon.setAdapter(adapter);

    }

    /**
     * Sends page size 10, the current page, the trimmed search text and the stored business id as
     * agentId, then appends the returned rows.
     */
    public void getData() {
        HashMap map = new HashMap<>();
        map.put("size", "10");
        map.put("current", page + "");
        map.put("search", etSearch.getText().toString().trim());
        map.put("agentId", SpManager.getBid());

        AftersaleSubscribe.aftersaleList(map, new OnCallbackListener<AfterSaleListBean>() {
            @Override
            public void onSuccess(AfterSaleListBean result) {


                // A response with no data or no rows adds nothing, and the state below then
                // depends only on rows already loaded.
                if (result.getData() != null) {//列表对象
                    if (result.getData().getRows() != null) {
                        beans.addAll(result.getData().getRows());
                    }

                }
                // State 2 is set when nothing has been gathered so far and 0 otherwise; a failed
                // request sets 1 instead.
                if(beans.size()==0){
                    noticeViewHolder.setState(2);
                }else{
                    noticeViewHolder.setState(0);
                }
                adapter.notifyDataSetChanged();
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();

            }

            @Override
            public void onFault(int errCode, String errMsg) {
                noticeViewHolder.setState(1);
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();
            }
        });
    }

    /**
     * Reloads from page 1 each time the screen comes back to the front, including the first launch
     * and returns from the detail or add screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        beans.clear();
        adapter.notifyDataSetChanged();
        getData();
    }

    /**
     * Static, so it reaches the data only through the list passed to its constructor.
     */
    static class AfterSaleAdapter extends RecyclerView.Adapter<AfterSaleAdapter.AfterSaleHolder> {
        List<AfterSaleBean> list;

        public AfterSaleAdapter(List<AfterSaleBean> beans) {
            list = beans;
        }

        @Override
        public AfterSaleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with false applies the row's layout parameters without attaching
            // the view; `RecyclerView` attaches it later.
            return new AfterSaleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aftersales, parent, false));
        }

        @Override
        public void onBindViewHolder(AfterSaleHolder holder, int position) {
            holder.bindData(list.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        static class AfterSaleHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_order_state)
            TextView tvOrderState;
            @BindView(R.id.tv_creator)
            TextView tvCreator;
            @BindView(R.id.tv_create_date)
            TextView tvCreateDate;

            public AfterSaleHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bindData(AfterSaleBean bean) {
                // The whole record is passed to the detail screen as JSON. The listener is set
                // again on each bind because holders are recycled.
                itemView.setOnClickListener(v -> AfterSaleMessageActivity.start(itemView.getContext(), new Gson().toJson(bean)));
                tvName.setText(bean.getManufacturerName());
                tvCreateDate.setText(bean.getCreateTime());
                // Status 1 gets red, status 2 gets theme_color2, and any other value gets
                // theme_color. The text itself always comes from `getAgentStatusStr`.
                if (bean.getAgentStatus() == 1) {
                    tvOrderState.setTextColor(itemView.getResources().getColor(R.color.red));
                } else if (bean.getAgentStatus() == 2) {
                    tvOrderState.setTextColor(itemView.getResources().getColor(R.color.theme_color2));
                } else {
                    tvOrderState.setTextColor(itemView.getResources().getColor(R.color.theme_color));
                }
                tvOrderState.setText(bean.getAgentStatusStr());
                tvCreator.setText(bean.getCreateUserName());
            }
        }
    }
}
