/*
 * Shows one attendance rule, looked up by the "id" intent extra, and lets the user change its
 * approvers or open the editor. getData asks WorkSubscribe.searchRulesByRuleId for the rule and
 * fills the check-in time rows, the take time, the approver list and the seven weekday markers. It
 * also stores the department ids that later calls need. A ChangeSHManEvent of type 2 sends the new
 * approver list as JSON with the stored attendance_rules_department_id and then reloads the
 * screen. NoticeViewHolder shows the fault state, and its retry callback calls getData again. Both
 * department id fields stay null until the first load that returns a rule, so the tvNew click and
 * the approver update depend on that load.
 */
package com.norvovel.cavsmart.ui.punch.systemsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.SHMan;
import com.norvovel.cavsmart.bean.SearchRulesBean;
import com.norvovel.cavsmart.bean.event.ChangeSHManEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.SHManSView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowSystemActivity extends BaseActivity {
    @BindView(R.id.ll_sysset_1)
    LinearLayout llSysset1;
    @BindView(R.id.tv_sysset_check1)
    TextView tvSyssetCheck1;
    @BindView(R.id.tv_sysset_time1)
    TextView tvSyssetTime1;
    @BindView(R.id.ll_sysset_2)
    LinearLayout llSysset2;
    @BindView(R.id.tv_sysset_check2)
    TextView tvSyssetCheck2;
    @BindView(R.id.tv_sysset_time2)
    TextView tvSyssetTime2;
    @BindView(R.id.ll_sysset_3)
    LinearLayout ll3;
    @BindView(R.id.tv_sysset_check3)
    TextView tvSyssetCheck3;
    @BindView(R.id.tv_sysset_time3)
    TextView tvSyssetTime3;
    @BindView(R.id.ll_sysset_4)
    LinearLayout ll4;
    @BindView(R.id.tv_sysset_check4)
    TextView tvSyssetCheck4;
    @BindView(R.id.tv_sysset_time4)
    TextView tvSyssetTime4;
    @BindView(R.id.tv_sysset_sxtime)
    TextView tvSyssetSxtime;
    @BindView(R.id.recycler_systemsetting_sh)
    SHManSView recyclerView;
    @BindView(R.id.tv_sysset_new)
    TextView tvNew;
    @BindView(R.id.tv_sysset_week1)
    TextView tvSyssetWeek1;
    @BindView(R.id.tv_sysset_week2)
    TextView tvSyssetWeek2;
    @BindView(R.id.tv_sysset_week3)
    TextView tvSyssetWeek3;
    @BindView(R.id.tv_sysset_week4)
    TextView tvSyssetWeek4;
    @BindView(R.id.tv_sysset_week5)
    TextView tvSyssetWeek5;
    @BindView(R.id.tv_sysset_week6)
    TextView tvSyssetWeek6;
    @BindView(R.id.tv_sysset_week7)
    TextView tvSyssetWeek7;
    /**
     * Weekday labels in week1 to week7 order; getData colours entry i from the i-th day in the
     * rule list.
     */
    List<TextView> tvWeeks;


    /**
     * Receives state 0 after a load that returns a rule and state 1 on a failed request; its
     * callback retries the load.
     */
    NoticeViewHolder noticeViewHolder;

    /**
     * The "id" extra is the rule id: getData sends it as attendance_rules_id, and the tvNew click
     * passes it on to the editor.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, ShowSystemActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before ButterKnife.bind below can find the annotated
        // views.
        setContentWithTitle("考勤制度", R.layout.a_systemsetting_show);
        noticeViewHolder = new NoticeViewHolder(this, () -> {
            getData();
        });
        ButterKnife.bind(this);
        // Opens the editor with department_id from the last successful load; before one has
        // completed this value is null.
        tvNew.setOnClickListener(view -> {
            EditSystemActivity.launch(getContext(), department_id, getIntent().getStringExtra("id"));

        });
        // Built after bind so that the list holds the bound views and not nulls.
        tvWeeks = new ArrayList<>();
        tvWeeks.add(tvSyssetWeek1);
        tvWeeks.add(tvSyssetWeek2);
        tvWeeks.add(tvSyssetWeek3);
        tvWeeks.add(tvSyssetWeek4);
        tvWeeks.add(tvSyssetWeek5);
        tvWeeks.add(tvSyssetWeek6);
        tvWeeks.add(tvSyssetWeek7);
        getData();
    }

    @Override
    protected void onDestroy() {
        // Guarded because the field is only set once binding succeeded; it releases whatever the
        // approver view registered before teardown continues.
        if (recyclerView != null) {
            recyclerView.unRegister();
        }
        super.onDestroy();
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread but queues it, so it runs after the
     * poster returns, even when the poster is itself on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void changeSHMan(ChangeSHManEvent result) {
        // Only type 2 is handled here, the same type this screen passes to recyclerView.setData;
        // other approver events are ignored.
        if (result.getTyoe() != 2) return;
        List<SHMan> data = result.getShManList();
        HashMap<String, String> map = BSubscribe.getMap();
        // The whole approver list is serialised by Gson into the clock_approver parameter, so the
        // server receives the full list rather than a change.
        String json = new Gson().toJson(data);
        map.put("clock_approver", json);
        map.put("attendance_rules_department_id", attendance_rules_department_id);
        WorkSubscribe.updateApprover(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // Reloads so that the shown approvers match what the server now holds.
                getData();
            }

            @Override
            public void onFault(int i, String s) {
                IToast.show(s);
                // After the error toast the screen still reloads, which puts the stored approver
                // list back in place of the change that was refused.
                getData();
            }
        });
    }

    String attendance_rules_department_id;

    String department_id;

    /**
     * Loads the rule and refreshes the whole screen. It runs on create, on retry, and after every
     * approver update, whether saved or refused.
     */
    private void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("attendance_rules_id", getIntent().getStringExtra("id"));
        WorkSubscribe.searchRulesByRuleId(map, new OnCallbackListener<SearchRulesBean>() {
            @Override
            public void onSuccess(SearchRulesBean searchRulesBean) {
                // A null body or a missing department rule leaves every view and the notice state
                // unchanged.
                if (searchRulesBean != null) {
                    if (searchRulesBean.getDepRule() == null) {
                        return;
                    }
                    noticeViewHolder.setState(0);
                    tvSyssetSxtime.setText(searchRulesBean.getDepRule().getTake_time());
                    recyclerView.setData(searchRulesBean.getDepRule().getSHList(), 2);
                    attendance_rules_department_id = searchRulesBean.getDepRule().getAttendance_rules_department_id();
                    department_id = searchRulesBean.getDepRule().getDepartment_id();
                    // With no day rules, only the take time, the approvers and the department ids
                    // are refreshed; the time rows and weekday colours keep their earlier
                    // contents.
                    if (searchRulesBean.getDepRule().getRuleList() == null || searchRulesBean.getDepRule().getRuleList().isEmpty()) {
                        return;
                    }
                    // The rows are drawn from the first day's rule entries only, and how many
                    // entries it has picks the layout.
                    List<SearchRulesBean.DepRuleBean.RuleListBean.RuleBean> rule = searchRulesBean.getDepRule().getRuleList().get(0).getRule();
                    // One entry means a single in/out pair, so rows 3 and 4 are hidden. For
                    // example, in_time_start 08:30 and in_time_end 09:00 give row 1 the text
                    // "08:30-09:00".
                    if (rule.size() == 1) {
                        ll3.setVisibility(View.GONE);
                        ll4.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(rule.get(0).getIn_time_start()) && !TextUtils.isEmpty(rule.get(0).getIn_time_end())) {
                            llSysset1.setVisibility(View.VISIBLE);
                            tvSyssetCheck1.setText("上班打卡有效时间");
                            tvSyssetTime1.setText(MessageFormat.format("{0}-{1}", rule.get(0).getIn_time_start(), rule.get(0).getIn_time_end()));
                        } else {
                            // When either bound is empty, the row is still shown but its texts are
                            // left as they were, either from the layout or from a previous load.
                            llSysset1.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(rule.get(0).getOut_time_start()) && !TextUtils.isEmpty(rule.get(0).getOut_time_end())) {
                            llSysset2.setVisibility(View.VISIBLE);
                            tvSyssetCheck2.setText("下班打卡有效时间");
                            tvSyssetTime2.setText(MessageFormat.format("{0}-{1}", rule.get(0).getOut_time_start(), rule.get(0).getOut_time_end()));
                        } else {
                            llSysset2.setVisibility(View.VISIBLE);
                        }
                    } else if (rule.size() == 2) {
                        if (!TextUtils.isEmpty(rule.get(0).getIn_time_start()) && !TextUtils.isEmpty(rule.get(0).getIn_time_end())) {
                            llSysset1.setVisibility(View.VISIBLE);
                            tvSyssetCheck1.setText("上午上班打卡有效时间");
                            tvSyssetTime1.setText(MessageFormat.format("{0}-{1}", rule.get(0).getIn_time_start(), rule.get(0).getIn_time_end()));
                        } else {
                            llSysset1.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(rule.get(0).getOut_time_start()) && !TextUtils.isEmpty(rule.get(0).getOut_time_end())) {
                            llSysset2.setVisibility(View.VISIBLE);
                            tvSyssetCheck2.setText("上午下班打卡有效时间");
                            tvSyssetTime2.setText(MessageFormat.format("{0}-{1}", rule.get(0).getOut_time_start(), rule.get(0).getOut_time_end()));
                        } else {
                            llSysset2.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(rule.get(1).getIn_time_start()) && !TextUtils.isEmpty(rule.get(1).getIn_time_end())) {
                            ll3.setVisibility(View.VISIBLE);
                            tvSyssetCheck3.setText("下午上班打卡有效时间");
                            tvSyssetTime3.setText(MessageFormat.format("{0}-{1}", rule.get(1).getIn_time_start(), rule.get(1).getIn_time_end()));
                        } else {
                            ll3.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(rule.get(1).getOut_time_start()) && !TextUtils.isEmpty(rule.get(1).getOut_time_end())) {
                            ll4.setVisibility(View.VISIBLE);
                            tvSyssetCheck4.setText("下午下班打卡有效时间");
                            tvSyssetTime4.setText(MessageFormat.format("{0}-{1}", rule.get(1).getOut_time_start(), rule.get(1).getOut_time_end()));
                        } else {
                            ll4.setVisibility(View.VISIBLE);
                        }
                    }
                    // The index runs over the rule list, and tvWeeks has seven labels, so an
                    // eighth day would throw. Each day needs a first rule entry with a non-null
                    // holiday flag; "Y" selects the highlighted style.
                    for (int i = 0; i < searchRulesBean.getDepRule().getRuleList().size(); i++) {
                        weekStates(tvWeeks.get(i), searchRulesBean.getDepRule().getRuleList().get(i).getRule().get(0).getIs_public_holiday().equals("Y"));
                    }
                }
            }

            @Override
            public void onFault(int i, String s) {
                // A failed request leaves the fields and views from the last load in place and
                // only switches the notice to state 1.
                noticeViewHolder.setState(1);

            }
        });
    }


    //判断考勤日期状态
    public void weekStates(TextView textView, boolean states) {
        // True gives theme-coloured text on the corner4dp_str_green background; false gives white
        // text on corner4dp_bg_green. Both backgrounds are set each time, so calling again with
        // the other value fully replaces the earlier style.
        if (states) {
            setTextColor(textView, R.color.theme_color);
            textView.setBackgroundResource(R.drawable.corner4dp_str_green);
        } else {
            setTextColor(textView, R.color.white);
            textView.setBackgroundResource(R.drawable.corner4dp_bg_green);
        }
    }
}
