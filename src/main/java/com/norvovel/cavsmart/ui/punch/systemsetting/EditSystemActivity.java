/*
 * Lets a user create or edit a department's attendance rule: the punch windows, which of seven
 * days are workdays, the effective date and the approvers. With a rule id in the launch intent,
 * the screen loads that rule and fills its fields; without one, it starts from the defaults set in
 * onCreate. The time windows come back as JSON from CheckTimeActivity through onActivityResult,
 * and the approvers arrive through ChangeSHManEvent. changRules checks the shared fields (amBean,
 * pmBean, weekSelects, isHide, takeTime, shmen) and posts them to saveAttendanceRules. isHide
 * decides whether each day carries one combined window or separate morning and afternoon windows.
 */
package com.norvovel.cavsmart.ui.punch.systemsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.CalendarSelectDialog;
import com.norvovel.cavsmart.view.SHManSView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen that holds all rule state in its fields and sends it only when the save button runs
 * changRules.
 */
public class EditSystemActivity extends BaseActivity {
    @BindView(R.id.tv_sysset_amtime)
    TextView tvSyssetAmtime;
    @BindView(R.id.tv_sysset_am)
    TextView tvAm;
    @BindView(R.id.tv_sysset_pmtime)
    TextView tvSyssetPmtime;
    @BindView(R.id.iv_sysset_time)
    ImageView ivSyssetTime;
    @BindView(R.id.tv_sysset_sxtime)
    TextView tvSyssetSxtime;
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
    @BindView(R.id.ll_sysset_pmtime)
    LinearLayout llPmTime;
    @BindView(R.id.ll_sysset_sh)
    LinearLayout llSyssetSh;
    /**
     * Effective date as formatted by TimeFormat.getData. Only the calendar dialog sets it, and
     * changRules will not save while it is empty.
     */
    String takeTime;
    /**
     * Approver list. It is replaced as a whole by a loaded rule or a type-3 event, and is sent as
     * JSON under clock_approver.
     */
    List<SHMan> shmen = new ArrayList<>();
    /**
     * Morning window, or the whole-day window while isHide is true. getRulesList builds a new
     * RuleBean from it for every day.
     */
    SearchRulesBean.DepRuleBean.RuleListBean.RuleBean amBean;
    SearchRulesBean.DepRuleBean.RuleListBean.RuleBean pmBean;
    @BindView(R.id.rl_sysset_edit_sh)
    RelativeLayout rlSh;
    /**
     * Seven flags indexed by position; index i is sent as week i + 1. false marks a chosen
     * workday.
     */
    List<Boolean> weekSelects;
    /**
     * Day labels in the same order as weekSelects, so index i styles the label for flag i.
     */
    List<TextView> tvWeeks;
    @BindView(R.id.recycler_systemsetting_sh)
    SHManSView recyclerSystemsettingSh;

    String attendance_rules_id;
    /**
     * Starts from the "id" extra and is overwritten by the department of a loaded rule.
     */
    String department_id;
    /**
     * true means one combined window typed "apm"; false means separate "am" and "pm" windows. Only
     * hideAmPm and showAmPm change it.
     */
    boolean isHide = true;

    /**
     * @param context
     * @param id         部门id 添加使用
     * @param rulesId    配置id 修改使用
     */
    public static void launch(Context context, String id, String rulesId) {
        // Both extras are always put. onCreate reads "id" and getData reads "ruleId", so an empty
        // rulesId opens the add flow.
        Intent intent = new Intent(context, EditSystemActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("ruleId", rulesId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("配置制度", R.layout.a_systemsetting_edit);
        ButterKnife.bind(this);

        tvWeeks = new ArrayList<>();
        tvWeeks.add(tvSyssetWeek1);
        tvWeeks.add(tvSyssetWeek2);
        tvWeeks.add(tvSyssetWeek3);
        tvWeeks.add(tvSyssetWeek4);
        tvWeeks.add(tvSyssetWeek5);
        tvWeeks.add(tvSyssetWeek6);
        tvWeeks.add(tvSyssetWeek7);
        // Defaults used until a loaded rule or a CheckTimeActivity result replaces them, e.g. a
        // morning check-in from 00:00:00 to 09:00:00 and a check-out from 18:00:00 to 23:59:00.
        amBean = new SearchRulesBean.DepRuleBean.RuleListBean.RuleBean();
        amBean.setIn_time_start("00:00:00");
        amBean.setIn_time_end("09:00:00");
        amBean.setOut_time_start("18:00:00");
        amBean.setOut_time_end("23:59:00");
        amBean.setIs_in_push_card("Y");
        amBean.setIs_out_push_card("Y");

        pmBean = new SearchRulesBean.DepRuleBean.RuleListBean.RuleBean();
        pmBean.setIn_time_start("13:00:00");
        pmBean.setIn_time_end("14:00:00");
        pmBean.setOut_time_start("18:00:00");
        pmBean.setOut_time_end("23:59:00");
        pmBean.setIs_in_push_card("Y");
        pmBean.setIs_out_push_card("Y");

        department_id = getIntent().getStringExtra("id");

        weekSelects = new ArrayList<>();
        // All seven days start as true, meaning not chosen as workdays.
        for (int i = 0; i < 7; i++) {
            weekSelects.add(true);
        }


        // The 3 here is the same type that changeSHMan filters on, so picker results come back to
        // this list.
        recyclerSystemsettingSh.setData(shmen, 3);
        // Tapping the approver row opens the picker only while no approver is chosen.
        rlSh.setOnClickListener(v -> {
            if (shmen == null || shmen.size() == 0)
                recyclerSystemsettingSh.setEmptyStartIntent();
        });

        // Runs after the defaults are set, so values from a loaded rule overwrite them.
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void changeSHMan(ChangeSHManEvent event) {
        // Events of any other type are ignored.
        if (event.getTyoe() != 3) return;

        shmen = event.getShManList();
        // The view is bound again because the field now points to a new list object.
        recyclerSystemsettingSh.setData(shmen, 3);
    }

    /**
     * 有id走修改，无id走添加
     */
    private void getData() {
        String rulesId = getIntent().getStringExtra("ruleId");
        ILog.d(rulesId);
        // With no rule id nothing is loaded, and the defaults stay in place.
        if (TextUtils.isEmpty(rulesId)) return;
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("attendance_rules_id", rulesId);
        WorkSubscribe.searchRulesByRuleId(map, new OnCallbackListener<SearchRulesBean>() {
            @Override
            public void onSuccess(SearchRulesBean searchRulesBean) {
                if (searchRulesBean == null || searchRulesBean.getDepRule() == null) return;

                // Only the label shows the loaded date; changRules checks takeTime, which only the
                // calendar dialog sets.
                tvSyssetSxtime.setText(searchRulesBean.getDepRule().getTake_time());
                shmen = searchRulesBean.getDepRule().getSHList();
                recyclerSystemsettingSh.setData(shmen, 3);
                department_id = searchRulesBean.getDepRule().getDepartment_id();
                // 上下午赋值
                if (searchRulesBean.getDepRule().getRuleList() != null) {
                    // 上下午
                    List<SearchRulesBean.DepRuleBean.RuleListBean.RuleBean> rule = searchRulesBean.getDepRule().getRuleList().get(0).getRule();
                    // 上午
                    if (rule.size() > 0) {
                        // A first rule entry switches to combined mode and marks the morning
                        // label; a second entry below then switches to split mode.
                        hideAmPm();
                        tvSyssetAmtime.setText("已设置");
                        // Times are copied only as complete start/end pairs, so a pair with one
                        // empty side keeps the current values.
                        if (!TextUtils.isEmpty(rule.get(0).getIn_time_start()) &&
                                !TextUtils.isEmpty(rule.get(0).getIn_time_end())) {
                            amBean.setIn_time_start(rule.get(0).getIn_time_start());
                            amBean.setIn_time_end(rule.get(0).getIn_time_end());
                        }
                        if (!TextUtils.isEmpty(rule.get(0).getOut_time_start()) &&
                                !TextUtils.isEmpty(rule.get(0).getOut_time_end())) {
                            amBean.setOut_time_start(rule.get(0).getOut_time_start());
                            amBean.setOut_time_end(rule.get(0).getOut_time_end());
                        }
                    }
                    // 下午
                    if (rule.size() == 2) {
                        showAmPm();
                        tvSyssetPmtime.setText("已设置");
                        if (!TextUtils.isEmpty(rule.get(1).getIn_time_start()) &&
                                !TextUtils.isEmpty(rule.get(1).getIn_time_end())) {
                            pmBean.setIn_time_start(rule.get(1).getIn_time_start());
                            pmBean.setIn_time_end(rule.get(1).getIn_time_end());
                        }
                        if (!TextUtils.isEmpty(rule.get(1).getOut_time_start()) &&
                                !TextUtils.isEmpty(rule.get(1).getOut_time_end())) {
                            pmBean.setOut_time_start(rule.get(1).getOut_time_start());
                            pmBean.setOut_time_end(rule.get(1).getOut_time_end());
                        }
                    }

                    // 是否国家法定假日
                    for (int i = 0; i < searchRulesBean.getDepRule().getRuleList().size(); i++) {
                        // Rule list entry i styles label i and sets flag i. is_public_holiday "Y"
                        // becomes true (not a workday), the same encoding getRulesList sends back.
                        setWeekStates(tvWeeks.get(i), searchRulesBean.getDepRule().getRuleList().get(i).getRule().get(0).getIs_public_holiday().equals("Y"));
                        weekSelects.set(i, searchRulesBean.getDepRule().getRuleList().get(i).getRule().get(0).getIs_public_holiday().equals("Y"));
                    }
                }
            }

            @Override
            public void onFault(int i, String s) {

            }
        });
    }

    public void changRules() {
            // Counts the false flags, i.e. chosen workdays. With all seven still true the save
            // stops at the first check.
            int weekCount = 0;
            for (int i = 0; i < weekSelects.size(); i++) {
                if (!weekSelects.get(i)) weekCount++;
            }
            if (weekCount == 0) {
                IToast.show("请选择工作日");
                return;
            }
            // The checks run in order, and the first one that fails shows its message and returns
            // without sending anything.
            if (TextUtils.isEmpty(tvSyssetAmtime.getText())) {
                IToast.show("请填写打卡有效时间");
                return;
            }
            // The afternoon label is checked only in split mode.
            if (!isHide && TextUtils.isEmpty(tvSyssetPmtime.getText())) {
                IToast.show("请填写打卡有效时间");
                return;
            }
            if (TextUtils.isEmpty(takeTime)) {
                IToast.show("请设置生效时间");
                return;
            }
            if (shmen == null || shmen.size() == 0) {
                IToast.show("请选择审核人");
                return;
            }
            if (!isHide) {
                // Compares the morning's last boundary (check-out end if check-out punching is on,
                // otherwise check-in end) with the afternoon's first boundary (check-in start if
                // check-in punching is on, otherwise check-out start). The save stops when compare
                // returns false.
                if (!CheckTimeActivity.compare("Y".equals(amBean.getIs_out_push_card()) ? amBean.getOut_time_end() : amBean.getIn_time_end(),
                        "Y".equals(pmBean.getIs_in_push_card()) ? pmBean.getIn_time_start() : pmBean.getOut_time_start())) {
                    IToast.show("下午上班时间不得早于上午下班时间");
                    return;
                }
            }
            HashMap<String, String> map = BSubscribe.getMap();
            map.put("take_time", takeTime);
            map.put("department_id", department_id);
            // The rule list and the approvers travel as JSON strings inside the flat parameter
            // map.
            String json = new Gson().toJson(getRulesList());
            ILog.d(json);
            ILog.d(ILog.json(json));
            map.put("ruleList", json);
            map.put("clock_approver", new Gson().toJson(shmen));
            WorkSubscribe.saveAttendanceRules(map, new OnCallbackListener<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    // On success the server message is shown and the screen closes. On failure the
                    // screen stays open with no message.
                    IToast.show(baseResponse.getMsg());
                    finish();
                }

                @Override
                public void onFault(int i, String s) {

                }
            });
        }

    /**
     * Builds one entry per flag, seven in all, each holding new RuleBean objects, so the per-day
     * holiday flag and type are set on separate objects and not on amBean or pmBean. Example:
     * isHide false and weekSelects[0] false gives week 1 with an "am" rule and a "pm" rule, both
     * with is_public_holiday "N".
     */
    private List<SearchRulesBean.DepRuleBean.RuleListBean> getRulesList() {
        List<SearchRulesBean.DepRuleBean.RuleListBean> ruleList = new ArrayList<>();
        for (int i = 0; i < weekSelects.size(); i++) {
            SearchRulesBean.DepRuleBean.RuleListBean.RuleBean amBeans = new SearchRulesBean.DepRuleBean.RuleListBean.RuleBean(amBean);
            SearchRulesBean.DepRuleBean.RuleListBean.RuleBean pmBeans = new SearchRulesBean.DepRuleBean.RuleListBean.RuleBean(pmBean);
            ILog.d(weekSelects.get(i));
            SearchRulesBean.DepRuleBean.RuleListBean list = new SearchRulesBean.DepRuleBean.RuleListBean();
            List<SearchRulesBean.DepRuleBean.RuleListBean.RuleBean> tmepRule = new ArrayList<>();
            list.setWeek(i + 1);
            // A false entry is a chosen workday, sent as is_public_holiday "N". A true entry is
            // sent as "Y".
            if (!weekSelects.get(i)) {
                amBeans.setIs_public_holiday("N");
                pmBeans.setIs_public_holiday("N");
            } else {
                amBeans.setIs_public_holiday("Y");
                pmBeans.setIs_public_holiday("Y");
            }
            if (isHide) {
                // In combined mode pmBean is left out of the request.
                amBeans.setType("apm");
                tmepRule.add(amBeans);
            } else {
                amBeans.setType("am");
                pmBeans.setType("pm");
                tmepRule.add(amBeans);
                tmepRule.add(pmBeans);
            }
            list.setRule(tmepRule);
            ruleList.add(list);
        }
        return ruleList;
    }


    /**
     * Sets isHide, the afternoon row's visibility, the label and the icon together, so the layout
     * always matches the flag getRulesList reads.
     */
    public void hideAmPm() {
        isHide = true;
        llPmTime.setVisibility(View.GONE);
        tvAm.setText("考勤时间");
        ivSyssetTime.setImageResource(R.mipmap.wxzbq);
    }

    public void showAmPm() {
        isHide = false;
        llPmTime.setVisibility(View.VISIBLE);
        tvAm.setText("上午考勤时间");
        ivSyssetTime.setImageResource(R.mipmap.xzbq);
    }

    /**
     * true gives the outlined style (theme-colour text on a stroke background) used for days that
     * are not workdays; false gives the filled style with white text.
     */
    public void weekStates(TextView textView, boolean selected) {
        if (selected) {
            setTextColor(textView, R.color.theme_color);
            textView.setBackgroundResource(R.drawable.corner4dp_str_green);
        } else {
            setTextColor(textView, R.color.white);
            textView.setBackgroundResource(R.drawable.corner4dp_bg_green);
        }
    }

    public void setWeekStates(TextView textView, boolean selected) {
        if (selected) {
            setTextColor(textView, R.color.theme_color);
            textView.setBackgroundResource(R.drawable.corner4dp_str_green);
        } else {
            setTextColor(textView, R.color.white);
            textView.setBackgroundResource(R.drawable.corner4dp_bg_green);
        }
    }


    @OnClick({R.id.tv_sysset_week1, R.id.tv_sysset_week2, R.id.tv_sysset_week3, R.id.tv_sysset_week4,
            R.id.tv_sysset_week5, R.id.tv_sysset_week6, R.id.tv_sysset_week7,
            R.id.tv_sysset_sxtime, R.id.tv_sysset_amtime, R.id.tv_sysset_pmtime,
            R.id.iv_sysset_time, R.id.tv_workflow_shman_add,
            R.id.tv_sysset_new, 2131296820})
    public void onViewClicked(View view) {
        // Request codes 1 and 2 passed to CheckTimeActivity pick which bean onActivityResult
        // replaces.
        switch (view.getId()) {
            case R.id.tv_sysset_amtime:
                CheckTimeActivity.launch(getContext(), 1, new Gson().toJson(amBean));
                break;
            case R.id.tv_sysset_pmtime:
                CheckTimeActivity.launch(getContext(), 2, new Gson().toJson(pmBean));
                break;
            case R.id.iv_sysset_time:
                // The icon toggles between combined and split modes.
                if (isHide) showAmPm();
                else hideAmPm();
                break;
            case R.id.tv_sysset_sxtime:
                // Dates can be chosen from getNextDayCalendar() to the 2090-1-1 calendar, with
                // getNextDayCalendar() preselected. The chosen date is stored in takeTime and
                // shown on the label.
                new CalendarSelectDialog(getContext(), TimeFormat.getNextDayCalendar(), TimeFormat.getCalendar(2090, 1, 1), TimeFormat.getNextDayCalendar(), calendar -> {
                    takeTime = TimeFormat.getData(calendar.getTimeInMillis());
                    tvSyssetSxtime.setText(takeTime);
                }).show();

                break;

            case R.id.tv_workflow_shman_add:
                if (shmen == null || shmen.size() == 0) recyclerSystemsettingSh.setEmptyStartIntent();
                break;
            case R.id.tv_sysset_new:
                changRules();
                break;
            case R.id.tv_sysset_week1:
                // Styles the label with the flipped value first and then stores it. Example: a
                // true flag (not a workday) gets the filled style and becomes false.
                weekStates((TextView) view, !weekSelects.get(0));
                weekSelects.set(0, !weekSelects.get(0));
                break;
            case R.id.tv_sysset_week2:
                weekStates((TextView) view, !weekSelects.get(1));
                weekSelects.set(1, !weekSelects.get(1));
                break;
            case R.id.tv_sysset_week3:
                weekStates((TextView) view, !weekSelects.get(2));
                weekSelects.set(2, !weekSelects.get(2));
                break;
            case R.id.tv_sysset_week4:
                weekStates((TextView) view, !weekSelects.get(3));
                weekSelects.set(3, !weekSelects.get(3));
                break;
            case R.id.tv_sysset_week5:
                weekStates((TextView) view, !weekSelects.get(4));
                weekSelects.set(4, !weekSelects.get(4));
                break;
            case R.id.tv_sysset_week6:
                weekStates((TextView) view, !weekSelects.get(5));
                weekSelects.set(5, !weekSelects.get(5));
                break;
            case R.id.tv_sysset_week7:
                weekStates((TextView) view, !weekSelects.get(6));
                weekSelects.set(6, !weekSelects.get(6));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty return leaves both beans unchanged.
        if (data == null) return;
        // Only result code 1 is accepted. Request code 1 replaces amBean, and any other code
        // replaces pmBean.
        if (resultCode == 1) {
            String json = data.getStringExtra("json");
            ILog.json(json);
            ILog.d(json);
            if (requestCode == 1) {
                amBean = new Gson().fromJson(json, SearchRulesBean.DepRuleBean.RuleListBean.RuleBean.class);
                tvSyssetAmtime.setText("已设置");
            } else {
                pmBean = new Gson().fromJson(json, SearchRulesBean.DepRuleBean.RuleListBean.RuleBean.class);
                tvSyssetPmtime.setText("已设置");
            }
        }
    }
}
