/*
 * Shows a paged cash-journal list. Each request asks the server for up to ten entries, starting at
 * the number of entries already held. The results are appended to one list that the RecyclerView
 * adapter shares, and then the list is redrawn. Pull-to-refresh and a delivered BillAddEvent clear
 * that list before fetching, so paging restarts at zero, while load-more fetches the next page.
 * Each row shows the date and the income, expenses and total as ¥ amounts with two decimals, and
 * tapping a row opens that entry's detail screen with its id and date.
 */
package com.norvovel.cavsmart.ui.cashbill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BillListBean;
import com.norvovel.cavsmart.bean.event.BillAddEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.OnnClickListener;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillListActivity extends BaseActivity
        implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.recycler_bill)
    RecyclerView recyclerBill;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * This is the same list instance the adapter holds, so clearing or appending here changes what
     * the adapter draws after notifyDataSetChanged.
     */
    List<BillListBean.DataBean> beans;
    BillAdapter adapter;
    NoticeViewHolder noticeHolder;

    public static void start(Context context) {
        Intent intent = new Intent(context, BillListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("现金日记账", R.layout.a_bill_list);
        ButterKnife.bind(this);
        // The notice holder's retry action reruns the same paged fetch, which continues from the
        // current list size.
        noticeHolder = new NoticeViewHolder(this, () -> getList());
        recyclerBill.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        beans = new ArrayList<>();
        adapter = new BillAdapter(beans);
        recyclerBill.setAdapter(adapter);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("统计");
        setTextColor(tvTitleRight,R.color.theme_color);
        tvTitleRight.setOnClickListener(view -> BillStatisticsActivity.start(getContext()));
        getList();
    }

    /**
     * Fetches one page and appends it. The offset is the current list size, so with 20 rows held
     * the request sends start 20 and pageSize 10. Both the refresh and load-more indicators are
     * stopped on success and on failure, whichever of them started the call.
     */
    private void getList() {
        HashMap<String, String> stringStringHashMap = BSubscribe.getMap();
        stringStringHashMap.put("start", beans.size() + "");
        stringStringHashMap.put("pageSize", "10");
        AccountSubscribe.accountdayList(stringStringHashMap, new OnCallbackListener<BillListBean>() {
            @Override
            public void onSuccess(BillListBean bean) {
                // Appends rather than replaces, because onRefresh has already emptied the list
                // when a fresh first page is wanted.
                beans.addAll(bean.getData());
                adapter.notifyDataSetChanged();
                refresh.finishLoadMore();
                refresh.finishRefresh();
                // An empty list after the append selects a different notice state than a non-empty
                // one, and a fault sets yet another state.
                if (beans.size() == 0) {
                    noticeHolder.setState(2);
                } else {
                    noticeHolder.setState(0);
                }
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                IToast.show(errorMsg);
                noticeHolder.setState(1);
                refresh.finishLoadMore();
                refresh.finishRefresh();
            }
        });

    }

    @OnClick(R.id.bt_add)
    public void onViewClicked() {
        BillAddActivity.start(getContext());
    }


    class BillAdapter extends RecyclerView.Adapter<BillHolder> {

        List<BillListBean.DataBean> beans;

        public BillAdapter(List<BillListBean.DataBean> beans) {
            this.beans = beans;
        }

        @Override
        public BillHolder onCreateViewHolder(ViewGroup p, int vt) {
            BillHolder holder = new BillHolder(LayoutInflater.from(p.getContext())
                    .inflate(R.layout.item_billlist, p, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(BillHolder vh, int p) {
            BillListBean.DataBean bean = beans.get(p);
            vh.setData(bean);

        }

        @Override
        public int getItemCount() {
            return beans.size();
        }
    }

    static class BillHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_getmoney)
        TextView tvGetmoney;
        @BindView(R.id.tv_paymoney)
        TextView tvPaymoney;
        @BindView(R.id.tv_savemoney)
        TextView tvSavemoney;

        public BillHolder(View iv) {
            super(iv);
            ButterKnife.bind(this, iv);
        }

        /**
         * Builds a ¥ amount with exactly two decimals, truncating extra digits rather than
         * rounding. For example, "12.5" gives "¥12.50", "3.456" gives "¥3.45", and "40" gives
         * "¥40.00". The ¥ sign and the decimals are sized 12dp and the whole part 16dp. The
         * argument must be non-null, since split is called on it directly.
         */
        public Spannable setPriceSpan(String priceString) {
            String[] split = priceString.split("\\.");
            String zong = split[0];
            String xiao;
            if (split.length > 1) {
                if (split[1].length() == 1) {
                    xiao = "." + split[1] +"0";
                } else if (split[1].length() > 1) {
                    xiao = "." + split[1].substring(0, 2);
                } else {
                    xiao = ".00";
                }
            } else {
                xiao = ".00";
            }
            priceString = "¥" + zong + xiao;
            Spannable text = new SpannableString(priceString);
            // The span ranges follow the built string. For "¥12.50", indices 0 to 1 cover the
            // sign, 1 to 3 the whole part, and 3 to 6 the decimals.
            text.setSpan(new AbsoluteSizeSpan(12, true), 0, "¥".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            text.setSpan(new AbsoluteSizeSpan(16, true), "¥".length(), zong.length() + "¥".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            text.setSpan(new AbsoluteSizeSpan(12, true), "¥".length() + zong.length(), priceString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            return text;
        }

        void setData(BillListBean.DataBean bean) {
            tvDate.setText(TimeFormat.getData(bean.getAccount_date()));
            tvGetmoney.setText(setPriceSpan(bean.getIncome()));
            tvPaymoney.setText(setPriceSpan(bean.getExpenses()));
            tvSavemoney.setText(setPriceSpan(bean.getTotalStr()));
            // A new listener is set on every bind because holders are recycled. It captures this
            // row's bean, so a tap opens the entry currently shown.
            itemView.setOnClickListener(new OnnClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    BillInfoActivity.start(itemView.getContext(), bean.getId(), bean.getAccount_date());
                }
            });
        }
    }

    /**
     * Any delivered BillAddEvent reloads the list from the first page on the main thread, in
     * posting order. onRefresh does not read the null layout argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void updataNum(BillAddEvent event) {
        onRefresh(null);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing and notifying before the fetch makes getList send offset zero and empties the
        // screen while the first page loads.
        beans.clear();
        adapter.notifyDataSetChanged();
        getList();

    }
}
