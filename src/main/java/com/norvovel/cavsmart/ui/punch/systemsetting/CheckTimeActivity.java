/*
 * Edits the clock-in and clock-out windows of one attendance rule and returns the edited rule to
 * the caller as JSON. The rule arrives as a JSON extra, is parsed into a bean, and its four times
 * and two punch flags are shown on screen. Taps toggle each half on or off, or open a time picker
 * whose result is checked for order before it is written into the bean. Submit runs a final order
 * check across every enabled time, then sends the bean back through setResult and closes.
 */
package com.norvovel.cavsmart.ui.punch.systemsetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.SearchRulesBean;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.view.TimeSelectDialog;

/**
 * The bean, isHideAm and isHidePm are the only state; every click handler reads and writes them,
 * and submit serializes the bean as it stands.
 */
public class CheckTimeActivity extends BaseActivity {

    /**
     * Working copy of the rule. Times are stored as "HH:mm:ss" with seconds always written as
     * "00", while the text views show only "HH:mm".
     */
    SearchRulesBean.DepRuleBean.RuleListBean.RuleBean bean;
    @BindView(R.id.iv_setchecktime_am)
    ImageView ivSetchecktimeAm;
    @BindView(R.id.tv_setchecktime_amstart)
    TextView tvSetchecktimeAmstart;
    @BindView(R.id.tv_setchecktime_amend)
    TextView tvSetchecktimeAmend;
    @BindView(R.id.iv_setchecktime_pm)
    ImageView ivSetchecktimePm;
    @BindView(R.id.tv_setchecktime_pmstart)
    TextView tvSetchecktimePmstart;
    @BindView(R.id.tv_setchecktime_pmend)
    TextView tvSetchecktimePmend;
    @BindView(R.id.ll_setchecktime_amstart)
    LinearLayout llSetchecktimeAmstart;
    @BindView(R.id.ll_setchecktime_amend)
    LinearLayout llSetchecktimeAmend;
    @BindView(R.id.ll_setchecktime_pmstart)
    LinearLayout llSetchecktimePmstart;
    @BindView(R.id.ll_setchecktime_pmend)
    LinearLayout llSetchecktimePmend;
    /**
     * True when that half's punch flag is not "Y". Each flag controls its row visibility and its
     * icon, and decides which comparisons judgeTime applies.
     */
    boolean isHideAm, isHidePm;

    /**
     * Starts the screen for a result. On submit the caller gets result code 1 and the edited rule
     * under the same "json" key.
     */
    public static void launch(Activity com, int code, String json) {
        Intent intent = new Intent(com, CheckTimeActivity.class);
        intent.putExtra("json", json);
        com.startActivityForResult(intent, code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("考勤时间", R.layout.a_setchecktime);
        ButterKnife.bind(this);
        String json = getIntent().getStringExtra("json");
        // The extra must hold a rule whose four time strings contain "HH:mm". The picker handlers
        // split these strings on ':' and parse both parts.
        bean = new Gson().fromJson(json, SearchRulesBean.DepRuleBean.RuleListBean.RuleBean.class);
        tvSetchecktimeAmstart.setText(bean.getIn_time_start());
        tvSetchecktimeAmend.setText(bean.getIn_time_end());
        tvSetchecktimePmstart.setText(bean.getOut_time_start());
        tvSetchecktimePmend.setText(bean.getOut_time_end());
        // Any value other than "Y", including null, counts as off. For example, "N" hides both
        // morning rows and shows the wxzbq icon.
        isHideAm = !"Y".equals(bean.getIs_in_push_card());
        isHidePm = !"Y".equals(bean.getIs_out_push_card());
        ivSetchecktimeAm.setImageResource(isHideAm ? R.mipmap.wxzbq : R.mipmap.xzbq);
        ivSetchecktimePm.setImageResource(isHidePm ? R.mipmap.wxzbq : R.mipmap.xzbq);
        llSetchecktimeAmstart.setVisibility(isHideAm ? View.GONE : View.VISIBLE);
        llSetchecktimeAmend.setVisibility(isHideAm ? View.GONE : View.VISIBLE);
        llSetchecktimePmstart.setVisibility(isHidePm ? View.GONE : View.VISIBLE);
        llSetchecktimePmend.setVisibility(isHidePm ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns true only when time1 is strictly earlier than time2 by hour and minute, and seconds
     * are ignored. For example, ("09:00:00", "09:30") gives true, ("09:30:00", "09:30") gives
     * false, and ("10:00", "09:59") gives false. A non-numeric part throws NumberFormatException.
     */
    public static boolean compare(String time1, String time2) {
        String string1 = time1.split(":")[0];
        String string2 = time2.split(":")[0];
        int hour1 = Integer.parseInt(string1);
        int hour2 = Integer.parseInt(string2);
        if (hour1 > hour2) return false;
        // Minutes are parsed only when the hours tie, so a string with no minute part still works
        // if its hour differs.
        if (hour1 == hour2) {
            int min1 = Integer.parseInt(time1.split(":")[1]);
            int min2 = Integer.parseInt(time2.split(":")[1]);
            if (min1 >= min2) return false;
        } return true;
    }

    @OnClick({R.id.iv_setchecktime_am, R.id.tv_setchecktime_amstart, R.id.tv_setchecktime_amend, R.id.iv_setchecktime_pm, R.id.tv_setchecktime_pmstart, R.id.tv_setchecktime_pmend, R.id.tv_setchecktime_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setchecktime_am://上午
                isHideAm = !isHideAm;
                ivSetchecktimeAm.setImageResource(isHideAm ? R.mipmap.wxzbq : R.mipmap.xzbq);
                llSetchecktimeAmstart.setVisibility(isHideAm ? View.GONE : View.VISIBLE);
                llSetchecktimeAmend.setVisibility(isHideAm ? View.GONE : View.VISIBLE);
                // The flag is written back at once, so the JSON returned on submit keeps the
                // toggle even though that half's times stay in the bean.
                bean.setIs_in_push_card(isHideAm ? "N" : "Y");
                break;
            case R.id.tv_setchecktime_amstart:
                TimeSelectDialog amStart = new TimeSelectDialog(getContext(),
                        Integer.parseInt(bean.getIn_time_start().split(":")[0]),
                        Integer.parseInt(bean.getIn_time_start().split(":")[1]), (hour, minute) -> {
                    // Pads each part to two digits. For example, hour 8 and minute 5 give "08:05",
                    // which is stored as "08:05:00".
                    String result = (hour > 9 ? hour + "" : "0" + hour) + ":" + (minute > 9 ? minute + "" : "0" + minute);
                    // The morning start is stored without any check. A start that is later than
                    // the end is caught only by judgeTime on submit.
                    bean.setIn_time_start(result + ":00");
                    tvSetchecktimeAmstart.setText(result);
                });
                amStart.show();
                break;
            case R.id.tv_setchecktime_amend:
                TimeSelectDialog amEnd = new TimeSelectDialog(getContext(),
                        Integer.parseInt(bean.getIn_time_end().split(":")[0]),
                        Integer.parseInt(bean.getIn_time_end().split(":")[1]), (hour, minute) -> {
                    String result = (hour > 9 ? hour + "" : "0" + hour) + ":" + (minute > 9 ? minute + "" : "0" + minute);
                    // Accepts the end only if it is later than the stored morning start, otherwise
                    // it shows a toast and leaves the bean unchanged.
                    if (compare(bean.getIn_time_start(), result)) {
                        bean.setIn_time_end(result + ":00");
                        tvSetchecktimeAmend.setText(result);
                    } else IToast.show("结束时间需晚于开始时间");
                });
                amEnd.show();
                break;
            case R.id.iv_setchecktime_pm:
                isHidePm = !isHidePm;
                ivSetchecktimePm.setImageResource(isHidePm ? R.mipmap.wxzbq : R.mipmap.xzbq);
                llSetchecktimePmstart.setVisibility(isHidePm ? View.GONE : View.VISIBLE);
                llSetchecktimePmend.setVisibility(isHidePm ? View.GONE : View.VISIBLE);
                bean.setIs_out_push_card(isHidePm ? "N" : "Y");
                break;
            case R.id.tv_setchecktime_pmstart:
                TimeSelectDialog pmStart = new TimeSelectDialog(getContext(),
                        Integer.parseInt(bean.getOut_time_start().split(":")[0]),
                        Integer.parseInt(bean.getOut_time_start().split(":")[1]), (hour, minute) -> {
                    String result = (hour > 9 ? hour + "" : "0" + hour) + ":" + (minute > 9 ? minute + "" : "0" + minute);
                    // The afternoon start must follow the morning end, unless the morning is off.
                    // With the morning end at "12:00", picking "11:30" is rejected while the
                    // morning is enabled.
                    if (compare(bean.getIn_time_end(), result) || isHideAm) {
                        bean.setOut_time_start(result + ":00");
                        tvSetchecktimePmstart.setText(result);
                    } else IToast.show("下班时间需晚于上班时间");
                });
                pmStart.show();
                break;
            case R.id.tv_setchecktime_pmend:
                TimeSelectDialog pmEnd = new TimeSelectDialog(getContext(),
                        Integer.parseInt(bean.getOut_time_end().split(":")[0]),
                        Integer.parseInt(bean.getOut_time_end().split(":")[1]), (hour, minute) -> {
                    String result = (hour > 9 ? hour + "" : "0" + hour) + ":" + (minute > 9 ? minute + "" : "0" + minute);
                    if (compare(bean.getOut_time_start(), result)) {
                        bean.setOut_time_end(result + ":00");
                        tvSetchecktimePmend.setText(result);
                    } else IToast.show("结束时间需晚于开始时间");
                });
                pmEnd.show();
                break;
            case R.id.tv_setchecktime_submit:
                // Nothing is returned and the screen stays open while any check fails. judgeTime
                // has already shown the reason.
                boolean judge = judgeTime();
                if (judge) {
                    // Reuses the launching intent, so its extras travel back with the "json" value
                    // replaced by the edited rule.
                    Intent intent = getIntent();
                    intent.putExtra("json", new Gson().toJson(bean));
                    setResult(1, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Checks run in order: at least one half must be on; with only one half on, that half's start
     * must precede its end; with both on, the four times must strictly increase.
     */
    private boolean judgeTime() {
        if (isHideAm && isHidePm) {
            IToast.show("请至少选择一项打卡");
            return false;
        }
        if (isHideAm && !compare(bean.getOut_time_start(), bean.getOut_time_end())) {
            IToast.show("结束时间需晚于开始时间");
            return false;
        }
        if (isHidePm && !compare(bean.getIn_time_start(), bean.getIn_time_end())) {
            IToast.show("结束时间需晚于开始时间");
            return false;
        }
        // For example, times of 09:00, 12:00, 13:00 and 18:00 pass, but an afternoon start of
        // 12:00 fails because it equals the morning end.
        if (!isHidePm && !isHideAm) {
            if (compare(bean.getIn_time_start(), bean.getIn_time_end())
                    && compare(bean.getIn_time_end(), bean.getOut_time_start())
                    && compare(bean.getOut_time_start(), bean.getOut_time_end())) {
                return true;
            }
            IToast.show("结束时间需晚于开始时间");
            return false;
        }
        // Reached only when exactly one half is on and that half's check has already passed.
        return true;
    }

}
