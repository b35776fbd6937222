/*
 * Builds one new receivable/payable record on a single screen. The user picks a customer, then
 * fills five lists (turnover, receivables, commission, referral and labor cost), and submits
 * everything in one request. Results come back to onActivityResult by request code, each carrying
 * one entry as a JSON string extra, and are appended or replaced by position. Both these results
 * and the delete confirmations then call refreshList, which recomputes the turnover total and
 * shows or hides each list's header. submit serializes the five lists with Gson, together with the
 * chosen customer id, the cached total and the remark.
 */
package com.norvovel.cavsmart.ui.arap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.ArapCommissionBean;
import com.norvovel.cavsmart.bean.ArapLaborCostBean;
import com.norvovel.cavsmart.bean.ArapReceivablesBean;
import com.norvovel.cavsmart.bean.ArapReferralBean;
import com.norvovel.cavsmart.bean.ArapTurnOverBean;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.CustomerListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.ui.common.SelectCustomActivity;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.view.MyAlertDialog;
import com.norvovel.cavsmart.view.RecycleViewDivider;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArapAddActivity extends BaseActivity {

    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ll_turnover_title)
    LinearLayout llTurnoverTitle;
    @BindView(R.id.recycler_turnover)
    RecyclerView recyclerTurnover;
    @BindView(R.id.tv_turnover_add)
    TextView tvTurnoverAdd;
    @BindView(R.id.ll_recievable_title)
    LinearLayout llRecievableTitle;
    @BindView(R.id.recycler_recievable)
    RecyclerView recyclerRecievable;
    @BindView(R.id.tv_recievable_add)
    TextView tvRecievableAdd;
    @BindView(R.id.ll_commission_title)
    LinearLayout llCommissionTitle;
    @BindView(R.id.recycler_commission)
    RecyclerView recyclerCommission;
    @BindView(R.id.tv_commission_add)
    TextView tvCommissionAdd;
    @BindView(R.id.ll_referral_title)
    LinearLayout llReferralTitle;
    @BindView(R.id.recycler_referral)
    RecyclerView recyclerReferral;
    @BindView(R.id.tv_referral_add)
    TextView tvReferralAdd;
    @BindView(R.id.ll_laborcost_title)
    LinearLayout llLaborcostTitle;
    @BindView(R.id.recycler_laborcost)
    RecyclerView recyclerLaborcost;
    @BindView(R.id.tv_laborcost_add)
    TextView tvLaborcostAdd;
    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * Each list instance is handed to its adapter in onCreate. Any add, set or remove here must be
     * followed by notifyDataSetChanged on that adapter and then refreshList.
     */
    List<ArapTurnOverBean> turnOverBeans;
    ArapGrid.ArapAdapter<ArapTurnOverBean> turnOverAdapter;
    List<ArapReceivablesBean> receivablesBeans;
    ArapGrid.ArapAdapter<ArapReceivablesBean> receivableAdapter;
    List<ArapCommissionBean> commissionBeans;
    ArapGrid.ArapAdapter<ArapCommissionBean> commissionAdapter;
    List<ArapReferralBean> referralBeans;
    ArapGrid.ArapAdapter<ArapReferralBean> referralArapAdapter;
    List<ArapLaborCostBean> laborCostBeans;
    ArapGrid.ArapAdapter<ArapLaborCostBean> laborCostArapAdapter;
    /**
     * Stays null until a customer result arrives in onActivityResult. It is then passed to the
     * turnover adapter, passed to the turnover add screen and sent on submit.
     */
    String customerId;
    /**
     * Sum of all turnover amounts at two decimals. Only refreshList recomputes it, and it is null
     * while the turnover list is empty.
     */
    String turnoverPrice;

    /**
     * Plain start with no extras; onCreate builds fresh empty lists, so the screen opens empty.
     */
    public static void start(Context cxt) {
        Intent intent = new Intent(cxt, ArapAddActivity.class);
        cxt.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("应收应付新建", R.layout.a_arap_add);
        // Must follow setContentWithTitle, because the recycler setup below uses the bound views.
        ButterKnife.bind(this);

        // Lists are created before the adapters because each adapter is built over these exact
        // instances.
        turnOverBeans = new ArrayList<>();
        receivablesBeans = new ArrayList<>();
        commissionBeans = new ArrayList<>();
        referralBeans = new ArrayList<>();
        laborCostBeans = new ArrayList<>();

        // The same ArapGrid adapter type serves all five lists. The lambda gets a bean and shows a
        // confirmation dialog, and only the sure button removes that bean.
        turnOverAdapter = new ArapGrid.ArapAdapter<>(true, turnOverBeans, bean -> {
            new MyAlertDialog.Builder(getContext())
                    .setTitle("确定要删除吗？")
                    .setSureClick(v1 -> {
                        // List.remove(Object) drops the first element equal to bean. refreshList
                        // then hides the header and clears the total if the list became empty.
                        turnOverBeans.remove(bean);
                        turnOverAdapter.notifyDataSetChanged();
                        refreshList();
                    })
                    .create()
                    .show();
        });
        // Same confirm-then-remove flow as turnover, but here refreshList only toggles this list's
        // header.
        receivableAdapter = new ArapGrid.ArapAdapter<>(true, receivablesBeans, bean -> {
            new MyAlertDialog.Builder(getContext())
                    .setTitle("确定要删除吗？")
                    .setSureClick(v1 -> {
                        receivablesBeans.remove(bean);
                        receivableAdapter.notifyDataSetChanged();
                        refreshList();
                    })
                    .create()
                    .show();
        });
        commissionAdapter = new ArapGrid.ArapAdapter<>(true, commissionBeans, bean -> {
            new MyAlertDialog.Builder(getContext())
                    .setTitle("确定要删除吗？")
                    .setSureClick(v1 -> {
                        commissionBeans.remove(bean);
                        commissionAdapter.notifyDataSetChanged();
                        refreshList();
                    })
                    .create()
                    .show();
        });
        referralArapAdapter = new ArapGrid.ArapAdapter<>(true, referralBeans, bean -> {
            new MyAlertDialog.Builder(getContext())
                    .setTitle("确定要删除吗？")
                    .setSureClick(v1 -> {
                        referralBeans.remove(bean);
                        referralArapAdapter.notifyDataSetChanged();
                        refreshList();
                    })
                    .create()
                    .show();
        });
        laborCostArapAdapter = new ArapGrid.ArapAdapter<>(true, laborCostBeans, bean -> {
            new MyAlertDialog.Builder(getContext())
                    .setTitle("确定要删除吗？")
                    .setSureClick(v1 -> {
                        laborCostBeans.remove(bean);
                        laborCostArapAdapter.notifyDataSetChanged();
                        refreshList();
                    })
                    .create()
                    .show();
        });

        // All five recyclers get the same vertical linear layout and the same divider decoration.
        recyclerTurnover.setAdapter(turnOverAdapter);
        recyclerTurnover.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerTurnover.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 4f, getContext().getResources().getColor(R.color.f7), 0));

        recyclerRecievable.setAdapter(receivableAdapter);
        recyclerRecievable.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerRecievable.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 4f, getContext().getResources().getColor(R.color.f7), 0));
        recyclerCommission.setAdapter(commissionAdapter);
        recyclerCommission.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerCommission.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 4f, getContext().getResources().getColor(R.color.f7), 0));
        recyclerReferral.setAdapter(referralArapAdapter);
        recyclerReferral.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerReferral.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 4f, getContext().getResources().getColor(R.color.f7), 0));
        recyclerLaborcost.setAdapter(laborCostArapAdapter);
        recyclerLaborcost.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerLaborcost.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 4f, getContext().getResources().getColor(R.color.f7), 0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with code 201 and non-null data are handled. The request code picks the
        // customer case or one of the five list cases, and any other code matches no case and is
        // ignored.
        if (resultCode == 201 && data != null) {
            switch (requestCode) {
                case 200:
                    // Extra key c carries the chosen customer. The label starts with the name and
                    // appends the district after a slash when it is non-empty.
                    CustomerListBean.CustomerDraftList serializableExtra = (CustomerListBean.CustomerDraftList) data.getSerializableExtra("c");
                    customerId = serializableExtra.getCustomer_id();
                    StringBuffer sb = new StringBuffer();
                    sb.append(serializableExtra.getCustomer_name());
                    if (!TextUtils.isEmpty(serializableExtra.getConstruction_district())) {
                        sb.append("/");
                        sb.append(serializableExtra.getConstruction_district());
                    }
                    // Address and phone are left out when the customer has that state name or a
                    // hide flag of 1, unless the user holds authority 46 or the record's authority
                    // is Y. Example: hide flag 1, no authority 46, authority N gives
                    // Name/District; the same customer with authority Y gives
                    // Name/District/Address/Phone.
                    if (
                                (serializableExtra.getCustomer_state_name().equals("潜在")
                                        || serializableExtra.getHide_customer_tel() == 1)
                                        && !AuthorityManager.hasAuth("46")
                                        && !serializableExtra.getAuthority().equals("Y")) {
                    } else {
                        if (!TextUtils.isEmpty(serializableExtra.getCustomer_add())) {
                            sb.append("/");
                            sb.append(serializableExtra.getCustomer_add());
                        }
                        if (!TextUtils.isEmpty(serializableExtra.getCustomer_tel())) {
                            sb.append("/");
                            sb.append(serializableExtra.getCustomer_tel());
                        }
                    }
                    tvCustomer.setText(sb.toString());

                    // Only the turnover adapter receives the customer id.
                    turnOverAdapter.setCustomerId(customerId);
                    break;
                // The position extra defaults to -1, which appends. Any other value replaces the
                // entry at that index, so it must lie within the current list size or set throws
                // IndexOutOfBoundsException.
                case 0x0c82:
                    String turnover = data.getStringExtra("turnover");
                    int position = data.getIntExtra("position", -1);
                    ILog.d(position + " - " + turnover);
                    // Gson builds a new bean from the JSON extra; refreshList later reads its
                    // turnover amount for the total.
                    ArapTurnOverBean arapTurnOverBean = new Gson().fromJson(turnover, ArapTurnOverBean.class);
                    if (position == -1) {
                        turnOverBeans.add(arapTurnOverBean);
                    } else {
                        turnOverBeans.set(position, arapTurnOverBean);
                    }
                    turnOverAdapter.notifyDataSetChanged();
                    refreshList();
                    break;
                // Receivable entry, using the same -1 append, otherwise replace rule under its own
                // extra name.
                case 0x0c83:
                    String recievable = data.getStringExtra("recievable");
                    int pos = data.getIntExtra("position", -1);
                    ILog.d(pos + " - " + recievable);
                    ArapReceivablesBean receivablesBean = new Gson().fromJson(recievable, ArapReceivablesBean.class);
                    if (pos == -1) {
                        receivablesBeans.add(receivablesBean);
                    } else {
                        receivablesBeans.set(pos, receivablesBean);
                    }
                    receivableAdapter.notifyDataSetChanged();
                    refreshList();
                    break;
                // Commission entry, with the same position rule as above.
                case 0x0c84:
                    String commission = data.getStringExtra("commission");
                    int commPos = data.getIntExtra("position", -1);
                    ILog.d(commPos + " - " + commission);
                    ArapCommissionBean commissionBean = new Gson().fromJson(commission, ArapCommissionBean.class);
                    if (commPos == -1) {
                        commissionBeans.add(commissionBean);
                    } else {
                        commissionBeans.set(commPos, commissionBean);
                    }
                    commissionAdapter.notifyDataSetChanged();
                    refreshList();
                    break;
                // Referral entry, with the same position rule as above.
                case 0x0c85:
                    String referral = data.getStringExtra("referral");
                    int referralPos = data.getIntExtra("position", -1);
                    ILog.d(referralPos + " - " + referral);
                    ArapReferralBean referralBean = new Gson().fromJson(referral, ArapReferralBean.class);
                    if (referralPos == -1) {
                        referralBeans.add(referralBean);
                    } else {
                        referralBeans.set(referralPos, referralBean);
                    }
                    referralArapAdapter.notifyDataSetChanged();
                    refreshList();
                    break;
                // Labor cost entry, with the same position rule as above.
                case 0x0c86:
                    String laborcost = data.getStringExtra("laborcost");
                    int labPos = data.getIntExtra("position", -1);
                    ILog.d(labPos + " - " + laborcost);
                    ArapLaborCostBean laborCostBean = new Gson().fromJson(laborcost, ArapLaborCostBean.class);
                    if (labPos == -1) {
                        laborCostBeans.add(laborCostBean);
                    } else {
                        laborCostBeans.set(labPos, laborCostBean);
                    }
                    laborCostArapAdapter.notifyDataSetChanged();
                    refreshList();
                    break;
            }
        }
    }

    /**
     * Must run after every change to any of the five lists, since it is the only place that
     * refreshes the total and the headers. Callers notify the adapters themselves beforehand.
     */
    private void refreshList() {
        //计算结转总额
        if (turnOverBeans != null && turnOverBeans.size() > 0) {
            llTurnoverTitle.setVisibility(View.VISIBLE);
            // Amounts are added as BigDecimal, then rounded HALF_UP to two decimals. Example:
            // amounts 12.5 and 3 sum to 15.5, setScale gives 15.50, and toPlainString keeps it out
            // of exponent notation, so the label reads ¥15.50.
            BigDecimal tPrice = new BigDecimal("0");
            for (int i = 0; i < turnOverBeans.size(); i++) {
                tPrice = tPrice.add(new BigDecimal(turnOverBeans.get(i).getTurnoverAmount()));
            }
            turnoverPrice = tPrice.setScale(2, RoundingMode.HALF_UP).toPlainString();
            tvTotal.setText("¥" + turnoverPrice);
        } else {
            // If the turnover list becomes empty, turnoverPrice and tvTotal are cleared.
            llTurnoverTitle.setVisibility(View.GONE);
            turnoverPrice = null;
            tvTotal.setText("");
        }

        // The other four lists only toggle their headers; none of them adds to a total.
        if (receivablesBeans != null && receivablesBeans.size() > 0) {
            llRecievableTitle.setVisibility(View.VISIBLE);
        } else {
            llRecievableTitle.setVisibility(View.GONE);
        }

        if (commissionBeans != null && commissionBeans.size() > 0) {
            llCommissionTitle.setVisibility(View.VISIBLE);
        } else {
            llCommissionTitle.setVisibility(View.GONE);
        }

        if (referralBeans != null && referralBeans.size() > 0) {
            llReferralTitle.setVisibility(View.VISIBLE);
        } else {
            llReferralTitle.setVisibility(View.GONE);
        }

        if (laborCostBeans != null && laborCostBeans.size() > 0) {
            llLaborcostTitle.setVisibility(View.VISIBLE);
        } else {
            llLaborcostTitle.setVisibility(View.GONE);
        }
    }

    /**
     * All seven clickable views route here through the binding class and are told apart by id.
     */
    @OnClick({R.id.tv_customer, R.id.tv_turnover_add, R.id.tv_recievable_add, R.id.tv_commission_add, R.id.tv_referral_add, R.id.tv_laborcost_add, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_customer:
                // 200 is the request code that onActivityResult matches for the customer result.
                SelectCustomActivity.launchForSelect(getContext(), 200);
                break;
            case R.id.tv_turnover_add:
                // Only the turnover add screen receives customerId, which is still null if no
                // customer has been chosen yet.
                ArapTurnoverActivity.startForAdd(getContext(), customerId);
                break;
            case R.id.tv_recievable_add:
                ArapRecievableActivity.startForAdd(getContext());
                break;
            case R.id.tv_commission_add:
                ArapCommisionActivity.startForAdd(getContext());
                break;
            case R.id.tv_referral_add:
                ArapReferralActivity.startForAdd(getContext());
                break;
            case R.id.tv_laborcost_add:
                ArapLaborcostActivity.startForAdd(getContext());
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Adds fields on top of the map from BSubscribe.getMap. customerId and turnoverPrice may be
     * null, which HashMap accepts, and empty lists serialize to [] with Gson. On success the
     * server message is shown and the screen closes. On failure only the error message is shown,
     * and all entered data stays on screen.
     */
    private void submit() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("customerId", customerId);
        map.put("turnover", turnoverPrice);
        String toJson = new Gson().toJson(turnOverBeans);
        ILog.d(toJson);
        map.put("turnoverListJson", toJson);
        String toJson1 = new Gson().toJson(receivablesBeans);
        ILog.d(toJson1);
        map.put("receivablesListJson", toJson1);
        map.put("payableCommissionListJson", new Gson().toJson(commissionBeans));
        map.put("referralCommissionListJson", new Gson().toJson(referralBeans));
        map.put("laborCostListJson", new Gson().toJson(laborCostBeans));
        // The remark is sent exactly as typed, including an empty string.
        map.put("remarks", etRemark.getText().toString());
        ILog.d(map);
        AccountSubscribe.saveReceivablePayable(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                IToast.show(response.getMsg());
                finish();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                IToast.show(errMsg);
            }
        });
    }
}
