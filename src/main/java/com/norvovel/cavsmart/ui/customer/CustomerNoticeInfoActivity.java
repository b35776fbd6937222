/*
 * Shows one customer reminder read-only. start serializes the reminder to JSON, and onCreate
 * parses it back and fills the six text fields from it at once. getMind then asks the server for
 * the same reminder by id and, when the reply arrives, replaces the creator name with the server's
 * value.
 */
package com.norvovel.cavsmart.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.RemindInfoBean;
import com.norvovel.cavsmart.bean.RemindListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;

import java.util.HashMap;

public class CustomerNoticeInfoActivity extends BaseActivity {

    /**
     * Because the bean travels as Gson JSON, onCreate expects the json extra to be present and
     * parseable into the same type.
     */
    public static void start(Context context, RemindListBean.DataBean bean) {
        Intent starter = new Intent(context, CustomerNoticeInfoActivity.class);
        starter.putExtra("json", new Gson().toJson(bean));
        context.startActivity(starter);
    }

    @BindView(R.id.tv_customer_noticeinfo_creator)
    TextView tvCustomerNoticeinfoCreator;
    @BindView(R.id.tv_customer_noticeinfo_creattime)
    TextView tvCustomerNoticeinfoCreattime;
    @BindView(R.id.tv_customer_noticeinfo_content)
    TextView tvCustomerNoticeinfoContent;
    @BindView(R.id.tv_customer_noticeinfo_time)
    TextView tvCustomerNoticeinfoTime;
    @BindView(R.id.tv_customer_noticeinfo_fre)
    TextView tvCustomerNoticeinfoFre;
    @BindView(R.id.tv_customer_noticeinfo_persion)
    TextView tvCustomerNoticeinfoPersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("提醒详情", R.layout.a_customer_remindinfo);
        ButterKnife.bind(this);
        RemindListBean.DataBean bean = new Gson().fromJson(getIntent().getStringExtra("json"), RemindListBean.DataBean.class);
        tvCustomerNoticeinfoContent.setText(bean.getRemind_content());
        tvCustomerNoticeinfoCreator.setText(bean.getInsert_person_name());
        tvCustomerNoticeinfoCreattime.setText(bean.getInsert_time());

        tvCustomerNoticeinfoPersion.setText(bean.getRemind_person_name());
        tvCustomerNoticeinfoTime.setText(bean.getRemind_time());
        // The numeric frequency is shown as a label from getPLStr rather than as the raw code.
        tvCustomerNoticeinfoFre.setText(getPLStr(bean.getFrequency()));

        // Runs after the local fill, so the screen shows the passed values until the server
        // answers; only the creator field is refreshed from the reply.
        getMind(bean.getId());
    }

    void getMind(String remindId) {
        HashMap<String, String> params = BSubscribe.getMap();
        params.put("remindId", remindId);
        CustomerSubscribe.getRemind(params, new OnCallbackListener<RemindInfoBean>() {
            @Override
            public void onSuccess(RemindInfoBean response) {
                tvCustomerNoticeinfoCreator.setText(response.getData().getInsert_person_name());

            }

            @Override
            public void onFault(int errorType, String errorMsg) {

            }
        });


    }

    /**
     * Maps frequency codes 1 to 6, the same codes the add screen's six options use, to their
     * labels; any other value, including -1, yields an empty string.
     */
    protected String getPLStr(int pinlv) {
        String str = "";
        switch (pinlv) {
            case 1:
                str = "仅一次";
                break;
            case 2:
                str = "每周";
                break;
            case 3:
                str = "每个月";

                break;
            case 4:
                str = "每三个月";

                break;
            case 5:
                str = "每六个月";

                break;
            case 6:
                str = "每年";

                break;
        }
        return str;
    }
}
