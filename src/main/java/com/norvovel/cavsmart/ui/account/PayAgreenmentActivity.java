/*
 * Shows a service agreement screen whose two parties' business names, phone numbers and one
 * address are filled in from a single business-info request. start() launches it, and onCreate
 * sets the titled layout and binds the views before getData() fires the request. The success
 * callback writes into those bound fields, so binding must come first.
 */
package com.norvovel.cavsmart.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.AccountBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;

public class PayAgreenmentActivity extends BaseActivity {
    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, PayAgreenmentActivity.class));
    }

    @BindView(R.id.tv_acompany)
    TextView tvAcompany;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_bcompany)
    TextView tvBcompany;
    @BindView(R.id.tv_bphone)
    TextView tvBphone;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("收费服务协议",R.layout.a_pay_agreement);
        // Must run before getData(), since the callback writes into these view fields.
        ButterKnife.bind(this);
        getData();
    }

    private void getData(){
        // Sends an empty-argument map from BSubscribe.getMap() and needs nothing from the screen.
        // On failure nothing is shown.
        AccountSubscribe.getBusinessInfo(BSubscribe.getMap(), new OnCallbackListener<AccountBean>() {
            @Override
            public void onSuccess(AccountBean t) {
                // The first party's name and phone come from getData().
                tvAcompany.setText(t.getData().getBusinessName());
                tvPhone.setText(t.getData().getRegisterTel());

                // The address and the second party's name and phone come from getData2().
                tvAddress.setText(t.getData2().getAddress());
                tvBcompany.setText(t.getData2().getBusinessName());
                tvBphone.setText(t.getData2().getRegisterTel());
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {

            }
        });
    }
}
