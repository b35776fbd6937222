/*
 * Lets the user read and change the public_custmoer_days rule value. onCreate styles the fixed
 * introduction text, then getRule fetches the current value and writes it into the edit field.
 * Tapping submit runs setting, which sends the field's text and closes the screen once the server
 * accepts it.
 */
package com.norvovel.cavsmart.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.PublicRuleBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
import com.norvovel.cavsmart.utils.IToast;

import java.util.HashMap;

public class SetSeaRuleActivity extends BaseActivity {
    @BindView(R.id.et_setpublicsearule_daynum)
    EditText etSetpublicsearuleDaynum;
    @BindView(R.id.tv_setpublicsearule_introduce)
    TextView tvSetpublicsearuleIntroduce;

    public static void start(Context context){
        context.startActivity(new Intent(context, SetSeaRuleActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("公海规则设置", R.layout.a_setpublicsearule);
        ButterKnife.bind(this);

        String str = tvSetpublicsearuleIntroduce.getText().toString();
        // Characters 6 through 9 are emphasized. The introduction text must be at least 10
        // characters long, or setSpan throws.
        tvSetpublicsearuleIntroduce.setText(setTextSpan(str,6,10));

        getRule();
    }

    void getRule(){
        CustomerSubscribe.getPublicCustomerRule(BSubscribe.getMap(), new OnCallbackListener<PublicRuleBean>() {
            @Override
            public void onSuccess(PublicRuleBean data) {
                // The cursor is moved to the end so editing starts after the loaded number. A
                // failed request is ignored, and the field keeps its layout text.
                etSetpublicsearuleDaynum.setText(String.valueOf(data.getCustomersPublicRuleBean().getPublicCustmoerDays()));
                etSetpublicsearuleDaynum.setSelection(etSetpublicsearuleDaynum.getText().length());
            }
            @Override
            public void onFault(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Splits str into three ranges, [0,begin), [begin,end) and [end,length). They are sized 13, 16
     * and 13 dp and coloured grey, theme colour and grey. For example, with begin 6, end 10 and a
     * 20-character string, only the middle four characters are larger and coloured. Requires 0 <=
     * begin <= end <= str.length().
     */
    public Spannable setTextSpan(String str, int begin, int end){
        Spannable spannableString = new SpannableString(str);
        spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, begin,  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), begin, end,  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(13, true), end, str.length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey)), 0, begin,  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), begin, end,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey)), end, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString ;
    }

    @OnClick(R.id.tv_setpublicsearule_submit)
    public void onViewClicked() {
        setting();
    }

    public void setting(){
        // Only emptiness is checked; the raw text is sent with no other format check.
        if (TextUtils.isEmpty(etSetpublicsearuleDaynum.getText().toString())){
            IToast.show("请填写最少天数");
            return;
        }
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("public_custmoer_days", etSetpublicsearuleDaynum.getText().toString());
        CustomerSubscribe.setPublicCustomerRule(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                IToast.show("设置成功");
                // The screen closes only after the server confirms. On failure it stays open and
                // shows the server's message.
                finish();
            }
            @Override
            public void onFault(int errorCode, String errorMsg) {
                IToast.show(errorMsg);
            }
        });
    }
}
