/*
 * Shows one set of receivable/payable totals for a date range that starts on the first of the
 * current month and ends today. onCreate binds the views, sets both dates and wires each date
 * label to a calendar picker. Any pick stores the new date, updates its label and calls getData
 * again, so the figures always follow the labels. getData checks the range, asks
 * AccountSubscribe.receivablePayableStatistics for the totals and writes them into the nine
 * labels, passing every money field through money.
 */
package com.norvovel.cavsmart.ui.arap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.ArapStatisticsBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.CalendarNoRangeDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

/**
 * 应收应付统计   Totals of the receivable/payable records signed in a date range (by default the
 * current month up to today), from AccountSubscribe.receivablePayableStatistics. Picking either
 * date reloads.
 */
public class ArapStatisticsActivity extends BaseActivity {

    TextView tvStart, tvEnd;
    TextView tvCount, tvTurnover, tvReceivables, tvUncollected, tvProductcost, tvCommission,
            tvReferral, tvLaborcost, tvGrossprofit;
    /**
     * Kept as the same strings shown in tvStart and tvEnd, and sent unchanged in the request.
     */
    String startDate;
    String endDate;

    public static void start(Context context) {
        Intent intent = new Intent(context, ArapStatisticsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("应收应付统计", R.layout.a_arap_statistics);
        tvStart = findViewById(R.id.tv_start);
        tvEnd = findViewById(R.id.tv_end);
        tvCount = findViewById(R.id.tv_arapstat_count);
        tvTurnover = findViewById(R.id.tv_arapstat_turnover);
        tvReceivables = findViewById(R.id.tv_arapstat_receivables);
        tvUncollected = findViewById(R.id.tv_arapstat_uncollected);
        tvProductcost = findViewById(R.id.tv_arapstat_productcost);
        tvCommission = findViewById(R.id.tv_arapstat_commission);
        tvReferral = findViewById(R.id.tv_arapstat_referral);
        tvLaborcost = findViewById(R.id.tv_arapstat_laborcost);
        tvGrossprofit = findViewById(R.id.tv_arapstat_grossprofit);

        startDate = TimeFormat.getData(TimeFormat.getNowMonthFirst());
        endDate = TimeFormat.getDate();
        tvStart.setText(startDate);
        tvEnd.setText(endDate);
        // The picker opens on the start date already chosen. The range check happens only in
        // getData, so a start after the end still changes the label but loads nothing.
        tvStart.setOnClickListener(v -> new CalendarNoRangeDialog(getContext(), TimeFormat.getCalendar(startDate), calendar -> {
            startDate = TimeFormat.getData(calendar);
            tvStart.setText(startDate);
            getData();
        }).show());
        tvEnd.setOnClickListener(v -> new CalendarNoRangeDialog(getContext(), TimeFormat.getCalendar(endDate), calendar -> {
            endDate = TimeFormat.getData(calendar);
            tvEnd.setText(endDate);
            getData();
        }).show());
        // The first load uses the default month-to-today range.
        getData();
    }

    private void getData() {
        // The dates are compared as strings, character by character. When the start sorts after
        // the end, a toast is shown and the earlier figures stay on screen.
        if (startDate.compareTo(endDate) > 0) {
            IToast.show("开始日期不能晚于结束日期");
            return;
        }
        // Both callback paths call hideLoading, matching this showLoading.
        showLoading();
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        AccountSubscribe.receivablePayableStatistics(map, new OnCallbackListener<ArapStatisticsBean>() {
            @Override
            public void onSuccess(ArapStatisticsBean bean) {
                hideLoading();
                ArapStatisticsBean.DataBean data = bean.getData();
                // A reply without a data object leaves the previous figures in place.
                if (data == null) {
                    IToast.show("暂无数据");
                    return;
                }
                // The count is shown as a plain number, not through money.
                tvCount.setText(String.valueOf(data.getCount()));
                tvTurnover.setText(money(data.getTurnover()));
                tvReceivables.setText(money(data.getReceivablesTotalMoney()));
                tvUncollected.setText(money(data.getUncollectedMoney()));
                tvProductcost.setText(money(data.getProductCost()));
                tvCommission.setText(money(data.getPayableCommissionMoney()));
                tvReferral.setText(money(data.getReferralCommissionMoney()));
                tvLaborcost.setText(money(data.getLaborCostMoney()));
                tvGrossprofit.setText(money(data.getGrossProfit()));
            }

            @Override
            public void onFault(int code, String msg) {
                hideLoading();
                IToast.show(msg);
            }
        });
    }

    /**
     * new BigDecimal(double) takes the double's exact binary value and rounds it to two places,
     * half-up. toPlainString keeps plain digits with no exponent and no grouping, so 1234.5
     * becomes "¥1234.50" and 0 becomes "¥0.00".
     */
    private String money(double value) {
        return "¥" + new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
