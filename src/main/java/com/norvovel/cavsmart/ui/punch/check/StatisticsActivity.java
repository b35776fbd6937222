/*
 * Loads monthly attendance totals for one department and month and shows one row per person. depId
 * starts from the stored user info, and attendanceId comes from the department list reply. getData
 * sends both, along with startDay and endDay built from year and month. The department and month
 * pickers update these fields and call getData again. A row tap passes endDay to
 * StatisticsInfoActivity so the detail covers the range shown. onCreate calls getData before
 * getDepList answers, so the first request goes out with an empty attendanceId, and a second one
 * follows once the department's rule id is known.
 */
package com.norvovel.cavsmart.ui.punch.check;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.DepListBean;
import com.norvovel.cavsmart.bean.StatisticsBean;
import com.norvovel.cavsmart.bean.UserInfoBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.Glider;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.CustomSelectDialog;
import com.norvovel.cavsmart.view.DateSelectDialog;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 考勤统计   Monthly attendance totals per person of one department
 * (WorkSubscribe.attendanceMonth), by default the user's own department and the current month. A
 * person opens StatisticsInfoActivity on the last day of the month shown (today for the current
 * month).
 */
public class StatisticsActivity extends BaseActivity {

    TextView tvDep, tvMonth;
    SmartRefreshLayout refresh;
    RecyclerView recycler;
    NoticeViewHolder noticeHolder;
    List<StatisticsBean.DataBean> beans = new ArrayList<>();
    StatisticsAdapter adapter;
    /**
     * Holds the whole reply and stays null until the first successful getDepList. selectDep checks
     * it before opening the picker.
     */
    DepListBean depList;
    String depId;
    /**
     * Rule id of the selected department. It is empty until the department list or the picker
     * fills it in.
     */
    String attendanceId;
    /**
     * month counts from 1, which is why endDay subtracts 1 before handing it to Calendar.
     */
    int year, month;

    public static void launch(Context context) {
        Intent intent = new Intent(context, StatisticsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("考勤统计", R.layout.a_punch_statistics);
        tvDep = findViewById(R.id.tv_punchstat_dep);
        tvMonth = findViewById(R.id.tv_punchstat_month);
        refresh = findViewById(R.id.refresh_punchstat);
        recycler = findViewById(R.id.recycler_punchstat);
        noticeHolder = new NoticeViewHolder(this, this::getData);

        // Without stored user info, depId stays null and is sent as an empty string.
        UserInfoBean user = (UserInfoBean) SpManager.getDeviceData(SpManager.USERINFO);
        if (user != null) {
            depId = user.getDep_id();
        }
        year = TimeFormat.getYear();
        month = TimeFormat.getMonth();
        showMonth();

        adapter = new StatisticsAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycler.addItemDecoration(new RecycleViewDivider(getContext()));
        recycler.setAdapter(adapter);
        // The reply is one page for the whole month, so only refresh is enabled.
        refresh.setEnableLoadMore(false);
        refresh.setEnableRefresh(true);
        refresh.setOnRefreshListener(refreshLayout -> getData());

        tvDep.setOnClickListener(v -> selectDep());
        tvMonth.setOnClickListener(v -> new DateSelectDialog(getContext(), year, month, (y, m) -> {
            // Months after the current one have no records yet.
            if (y > TimeFormat.getYear() || (y == TimeFormat.getYear() && m > TimeFormat.getMonth())) {
                return;
            }
            year = y;
            month = m;
            showMonth();
            getData();
        }).show());
        getDepList();
        getData();
    }

    private void showMonth() {
        tvMonth.setText(year + "年" + month + "月");
    }

    private String startDay() {
        return TimeFormat.getData(TimeFormat.getCalendar(year, month, 1));
    }

    /**
     * Last day of the month, or today for the current month.
     */
    private String endDay() {
        if (year == TimeFormat.getYear() && month == TimeFormat.getMonth()) {
            return TimeFormat.getDate();
        }
        java.util.Calendar c = java.util.Calendar.getInstance();
        // Calendar months start at 0, hence month - 1. Setting day 1 keeps the date from rolling
        // over before getActualMaximum runs, which returns 29 for February of a leap year.
        c.set(year, month - 1, 1);
        return TimeFormat.getData(TimeFormat.getCalendar(year, month, c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)));
    }

    private void getDepList() {
        WorkSubscribe.depList(BSubscribe.getMap(), new OnCallbackListener<DepListBean>() {
            @Override
            public void onSuccess(DepListBean bean) {
                depList = bean;
                // depList is stored even when it has no data. selectDep then fetches again rather
                // than opening an empty picker.
                if (bean.getData() == null) return;
                for (DepListBean.DataBean dep : bean.getData()) {
                    if (dep.getDep_id() != null && dep.getDep_id().equals(depId)) {
                        tvDep.setText(dep.getDep_name());
                        // attendanceId is filled only if still empty, so a department picked
                        // before this reply keeps its rule. A second getData is sent only when a
                        // rule id is actually found.
                        if (TextUtils.isEmpty(attendanceId)) {
                            attendanceId = dep.getUsingRuleId();
                            if (!TextUtils.isEmpty(attendanceId)) getData();
                        }
                    }
                }
            }

            // A failure is ignored here. The next tap on the department field fetches the list
            // again.
            @Override
            public void onFault(int code, String msg) {
            }
        });
    }

    private void selectDep() {
        // If the list is not loaded, the first tap only starts a fetch, and the user has to tap
        // again to get the picker.
        if (depList == null || depList.getData() == null) {
            getDepList();
            return;
        }
        CustomSelectDialog<DepListBean.DataBean> dialog = new CustomSelectDialog<>(getContext(), false,
                "请选择部门", depList.getData(), dep -> {
            depId = dep.getDep_id();
            // Picking a department replaces both ids together, so the request always pairs a
            // department with that department's rule.
            attendanceId = dep.getUsingRuleId();
            tvDep.setText(dep.getDep_name());
            getData();
        });
        // Marks the current department as selected in the picker before it opens.
        for (DepListBean.DataBean dep : depList.getData()) {
            if (dep.getDep_id() != null && dep.getDep_id().equals(depId)) dialog.setSelected(dep);
        }
        dialog.show();
    }

    private void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        // Null ids are sent as empty strings, as on the very first request before the department
        // list arrives.
        map.put("attendanceId", attendanceId == null ? "" : attendanceId);
        map.put("depId", depId == null ? "" : depId);
        map.put("startTime", startDay());
        map.put("endTime", endDay());
        WorkSubscribe.attendanceMonth(map, new OnCallbackListener<StatisticsBean>() {
            @Override
            public void onSuccess(StatisticsBean bean) {
                refresh.finishRefresh();
                beans.clear();
                if (bean.getData() != null) beans.addAll(bean.getData());
                adapter.notifyDataSetChanged();
                noticeHolder.setState(beans.size() == 0 ? 2 : 0);
            }

            @Override
            public void onFault(int code, String msg) {
                refresh.finishRefresh();
                // Rows are cleared on failure so figures from the previous department or month are
                // not left under the new labels.
                beans.clear();
                adapter.notifyDataSetChanged();
                noticeHolder.setState(1);
            }
        });
    }

    /**
     * Counts are floats (half days); whole numbers show without ".0".
     */
    private static String num(float f) {
        // The int cast truncates, so only whole values compare equal. 2.0f shows as "2" and 1.5f
        // as "1.5".
        return f == (int) f ? String.valueOf((int) f) : String.valueOf(f);
    }

    class StatisticsAdapter extends RecyclerView.Adapter<StatisticsAdapter.StatisticsHolder> {

        @NonNull
        @Override
        public StatisticsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StatisticsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_punch_statistics, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull StatisticsHolder holder, int position) {
            StatisticsBean.DataBean bean = beans.get(position);
            holder.tvName.setText(bean.getPerson_name());
            holder.tvInfo.setText("正常" + num(bean.getNormal()) + "  迟到" + num(bean.getBelate())
                    + "  早退" + num(bean.getLeavearly()) + "  缺卡" + num(bean.getLackcard())
                    + "\n旷工" + num(bean.getAbsenteeism()) + "  休息" + num(bean.getRest())
                    + "  补卡" + num(bean.getReissue_card_count()));
            Glider.loadHead(holder.itemView.getContext(), holder.ivHead, bean.getPerson_pic());
            holder.itemView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(bean.getPerson_id())) {
                    // endDay is worked out at tap time from the month currently shown. Rows
                    // without a person id do nothing.
                    StatisticsInfoActivity.launch(getContext(), bean.getPerson_id(), endDay());
                }
            });
        }

        @Override
        public int getItemCount() {
            return beans.size();
        }

        class StatisticsHolder extends RecyclerView.ViewHolder {
            ImageView ivHead;
            TextView tvName;
            TextView tvInfo;

            StatisticsHolder(@NonNull View itemView) {
                super(itemView);
                ivHead = itemView.findViewById(R.id.iv_punchstat_head);
                tvName = itemView.findViewById(R.id.tv_punchstat_name);
                tvInfo = itemView.findViewById(R.id.tv_punchstat_info);
            }
        }
    }
}
