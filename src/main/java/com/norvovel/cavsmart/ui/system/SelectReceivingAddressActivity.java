/*
 * Shows the user's receiving addresses in a pull-to-refresh list and ends with the picked one as
 * the activity result. getData fills the list on create, on a pull, on the notice view's retry and
 * on every restart, and each load replaces the contents of the list the adapter reads. The
 * adapter's click callback is the only place that sets RESULT_OK, so leaving by back returns the
 * default cancelled result.
 */
package com.norvovel.cavsmart.ui.system;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.ReceivListBean;
import com.norvovel.cavsmart.bean.ReceivingAddressListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one receiving address for a purchase order (OrderAddActivity) or an invoice
 * (OrderInvoiceActivity). The result comes back under request code 807 with the chosen
 * ReceivListBean.DataBean (id, name, mobile, address) as JSON in the "json" extra. "管理" in the
 * title opens ReceivingAddressActivity; the list reloads on return.
 */
public class SelectReceivingAddressActivity extends BaseActivity {

    /**
     * start always launches with this code, so callers match it in onActivityResult to recognise
     * the reply.
     */
    public static final int REQUEST_CODE = 807;

    SmartRefreshLayout refresh;
    RecyclerView recyclerView;
    NoticeViewHolder noticeHolder;
    List<ReceivListBean.DataBean> listBean = new ArrayList<>();
    ReceivingAddressActivity.AddressAdapter adapter;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SelectReceivingAddressActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("选择收货地址", R.layout.a_receiving_address);
        // Opens the management screen; changes made there reach this list through onRestart.
        setRightTitle("管理", R.color.theme_color, v -> ReceivingAddressActivity.start(getContext()));
        refresh = findViewById(R.id.refresh_receiving);
        recyclerView = findViewById(R.id.recycler_receiving);
        noticeHolder = new NoticeViewHolder(this, this::getData);
        refresh.setEnableRefresh(true);
        // Only pull-down reload is enabled, because the address list comes in one request with no
        // paging parameters.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout -> getData());
        // The adapter is given listBean itself, so getData must refill that same list in place
        // rather than assign a new one.
        adapter = new ReceivingAddressActivity.AddressAdapter(listBean, false, new ReceivingAddressActivity.OnAddressClick() {
            @Override
            public void click(ReceivListBean.DataBean bean) {
                Intent intent = new Intent();
                // The whole bean goes back as JSON, so the caller parses it back into
                // ReceivListBean.DataBean with Gson.
                intent.putExtra("json", new Gson().toJson(bean));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void edit(ReceivListBean.DataBean bean) {
            }

            @Override
            public void delete(ReceivListBean.DataBean bean) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext()));
        recyclerView.setAdapter(adapter);
        getData();
    }

    /**
     * Back from the address management screen: the addresses may have changed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getData();
    }

    void getData() {
        showLoading();
        UserSubscibe.receivingList(new OnCallbackListener<ReceivingAddressListBean>() {
            @Override
            public void onSuccess(ReceivingAddressListBean data) {
                hideLoading();
                // finishRefresh runs on both outcomes so the pull-down indicator never stays
                // spinning.
                refresh.finishRefresh();
                // Clearing before adding makes each load replace the rows, so repeated restarts do
                // not stack duplicates; a null data list leaves the list empty.
                listBean.clear();
                if (data.getData() != null) listBean.addAll(data.getData());
                adapter.notifyDataSetChanged();
                // State 2 when no address came back and 0 otherwise; onFault uses 1 and leaves the
                // previous rows in place.
                noticeHolder.setState(listBean.isEmpty() ? 2 : 0);
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                hideLoading();
                refresh.finishRefresh();
                noticeHolder.setState(1);
            }
        });
    }
}
