/*
 * Shows a searchable, paged list of receivable entries with a total header, and opens the detail,
 * add and statistics screens. onCreate binds the views, sets up search and the refresh layout,
 * then loads the first page. getList is the only fetch path: it appends each page to beanList,
 * which the adapter reads directly. Refresh, the search action and clearing the search all empty
 * the list before fetching, so the request offset restarts at 0, while load-more continues from
 * the current size.
 */
package com.norvovel.cavsmart.ui.arap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.ArapListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收款信息 ArapListActivity
 */
public class ArapListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_totle)
    TextView tvTotle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.recycler_list)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Launches this screen with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ArapListActivity.class);
        context.startActivity(starter);
    }

    /**
     * Created in onCreate with getList as its callback; getList sets its state to 0, 1 or 2 after
     * each reply.
     */
    NoticeViewHolder noticeViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_arap_list);
        ButterKnife.bind(this);
        noticeViewHolder = new NoticeViewHolder(this, () -> getList());

        // Only the keyboard's search action starts a search: it hides the keyboard and reloads
        // from offset 0 through onRefresh, which never reads its null argument. Other actions
        // return false so their default handling still runs.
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
                // Typing only shows the clear icon while the text is non-empty; it never starts a
                // fetch.
                ivDelete.setVisibility( s.length()>0?View.VISIBLE:View.INVISIBLE);
            }
        });


        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Puts a 5-unit divider in the f7 color between rows.
        recycler.addItemDecoration(new RecycleViewDivider(getContext(),
                LinearLayoutManager.VERTICAL, 5,
                getContext().getResources().getColor(R.color.f7), 0));
        // The adapter keeps this same list instance, so additions and clear() here appear after
        // notifyDataSetChanged without handing over a new list.
        beanList = new ArrayList<>();
        adapter = new ArapListAdapter(beanList);
        recycler.setAdapter(adapter);
        getList();
    }

    ArapListAdapter adapter;

    List<ArapListBean.DataBean> beanList;

    /**
     * Requests the next page of up to 10 entries matching the search text, using the current list
     * size as the offset. Example: after two full pages beanList holds 20 items, so load-more
     * sends start=20; after onRefresh clears it, start=0.
     */
    private void getList() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("start", "" + beanList.size());
        map.put("pageSize", "10");
        // A fixed value sent with every request; only start and keyword change between calls.
        map.put("nonzero", "N");
        map.put("keyword", etSearch.getText().toString());
        AccountSubscribe.receivablePayableList(map, new OnCallbackListener<ArapListBean>() {
            @Override
            public void onSuccess(ArapListBean data) {
                // The total header stays hidden until the first successful reply and is
                // overwritten with the server's total on every page.
                llTitle.setVisibility(View.VISIBLE);
                tvTotle.setText(data.getReceivablesTotal());
                beanList.addAll(data.getData());
                adapter.notifyDataSetChanged();
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // An empty list after success shows state 2. Because pages are appended, an empty
                // later page still gives state 0 when earlier pages exist.
                if(beanList.size() == 0){
                    noticeViewHolder.setState(2);
                } else {
                    noticeViewHolder.setState(0);
                }
            }

            @Override
            public void onFault(int code, String msg) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                noticeViewHolder.setState(1);
            }
        });
    }

    /**
     * Adapter over the activity's list: it inflates rows from item_arap_list and leaves filling
     * them to ArapHolder.
     */
    class ArapListAdapter extends RecyclerView.Adapter<ArapHolder> {

        List<ArapListBean.DataBean> beanList;

        public ArapListAdapter(List<ArapListBean.DataBean> beanList) {
            this.beanList = beanList;
        }

        @NonNull
        @Override
        public ArapHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ArapHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_arap_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ArapHolder holder, int position) {
            holder.setData(beanList.get(position));
            // Tapping a row opens the detail screen with that entry's receivable/payable ID.
            holder.itemView.setOnClickListener(v -> ArapInfoActivity.start(getContext(), beanList.get(position).getReceivablePayableId()));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return beanList == null ? 0 : beanList.size();
        }


    }

    /**
     * Static, so it holds no reference to the activity; ButterKnife fills its five text views from
     * the row view.
     */
    static class ArapHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_customer)
        TextView tvCustomer;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_tel)
        TextView tvTel;
        @BindView(R.id.tv_recievebles)
        TextView tvRecievebles;
        @BindView(R.id.tv_reason)
        TextView tvReason;

        public ArapHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setData(ArapListBean.DataBean data) {
            tvCustomer.setText(data.getCustomerName());
            // Joins district and address with "/" only when both are non-empty, otherwise with a
            // space. Example: "East" and "12 Main St" give "East/12 Main St"; "East" with an empty
            // address gives "East " with a trailing space.
            if (!TextUtils.isEmpty(data.getConstructionDistrict()) && !TextUtils.isEmpty(data.getCustomerAdd())) {
                tvAddress.setText(MessageFormat.format( "{0}/{1}" , data.getConstructionDistrict() , data.getCustomerAdd() ));
            } else {
                tvAddress.setText(MessageFormat.format("{0} {1}", data.getConstructionDistrict() , data.getCustomerAdd()));
            }
            tvTel.setText(data.getCustomerTel());
            // Both amounts arrive as strings and are parsed exactly. A non-numeric string makes
            // the BigDecimal constructor throw NumberFormatException. The row shows turnover minus
            // the received amount.
            BigDecimal turnover = new BigDecimal( data.getTurnover());
            BigDecimal receivableMoney = new BigDecimal(data.getReceivablesMoney());
            // The difference is rounded half-up to two decimals. For example, 100.5 - 20 gives
            // 80.50, while 1.005 - 0 gives 1.01.
            tvRecievebles.setText("¥" + turnover.subtract(receivableMoney).setScale(2, RoundingMode.HALF_UP).toPlainString());
            tvReason.setText(data.getRemarks());
        }
    }


    /**
     * A single handler for back, clear-search and the two header actions, chosen by view ID.
     */
    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.tv_right1,R.id.tv_right2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                // Clearing the text hides the clear icon through the text watcher, then reloads
                // the unfiltered list from offset 0.
                etSearch.setText("");
                onRefresh(null);
                break;
            case R.id.tv_right1:
                ArapAddActivity.start(getContext());
                break;
            case R.id.tv_right2:
                ArapStatisticsActivity.start(getContext());
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Appends the next page; the offset comes from the current list size.
        getList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing first resets the offset to 0 and empties the visible rows; without
        // notifyDataSetChanged the adapter would still report the old count.
        beanList.clear();
        adapter.notifyDataSetChanged();
        getList();
    }
}
