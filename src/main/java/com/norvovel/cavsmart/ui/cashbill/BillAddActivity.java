/*
 * Lets the user record one cash-book entry (income or expense, amount, date, account, optional
 * customer and a reason) and saves it through AccountSubscribe.accountDetailSave. The account list
 * is fetched again on every onResume, and any current choice is matched again by account id
 * against the new list. The customer comes back from SelectCustomActivity through
 * onActivityResult, which sets customerId and a summary label. The form is read only when the add
 * button calls updata. It checks the fields in a fixed order, posts a BillAddEvent on success and
 * then closes the screen.
 */
package com.norvovel.cavsmart.ui.cashbill;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.BillAccountListBean;
import com.norvovel.cavsmart.bean.CustomerListBean;
import com.norvovel.cavsmart.bean.event.BillAddEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.ui.common.SelectCustomActivity;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.CustomSelectDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BillAddActivity extends BaseActivity {
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.tv_in)
    TextView tvIn;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_account_manager)
    TextView tvAccountManager;
    private String customerId;
    /**
     * Takes no extras, so the only preset values are the date set in onCreate and the default of
     * isOut.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BillAddActivity.class);
        context.startActivity(intent);
    }
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.et_reason)
    EditText etReason;

    /**
     * Sent as the income field; only the tv_out and tv_in clicks change it.
     */
    private String isOut = "1";//0支出，1收入

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("记账", R.layout.a_bill_add);
        ButterKnife.bind(this);
        // updata sends this label's text unchanged as account_date, so the shown date is the
        // stored date.
        tvDate.setText(TimeFormat.getData(System.currentTimeMillis()));
        // Limits what can be typed into the amount; updata still checks the final text before
        // sending.
        etPrice.setFilters(new InputFilter[]{Lazy.createPriceInputFilter()});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate picks up accounts changed in BillAccountActivity
        // once the user comes back.
        getAccountList();
    }

    /**
     * Single handler for the clickable views; each direction toggle sets isOut and restyles both
     * labels, so only the chosen one looks selected.
     */
    @OnClick({R.id.bt_add, R.id.tv_account, R.id.tv_account_manager, R.id.tv_date,R.id.tv_out, R.id.tv_in,R.id.tv_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_out:
                isOut = "0";
                setDrawable(tvOut, true);
                setDrawable(tvIn, false);
                break;
            case R.id.tv_in:
                isOut = "1";
                setDrawable(tvOut, false);
                setDrawable(tvIn, true);
                break;
            case R.id.tv_customer:
                // Request code 200 is the one onActivityResult matches to read the chosen
                // customer.
                SelectCustomActivity.launchForSelect(getContext(),200);
                break;
            case R.id.bt_add:
                // Passes an empty string as the record's id field.
                updata("");
                break;
            case R.id.tv_account:
                // Nothing happens until getAccountList has succeeded at least once.
                if (accountList != null) {
                    // The dialog is built once and reused; its callback stores the pick in
                    // selAccount and shows the account name.
                    if (dialog == null) {
                        dialog = new CustomSelectDialog<>(getContext(), false,
                                "请选择账户", accountList, data -> {
                                    selAccount = data;
                                    tvAccount.setText(data.getAccount_name());
                                });
                    }
                    // The data is set again on each open because getAccountList replaces
                    // accountList on every resume, and the current choice is marked.
                    dialog.setData(accountList);
                    dialog.setSelected(selAccount);
                    dialog.show();
                }

                break;
            case R.id.tv_account_manager:
                BillAccountActivity.start(getContext());
                break;
        }
    }


    /**
     * Stops at the first failed check and shows a toast: empty amount, an amount of exactly "0" or
     * "0.", a trailing dot or a lone minus sign, empty reason, no account. For example "12.5"
     * passes, "12." fails the format check, and "0." fails earlier, at the zero check. Only then
     * is the request built; customerId is whatever onActivityResult last stored.
     */
    void updata(String id) {
        if (etPrice.getText().length() == 0) {
            IToast.show("请填写金额");
            return;
        }

        if (etPrice.getText().toString().equals("0") || etPrice.getText().toString().equals("0.")) {
            IToast.show("请填写大于0的金额");
            return;
        }
        if (etPrice.getText().toString().endsWith(".")  || "-".equals(etPrice.getText().toString()) ) {
            IToast.show("数据格式不正确");
            return;
        }
        if (etReason.getText().length() == 0) {
            IToast.show("请填写记账事由");
            return;
        }
        if (selAccount == null) {
            IToast.show("请选择账户");
            return;
        }

        // Starts from the base map of BSubscribe and adds the entry fields under their request
        // parameter names.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("id", id);
        map.put("income", isOut);
        map.put("money_number", etPrice.getText().toString());
        map.put("account_capital_id", selAccount.getAccount_capital_id());
        map.put("account_date", tvDate.getText().toString());
        map.put("customerId", customerId);
        map.put("remarks", etReason.getText().toString());
        AccountSubscribe.accountDetailSave(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                IToast.show("添加成功");
                // Listeners for BillAddEvent on the default bus are told before this screen
                // finishes.
                EventBus.getDefault().post(new BillAddEvent());
                finish();
            }

            @Override
            public void onFault(int code, String msg) {
                IToast.show(msg);
            }
        });
    }

    private List<BillAccountListBean.DataBean> accountList;

    /**
     * Requests accounts from offset 0 with a page size of 999, so the list comes in one request
     * with no paging.
     */
    void getAccountList() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("start", "0");
        map.put("pageSize", "999");
        AccountSubscribe.accountCapitalList(map, new OnCallbackListener<BillAccountListBean>() {
            @Override
            public void onSuccess(BillAccountListBean data) {
                accountList = data.getData();
                // The old choice points into the previous list, so it is cleared and looked up
                // again by account_capital_id. If that account is gone, selAccount stays null, the
                // label stays empty, and updata asks for an account again.
                if (selAccount != null) {
                    String id = selAccount.getAccount_capital_id();
                    selAccount = null;
                    tvAccount.setText("");
                    for (int i = 0; i < accountList.size(); i++) {
                        if (id.equals(accountList.get(i).getAccount_capital_id())) {
                            selAccount = accountList.get(i);
                            tvAccount.setText(selAccount.getAccount_name());
                        }
                    }
                }
            }

            @Override
            public void onFault(int code, String msg) {

            }
        });

    }

    CustomSelectDialog<BillAccountListBean.DataBean> dialog;
    private BillAccountListBean.DataBean selAccount;

    /**
     * Shows a direction label as selected (b true) or not by swapping its left icon and its text
     * colour.
     */
    private void setDrawable(TextView tv, boolean b) {
        Drawable drawable = getResources().getDrawable(
                b ? R.mipmap.xzbq : R.mipmap.wxzbq);
        // setCompoundDrawables draws with the bounds of the drawable itself, so they are set to
        // its minimum size first; without them the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null); //设置左图标
        setTextColor(tv, b ? R.color.theme_color : R.color.black2);
    }

    /**
     * Acts only when the result code is 201 and the request was the customer pick (200) with data
     * present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ILog.d("222");
        if (resultCode != 201) {
            return;
        }
        switch (requestCode) {
            case 200:
                if (data == null) {
                    return;
                }
                ILog.d("333");
                CustomerListBean.CustomerDraftList c = (CustomerListBean.CustomerDraftList) data.getSerializableExtra("c");
                customerId = c.getCustomer_id();
                // The label is built from name, district, address and phone, joined with "/" and
                // skipping empty parts. Address and phone are left out when the state name is "潜在"
                // or hide_customer_tel is 1, unless the user has the "46" authority or the
                // customer's authority is "Y". Example: name A, no district, address B, phone C
                // and a visible customer give "A/B/C".
                StringBuilder sb = new StringBuilder();
                sb.append(c.getCustomer_name());
                if (!TextUtils.isEmpty(c.getConstruction_district())) {
                    sb.append("/").append(c.getConstruction_district());
                }

                if (c.getCustomer_state_name().equals("潜在") || c.getHide_customer_tel() == 1) {
                    if (AuthorityManager.hasAuth("46") || ( c.getAuthority().equals("Y"))) {
                        if (!TextUtils.isEmpty(c.getCustomer_add())) {
                            sb.append("/").append(c.getCustomer_add());
                        }
                        if (!TextUtils.isEmpty(c.getCustomer_tel())) {
                            sb.append("/").append(c.getCustomer_tel());
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(c.getCustomer_add())) {
                        sb.append("/").append(c.getCustomer_add());
                    }
                    if (!TextUtils.isEmpty(c.getCustomer_tel())) {
                        sb.append("/").append(c.getCustomer_tel());
                    }
                }
                tvCustomer.setText(sb.toString());
                break;
            default:
        }
    }

    @BindView(R.id.tv_customer)
    TextView tvCustomer;

}
