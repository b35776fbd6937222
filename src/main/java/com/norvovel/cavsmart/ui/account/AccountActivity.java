/*
 * Account management screen: it loads the business account summary and the payment order list when
 * created, and reloads both whenever a PayStatsEvent is delivered. Taps on the two summary labels
 * open full-screen explanation dialogs, and the other buttons open the detail, invoice and renewal
 * screens. PayOrderAdapter renders the orders, and each successful load swaps in a new adapter
 * instead of updating the old one.
 */
package com.norvovel.cavsmart.ui.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.AccountBean;
import com.norvovel.cavsmart.bean.PayOrderListBean;
import com.norvovel.cavsmart.bean.event.PayStatsEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.RecycleViewDivider;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 账户集合页
 */
public class AccountActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AccountActivity.class);
        context.startActivity(intent);
    }


    /**
     * Made visible and filled with the expiry date only once account data has loaded.
     */
    @BindView(R.id.tv_enddate)
    TextView tvEnddate;
    /**
     * Header of the order list, shown and hidden together with recyclerAccount.
     */
    @BindView(R.id.temp_tv)
    TextView tvTitleTemp;
    @BindView(R.id.tv_nodistri)
    TextView tvNodistri;
    @BindView(R.id.tv_nodistri_days)
    TextView tvNodistriDays;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_integral_num)
    TextView tvIntegralNum;
    @BindView(R.id.recycler_account)
    RecyclerView recyclerAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("账户管理", R.layout.a_account);
        // Binding must follow setContentWithTitle because it looks up views in the content that
        // was just set. Both loads run after binding because their callbacks write to the bound
        // fields.
        ButterKnife.bind(this);
        recyclerAccount.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerAccount.addItemDecoration(new RecycleViewDivider(getContext()));
        getData();
        getPayList();
    }

    /**
     * Builds a dialog from v_dialog_account_distri that fills the whole window, and tv_finish or
     * cancelling closes it.
     */
    private void showDistriDialog() {
        Dialog dialog = new Dialog(getContext());
        View view = View.inflate(getContext(), R.layout.v_dialog_account_distri, null);
        view.findViewById(R.id.tv_finish).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setContentView(view);
        dialog.setCancelable(true);// 点击Dialog外部消失
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Clearing the decor padding lets the MATCH_PARENT size below reach the edges of the
        // screen.
        window.getDecorView().setPadding(0, 0, 0, 0);//消除边距
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // ARGB color, a semi-transparent black backdrop behind the dialog content.
        window.getDecorView().setBackgroundColor(0x88000000);
        dialog.show();
    }

    /**
     * Requests account info with the common base parameters. On success it fills the points
     * balance, the unallocated balance and the expiry date. On failure the views keep whatever
     * they already showed.
     */
    private void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        AccountSubscribe.getBusinessInfo(map, new OnCallbackListener<AccountBean>() {
            @Override
            public void onSuccess(AccountBean data) {
                tvIntegralNum.setText(data.getData().getAccumulatedPointsBalance());
                tvNodistriDays.setText(data.getData().getUnallocatedBalance());
                tvEnddate.setVisibility(View.VISIBLE);
                tvEnddate.setText("到期日期：" + data.getData().getValidEndDate());
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {

            }
        });
    }


    /**
     * MAIN_ORDERED queues the event to the main thread even when it is posted from there, so both
     * reloads and their view updates run on the UI thread after the posting call returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void payState(PayStatsEvent payStatsEvent) {
        getData();
        getPayList();
    }


    /**
     * Fetches up to 999 orders from offset 0 in one request, so this screen does no paging.
     */
    private void getPayList() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("limit", "999");
        map.put("offset", "0");
        AccountSubscribe.queryOrder(map, new OnCallbackListener<PayOrderListBean>() {
            @Override
            public void onSuccess(PayOrderListBean data) {
                // A null or empty list hides both the header and the list; any earlier adapter
                // stays attached but hidden.
                if (data.getData() != null && data.getData().size() > 0) {
                    // A fresh adapter per load replaces the old rows wholesale and resets the
                    // scroll position.
                    recyclerAccount.setAdapter(new PayOrderAdapter(data.getData()));
                    recyclerAccount.setVisibility(View.VISIBLE);
                    tvTitleTemp.setVisibility(View.VISIBLE);
                } else {
                    tvTitleTemp.setVisibility(View.GONE);
                    recyclerAccount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {

            }
        });
    }


    /**
     * Built the same way as showDistriDialog, but from the v_dialog_account_integral layout.
     */
    private void showIntegralDialog() {
        Dialog dialog = new Dialog(getContext());
        View view = View.inflate(getContext(), R.layout.v_dialog_account_integral, null);
        view.findViewById(R.id.tv_finish).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setContentView(view);
        dialog.setCancelable(true);// 点击Dialog外部消失
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);//消除边距
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.getDecorView().setBackgroundColor(0x88000000);
        dialog.show();
    }

    /**
     * One handler serves six ids: the two summary labels open dialogs in place, and the four other
     * views start other activities.
     */
    @OnClick({R.id.tv_nodistri, R.id.tv_integral, R.id.tv_nodistri_info, R.id.tv_integral_info, R.id.tv_renew, R.id.tv_invoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_nodistri:
                showDistriDialog();
                break;
            case R.id.tv_integral:
                showIntegralDialog();
                break;
            case R.id.tv_nodistri_info:
                DaysDetailedListActivity.start(getContext());
                break;
            case R.id.tv_integral_info:
                IntegalDetailedListActivity.start(getContext());
                break;
            case R.id.tv_invoice:
                InvoiceActivity.start(getContext());
                break;
            case R.id.tv_renew:
                PayActivity.start(getContext());
                break;
        }
    }


    /**
     * Keeps the list reference it is given and never changes it, since getPayList creates a new
     * adapter for each load.
     */
    public class PayOrderAdapter extends RecyclerView.Adapter<PayOrderAdapter.OrderHolder> {
        List<PayOrderListBean.DataBean> dataListBeans;

        public PayOrderAdapter(List<PayOrderListBean.DataBean> dataListBeans) {
            this.dataListBeans = dataListBeans;
        }

        @NonNull
        @Override
        public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the parent but without attaching, so the RecyclerView adds the row
            // itself and the parent's layout params apply.
            return new OrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integal, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
            holder.setData(dataListBeans.get(position));
        }

        @Override
        public int getItemCount() {
            return dataListBeans.size();
        }

        class OrderHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_date)
            TextView tvDate;
            @BindView(R.id.tv_price)
            TextView tvPrice;

            public OrderHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void setData(PayOrderListBean.DataBean data) {
                // Pay order type 1 shows 会员续费 and any other type shows 人员扩充. When the nested order
                // is null the title is left unchanged.
                if (data.getBusinessPayOrderFb() != null) {
                    tvTitle.setText(data.getBusinessPayOrderFb().getPayOrderType() == 1 ? "会员续费" : "人员扩充");
                }
                // The update time goes through TimeFormat.getWholeData before display.
                tvDate.setText(TimeFormat.getWholeData(data.getUpdateTime()));
                tvPrice.setText(data.showOrderMoney());
            }
        }
    }
}
