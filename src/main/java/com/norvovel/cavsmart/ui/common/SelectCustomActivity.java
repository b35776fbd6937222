/*
 * Shows a searchable, paged list of customers and lets the user either pick one or open its
 * details. The int "type" extra picks the source: 0 gives regular customers, 1 gives public
 * customers and 2 gives reminder customers. The same list and page calls are used for all three.
 * All fetched rows are appended to customerDraftList, which CustomerAdapter also displays, and its
 * size is the paging offset. Each new search, refresh, retry or state filter therefore clears that
 * list before fetching, so paging restarts at zero. The "isSelect" extra decides whether a tapped
 * row is returned to the caller or opened.
 */
package com.norvovel.cavsmart.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.CustomerListBean;
import com.norvovel.cavsmart.bean.event.UpdateCustomerEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
import com.norvovel.cavsmart.ui.customer.AddCustomerActivity;
import com.norvovel.cavsmart.ui.customer.CustomerInfoActivity;
import com.norvovel.cavsmart.ui.home.customer.CustomerAdapter;
import com.norvovel.cavsmart.utils.IToast;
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

public class SelectCustomActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, NoticeViewHolder.OnNoNetListener, CustomerAdapter.OnSelectCListener {
    @BindView(R.id.rl_customer_search_black)
    RelativeLayout rlBack;
    @BindView(R.id.recyler_customer_search)
    RecyclerView recyclerSearch;
    @BindView(R.id.recycler_customer_search)
    RecyclerView recyclerCustomer;
    @BindView(R.id.refresh_customer_search)
    SmartRefreshLayout refreshCustomer;
    @BindView(R.id.tv_customer_search_type)
    TextView tvCustomerSearchType;
    @BindView(R.id.et_customer_search_str)
    EditText etCustomerSearchStr;

    /**
     * Backing list shared with CustomerAdapter, so every change must be followed by
     * notifyDataSetChanged; its size is also sent as the "start" offset of the next page.
     */
    private List<CustomerListBean.CustomerDraftList> customerDraftList = new ArrayList<>();
    private CustomerAdapter adapter;
    /**
     * Current state filter taken from CustomTypeAdapter.typesV; it starts empty, the value paired
     * with the first type label.
     */
    private String customer_state_id = "";
    private int type;
    NoticeViewHolder noticeholder;

    /**
     * Starts the screen for a result; no "type" extra is set, so onCreate reads the default 0 and
     * the regular customer list is searched.
     */
    public static void launchForSelect(Activity context, int requestCode) {
        Intent in = new Intent(context, SelectCustomActivity.class);
        in.putExtra("isSelect", true);
        context.startActivityForResult(in, requestCode);
    }

    public static void launch(Context context, int type) {
        Intent in = new Intent(context, SelectCustomActivity.class);
        in.putExtra("isSelect", false);
        in.putExtra("type", type);
        context.startActivity(in);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the flag is already set while the base class's
        // onCreate runs.
        isShowKeyboard = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_customer_search);
        type = getIntent().getIntExtra("type", 0);
        // Binding must follow setContentView so the annotated views exist; the fields below are
        // null until this call.
        ButterKnife.bind(this);
        // The hint follows the type; 0 and 1 have their own hints and any other value gets the
        // third.
        if (type == 0) {
            etCustomerSearchStr.setHint("请输入要搜索的客户");
        } else if (type == 1) {
            etCustomerSearchStr.setHint("请输入要搜索的公海客户");
        } else {
            etCustomerSearchStr.setHint("请输入要搜索的服务提醒");
        }
        findViewById(R.id.iv_customer_search_back).setOnClickListener((a) -> finish());
        findViewById(R.id.tv_customer_search_add).setOnClickListener((a) -> AddCustomerActivity.start(getContext()));
        noticeholder = new NoticeViewHolder(this, this);
        refreshCustomer.setEnableLoadMore(true);
        refreshCustomer.setEnableRefresh(true);
        refreshCustomer.setOnRefreshListener(this);
        refreshCustomer.setOnLoadMoreListener(this);
        adapter = new CustomerAdapter(customerDraftList);
        adapter.setOnSelectC(this);
        recyclerCustomer.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerSearch.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerCustomer.setAdapter(adapter);
        etCustomerSearchStr.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(etCustomerSearchStr);
                // A new search clears loaded rows so the request starts at offset 0, and
                // re-enables load-more in case a short page had disabled it.
                customerDraftList.clear();
                adapter.notifyDataSetChanged();
                refreshCustomer.setEnableLoadMore(true);
                getCostomerList();
                return true;
            }
            return false;
        });
        // The type label opens the overlay holding the state list, and tapping the overlay closes
        // it again.
        tvCustomerSearchType.setOnClickListener((a) -> rlBack.setVisibility(View.VISIBLE));
        rlBack.setOnClickListener((a) -> rlBack.setVisibility(View.GONE));
        recyclerSearch.setAdapter(new CustomTypeAdapter());
        getCostomerList();
    }

    /**
     * Any customer update event reloads the list from the first page on the main thread; onRefresh
     * ignores its argument, so null is passed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void authorityUpdata(UpdateCustomerEvent message) {
        onRefresh(null);
    }

    private void getCostomerList() {
        // Only types 0, 1 and 2 trigger a request; for any other value nothing is fetched.
        switch (type) {
            case 0:
                getCostomer();
                break;
            case 1:
                getPublicCustomer();
                break;
            case 2:
                getNoticeCustomer();
                break;
        }
    }

    private void getCostomer() {
        HashMap map = BSubscribe.getMap();
        // Offset equals rows already loaded; with 20 rows shown, the next page is requested with
        // start "20" and up to 10 rows.
        map.put("start", customerDraftList.size() + "");
        map.put("pageSize", "10");
        map.put("searchStr", etCustomerSearchStr.getText().toString());
        map.put("customer_state_id", customer_state_id);
        CustomerSubscribe.selCustomerList(map, new OnCallbackListener<CustomerListBean>() {
            @Override
            public void onSuccess(CustomerListBean params) {
                // The page is appended, not replaced; callers that want a fresh list clear it
                // first.
                customerDraftList.addAll(params.getCustomerList());
                adapter.notifyDataSetChanged();
                refreshCustomer.finishLoadMore();
                refreshCustomer.finishRefresh();
                // Notice state 2 is chosen when nothing has loaded at all, and 0 otherwise; state
                // 1 is used only on failure.
                if (customerDraftList.size() == 0) {
                    noticeholder.setState(2);
                } else {
                    noticeholder.setState(0);
                }
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                // Both refresh and load-more spinners are finished on failure too, so the layout
                // never stays stuck in a loading state.
                noticeholder.setState(1);
                refreshCustomer.finishLoadMore();
                refreshCustomer.finishRefresh();
            }
        });
    }

    private void getPublicCustomer() {
        HashMap map = BSubscribe.getMap();
        map.put("start", customerDraftList.size() + "");
        map.put("pageSize", "10");
        map.put("searchStr", etCustomerSearchStr.getText().toString());
        map.put("customer_state_id", customer_state_id);
        CustomerSubscribe.getPublicCustomerList(map, new OnCallbackListener<CustomerListBean>() {

            @Override
            public void onSuccess(CustomerListBean o) {
                customerDraftList.addAll(o.getPublicCustomerList());
                adapter.notifyDataSetChanged();
                refreshCustomer.finishLoadMore();
                refreshCustomer.finishRefresh();
                if (customerDraftList.size() == 0) {
                    noticeholder.setState(2);
                } else {
                    noticeholder.setState(0);
                }
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                // This variant alone also shows the server's error message.
                IToast.show(errMsg);
                noticeholder.setState(1);
                refreshCustomer.finishLoadMore();
                refreshCustomer.finishRefresh();
            }
        });
    }

    private void getNoticeCustomer() {
        HashMap map = BSubscribe.getMap();
        map.put("start", customerDraftList.size() + "");
        // The reminder request uses its own parameter names for the page size, search text and
        // state filter, while the paging rule stays the same.
        map.put("limit", "10");
        map.put("likeifStr", etCustomerSearchStr.getText().toString());
        map.put("state", customer_state_id);
        CustomerSubscribe.getUndoRemindCustomers(map, new OnCallbackListener<CustomerListBean>() {
            @Override
            public void onSuccess(CustomerListBean o) {
                customerDraftList.addAll(o.getData());
                adapter.notifyDataSetChanged();
                refreshCustomer.finishLoadMore();
                refreshCustomer.finishRefresh();
                if (customerDraftList.size() == 0) {
                    noticeholder.setState(2);
                } else {
                    noticeholder.setState(0);
                }
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                noticeholder.setState(1);
                refreshCustomer.finishLoadMore();
                refreshCustomer.finishRefresh();
            }
        });
    }

    /**
     * Worked case: with 20 rows, 20 % 10 == 0, so another page is fetched. With 23 rows, a toast
     * is shown and load-more is switched off until a search or refresh turns it back on. When the
     * last page holds exactly 10 rows, one more request is made and it adds nothing.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A partial page (not a multiple of 10) means there is nothing more to load
        if (customerDraftList == null || customerDraftList.size() % 10 == 0) {
            getCostomerList();
            return;
        }
        IToast.show(getResources().getString(R.string.notice_nomore));
        refreshLayout.setEnableLoadMore(false);
        refreshCustomer.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        customerDraftList.clear();
        adapter.notifyDataSetChanged();
        refreshCustomer.setEnableLoadMore(true);
        getCostomerList();
    }

    @Override
    public void tryAgain() {
        customerDraftList.clear();
        adapter.notifyDataSetChanged();
        getCostomerList();
    }

    @Override
    public void getOne(int position) {
        // In select mode the launching intent is reused as the result data, carrying the chosen
        // row under "c" with result code 201.
        if (getIntent().getBooleanExtra("isSelect", false)) {
            Intent i = getIntent();
            i.putExtra("c", customerDraftList.get(position));
            setResult(201, i);
            finish();
        } else {
            CustomerInfoActivity.start(getContext(), customerDraftList.get(position).getCustomer_id());
        }
    }

    /**
     * Lists the state filters. types and typesV are parallel lists, so the label at index i sends
     * the value at index i as customer_state_id.
     */
    class CustomTypeAdapter extends RecyclerView.Adapter<CustomTypeAdapter.CustomType> {
        List<String> types = new ArrayList<>();
        List<String> typesV;

        public CustomTypeAdapter() {
            types.add("全部");
            types.add("潜在");
            types.add("闲置");
            types.add("成交");
            types.add("完工");
            typesV = new ArrayList<>();
            typesV.add("");
            typesV.add("1");
            typesV.add("2");
            typesV.add("3");
            typesV.add("4");
        }

        @Override
        public CustomType onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the item layout's own layout parameters are not
            // applied.
            return new CustomType(View.inflate(parent.getContext(), R.layout.item_view_customer_type, null));
        }

        @Override
        public void onBindViewHolder(@NonNull CustomType holder, int position) {
            holder.tv.setText(types.get(position));
            // Highlights the row whose value matches the current filter; the first row matches the
            // initial empty filter.
            if (typesV.get(position).equals(customer_state_id)) {
                holder.tv.setBackgroundColor(0xffF9F9F9);
            } else {
                holder.tv.setBackgroundColor(0xffFFFFFF);
            }
            // A tap stores the new filter, then reloads from offset 0 so it takes effect, updates
            // the label and closes the overlay. The final rebind moves the highlight to the new
            // row.
            holder.tv.setOnClickListener((a) -> {
                customer_state_id = typesV.get(position);
                onRefresh(null);
                tvCustomerSearchType.setText(types.get(position));
                rlBack.setVisibility(View.GONE);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return types.size();
        }

        class CustomType extends RecyclerView.ViewHolder {
            TextView tv;

            public CustomType(@NonNull View itemView) {
                super(itemView);
                tv = itemView.findViewById(R.id.tv_item_customer_type);
            }
        }
    }
}
