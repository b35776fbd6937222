/*
 * Lets the user pick an attendance day for a missed-punch request and returns that day and a
 * half-day choice to the caller. onCreate loads one month of attendance for the person id in
 * SpManager, marks each calendar day with its normal flag and keeps the result in montnBean.
 * Tapping a day takes that day's month entry and requests its detail, which fills the punch
 * timeline, the leave list and the am/pm submit buttons. A submit button writes the selected date
 * and a type into the launching intent and finishes with result code 200. No day detail can load
 * until a month result has arrived.
 */
package com.norvovel.cavsmart.ui.punch.reissue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.AttendDayPersonBean;
import com.norvovel.cavsmart.bean.AttendanceMonthBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.DateSelectDialog;
import com.norvovel.cavsmart.view.SubListView;
import com.norvovel.cavsmart.view.SubmitButton;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectPatchDateActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener {
    @BindView(R.id.view_statistics_show)
    View viewShow;
    @BindView(R.id.tv_statistics_show)
    TextView tvShow;
    @BindView(R.id.tv_statisticsinfo_date)
    TextView tvStatisticsinfoDate;
    @BindView(R.id.sublist_statisticsinfo_timeline)
    SubListView subListView;
    @BindView(R.id.sublist_statisticsinfo_leaveinfo)
    SubListView subListViewLeave;
    @BindView(R.id.calendar_statisticsinfo_date)
    CalendarView calendarView;
    @BindView(R.id.tv_statistics_amsubmit)
    SubmitButton tvStatisticsAmsubmit;
    @BindView(R.id.tv_statistics_pmsubmit)
    SubmitButton tvStatisticsPmsubmit;

    /**
     * LineAdapter shares this list by reference. The detail callback refills the same instance in
     * place and notifies the adapter, so assigning a new list here would cut the timeline off from
     * its data.
     */
    List<AttendDayPersonBean.TimeListBean> timeListBeans = new ArrayList<>();
    /**
     * Holds the latest non-empty month result. It stays null until the first month load succeeds,
     * and onCalendarSelect ignores taps while it is null.
     */
    AttendanceMonthBean montnBean;
    LineAdapter adapter;

    /**
     * @param activity    用于跳转
     * @param date        选中的日期
     * @param requestCode 请求码
     */
    public static void launch(Activity activity, String date, int requestCode) {
        // The caller gets the result in onActivityResult under requestCode. The date must be a
        // string that TimeFormat.getCalendar can parse, because the code below dereferences the
        // parsed calendar directly.
        Intent intent = new Intent(activity, SelectPatchDateActivity.class);
        intent.putExtra("date", date);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("选择考勤日期", R.layout.a_selectpatchdate);
        // Binding looks views up in the window, so it has to run after the layout is installed and
        // before any bound field is used.
        ButterKnife.bind(this);

        String date = getIntent().getStringExtra("date");
        //设置选择年月的点击事件
        tvStatisticsinfoDate.setOnClickListener(view -> {
            // The dialog always opens at the year and month of the launch date, not of the month
            // loaded later.
            Calendar calendar = TimeFormat.getCalendar(date);
            new DateSelectDialog(getContext(), calendar.getYear(), calendar.getMonth(),
                    (year, month) -> {
                        Calendar calendar1 = new Calendar();
                        calendar1.setYear(year);
                        calendar1.setMonth(month);
                        // Picking a year and month reloads from the first day of that month. For
                        // example, choosing month 3 asks for the 1st of March.
                        calendar1.setDay(1);
                        getInfo(TimeFormat.getData(calendar1));
                    }).show();
        });

        // The month loads asynchronously. When it arrives, the calendar scrolls to the launch
        // date.
        getInfo(date);

        calendarView.setOnCalendarSelectListener(this);
        //设置可选日期范围
        calendarView.setRange(1990, 1, 1, 2099, TimeFormat.getMonth(), TimeFormat.getDay());
        // These are only defaults. showSubmitBt replaces both handlers once a day's detail arrives
        // and may switch the am button to the full-day type.
        tvStatisticsAmsubmit.setOnClickListener(view -> setResultData("am"));
        tvStatisticsPmsubmit.setOnClickListener(view -> setResultData("pm"));

        // timeListBeans starts empty, so the timeline stays blank until a day is selected and its
        // detail loads.
        adapter = new LineAdapter(timeListBeans);
        subListView.setAdapter(adapter);
    }

    /**
     * 获取初始月份的数据
     *
     * @param date
     */
    private void getInfo(String date) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("day", date);
        map.put("person_id", SpManager.getPid());
        WorkSubscribe.attendanceMonthPerson(map, new OnCallbackListener<AttendanceMonthBean>() {
            @Override
            public void onSuccess(AttendanceMonthBean bean) {
                // A null or empty month keeps montnBean, the calendar marks and the header from
                // the previous load.
                if (bean == null || bean.getData().size() == 0)
                    return;

                montnBean = bean;
                // Old marks are cleared first, so switching months leaves no earlier month's
                // schemes behind.
                calendarView.clearSchemeDate();
                for (int i = 0; i < bean.getData().size(); i++) {
                    AttendanceMonthBean.DataBean dataBean = bean.getData().get(i);
                    Calendar calendar = TimeFormat.getCalendar(dataBean.getDay());
                    if (calendar != null) {
                        // The scheme is the text form of isNormal(), so each day the calendar can
                        // place carries its normal state. Entries whose day string does not parse
                        // get no mark.
                        calendar.setScheme(dataBean.isNormal() + "");
                        calendarView.addSchemeDate(calendar);
                    }
                }

                Calendar calendar = TimeFormat.getCalendar(date);
                tvStatisticsinfoDate.setText(MessageFormat.format("{0}  星期{1}"
                        , date, TimeFormat.getWeekChinese(calendar.getWeek())));
                calendarView.scrollToCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay());
            }

            // A failed month load is ignored, and the previous month data and marks stay in place.
            @Override
            public void onFault(int code, String msg) {
            }
        });
    }

    /**
     * 获取指定日期的打卡信息
     *
     * @param dataBean 包含打卡的一些状况
     */
    private void getOneDayInfo(AttendanceMonthBean.DataBean dataBean) {
        HashMap<String, String> map = BSubscribe.getMap();
        // Echoes the tapped month entry's day, statuses and ids back in the detail query, and
        // sends am_pm empty.
        map.put("day", dataBean.getDay());
        map.put("person_id", SpManager.getPid());
        map.put("am_pm", "");
        map.put("in_push_card_status", dataBean.getIn_push_card_status());
        map.put("out_push_card_status", dataBean.getOut_push_card_status());
        map.put("leave_define_id", dataBean.getLeave_define_id());
        map.put("leave_pm_define_id", dataBean.getLeave_pm_define_id());
        map.put("attendance_rules_id", dataBean.getAttendance_rules_id());
        map.put("attendance_day_statistics_id", dataBean.getAttendance_day_statistics_id());
        WorkSubscribe.attendanceDayPersonDetail(map, new OnCallbackListener<AttendDayPersonBean>() {
            @Override
            public void onSuccess(AttendDayPersonBean bean) {
                // Clearing and adding keeps the list instance that LineAdapter holds; the notify
                // call then redraws the timeline.
                timeListBeans.clear();
                timeListBeans.addAll(bean.getTimeList());
                adapter.notifyDataSetChanged();
                // The timeline header and divider are hidden when the day has no time points.
                if (timeListBeans.size() == 0) {
                    tvShow.setVisibility(View.GONE);
                    viewShow.setVisibility(View.GONE);
                } else {
                    tvShow.setVisibility(View.VISIBLE);
                    viewShow.setVisibility(View.VISIBLE);
                }

                // A new leave adapter is set for each response instead of refreshing one in place.
                subListViewLeave.setAdapter(new LeaveInfoListAdapter(bean.getDefineList()));
                // Button state comes from the month entry's statuses, not from the detail
                // response.
                showSubmitBt(dataBean);

            }

            @Override
            public void onFault(int code, String msg) {
                // On failure the timeline and both buttons are hidden, but the leave list keeps
                // whatever the last successful day set.
                tvShow.setVisibility(View.GONE);
                viewShow.setVisibility(View.GONE);
                timeListBeans.clear();
                adapter.notifyDataSetChanged();
                tvStatisticsPmsubmit.setVisibility(View.GONE);
                tvStatisticsAmsubmit.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 根据选择的上下午进行页面的跳转参数的传递
     *
     * @param type "am"上午 "pm"下午 "apm"全天
     */
    private void setResultData(String type) {
        // The day comes from the calendar's own selection, not from the header text, and is null
        // before any day is chosen.
        Calendar calendar = calendarView.getSelectedCalendar();
        if (calendar == null) {
            IToast.show("请选择日期");
            return;
        }

        // Reuses the launching intent: its original date extra is overwritten with the selected
        // day and the type is added.
        Intent intent = getIntent();
        intent.putExtra("date", TimeFormat.getData(calendar));
        intent.putExtra("type", type);
        // The caller must test for result code 200, which is not Activity.RESULT_OK (-1).
        setResult(200, intent);
        finish();
    }

    private void showSubmitBt(AttendanceMonthBean.DataBean item) {
        // A half-day button shows only when its status is non-empty and not 到岗 (on duty). Its
        // label embeds the status, so an in status of 缺勤 gives 上午缺勤 申请补卡.
        if (TextUtils.isEmpty(item.getIn_push_card_status()) || item.getIn_push_card_status().equals("到岗")) {
            tvStatisticsAmsubmit.setVisibility(View.GONE);
        } else {
            tvStatisticsAmsubmit.setText(MessageFormat.format("上午{0} 申请补卡", item.getIn_push_card_status()));
            tvStatisticsAmsubmit.setVisibility(View.VISIBLE);
            tvStatisticsAmsubmit.setOnClickListener(view -> setResultData("am"));
        }

        if (TextUtils.isEmpty(item.getOut_push_card_status()) || item.getOut_push_card_status().equals("到岗")) {
            tvStatisticsPmsubmit.setVisibility(View.GONE);
        } else {
            tvStatisticsPmsubmit.setText(MessageFormat.format("下午{0} 申请补卡", item.getOut_push_card_status()));
            tvStatisticsPmsubmit.setVisibility(View.VISIBLE);
            tvStatisticsPmsubmit.setOnClickListener(view -> setResultData("pm"));
        }

        // The two full-day checks run last and override the half-day setup. When both statuses are
        // 请假 (leave), the blocks above show both buttons, and this block then hides pm and points
        // am at the apm type.
        if ("请假".equals(item.getIn_push_card_status()) && "请假".equals(item.getOut_push_card_status())) {
            tvStatisticsAmsubmit.setText(MessageFormat.format("当日{0} 申请补卡", "请假"));
            tvStatisticsAmsubmit.setVisibility(View.VISIBLE);
            tvStatisticsPmsubmit.setVisibility(View.GONE);
            tvStatisticsAmsubmit.setOnClickListener(view -> setResultData("apm"));
        }
        // Applies the same override when both halves are 缺勤 (absent). A mixed pair such as 请假 and
        // 缺勤 keeps the two separate half-day buttons.
        if ("缺勤".equals(item.getIn_push_card_status()) && "缺勤".equals(item.getOut_push_card_status())) {
            tvStatisticsAmsubmit.setText(MessageFormat.format("当日{0} 申请补卡", "缺勤"));
            tvStatisticsAmsubmit.setVisibility(View.VISIBLE);
            tvStatisticsPmsubmit.setVisibility(View.GONE);
            tvStatisticsAmsubmit.setOnClickListener(view -> setResultData("apm"));
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
        IToast.show("请选择有效日期");
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        String date = TimeFormat.getData(calendar);
        // The header updates for every selection, even when no month data is present.
        tvStatisticsinfoDate.setText(MessageFormat.format("{0}  星期{1}"
                , date, TimeFormat.getWeekChinese(calendar.getWeek())));
        int day = calendar.getDay();
        // The month list is indexed by day minus one, so entry n-1 must describe day n. Day 5
        // loads the entry at index 4; with 30 entries, day 31 fails the size check and loads no
        // detail.
        if (montnBean != null && montnBean.getData() != null && montnBean.getData().size() >= day) {
            AttendanceMonthBean.DataBean dataBean = montnBean.getData().get(day - 1);
            getOneDayInfo(dataBean);
        }
    }

    /**
     * 时段列表展示
     */
    class LineAdapter extends BaseAdapter {
        List<AttendDayPersonBean.TimeListBean> timeListBeans;

        public LineAdapter(List<AttendDayPersonBean.TimeListBean> timeListBeans) {
            this.timeListBeans = timeListBeans;
        }

        @Override
        public int getCount() {
            // The count is null-safe. getItem and getItemId return placeholders, so only getView
            // reads the data.
            return timeListBeans == null ? 0 : timeListBeans.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            LineHolder lineHolder;
            // Rows are recycled through the view tag. Every visibility and style below is
            // therefore set on every call, to clear what the row showed before.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.item_statisicsinfo_timep, null);
                lineHolder = new LineHolder(convertView);
                convertView.setTag(lineHolder);
            } else {
                lineHolder = (LineHolder) convertView.getTag();
            }
            AttendDayPersonBean.TimeListBean bean = timeListBeans.get(position);
            // Draws the connector lines. The first row hides its top line, and the last row hides
            // its bottom line and bottom block. With three rows, row 0 hides top, row 2 hides
            // bottom and row 1 shows both.
            lineHolder.viewTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            lineHolder.viewBottom.setVisibility(position + 1 == getCount() ? View.INVISIBLE : View.VISIBLE);
            lineHolder.llBottom.setVisibility(position + 1 == getCount() ? View.INVISIBLE : View.VISIBLE);
            lineHolder.llBuka.setVisibility(View.GONE);
            lineHolder.tvIcon.setVisibility(View.GONE);

            //截取时间中的时分秒部分
            String substring = bean.getTimeAll().substring(11, 19);
            //判断是规则点还是打卡点
            if ("rules".equals(bean.getFlag())) {
                // Rows flagged rules are schedule points: smaller grey text saying whether it is
                // the start or end of the on-duty or off-duty window, plus a dot. Any other row is
                // a punch record in larger dark text with no dot. Both kinds show characters 11 to
                // 18 of getTimeAll, which is the HH:mm:ss part of a yyyy-MM-dd HH:mm:ss value; a
                // shorter string throws StringIndexOutOfBoundsException.
                lineHolder.tvTitle.setTextSize(14);
                lineHolder.tvTitle.setTextColor(getResources().getColor(R.color.grey));
                lineHolder.tvTitle.setText(MessageFormat.format("{0}" + (bean.isStart() ? "起始" : "截止") + "时间 {1}"
                        , bean.isIn() ? "上班" : "下班"
                        , substring));
                lineHolder.viewPoint.setVisibility(View.VISIBLE);
            } else {
                lineHolder.tvTitle.setTextSize(17);
                lineHolder.tvTitle.setTextColor(getResources().getColor(R.color.black2));
                lineHolder.tvTitle.setText(MessageFormat.format("打卡时间 {0}", substring));
                lineHolder.viewPoint.setVisibility(View.GONE);
            }
            return convertView;
        }

        class LineHolder {
            TextView tvTitle;
            View llBuka;
            TextView tvIcon;
            View viewPoint;
            View llBottom;
            View viewTop;
            View viewBottom;
            View viewLine;

            /**
             * Looks each row view up once per inflated row, so recycled rows skip findViewById.
             */
            public LineHolder(View view) {
                tvTitle = view.findViewById(R.id.tv_point_line_title);
                llBuka = view.findViewById(R.id.ll_point_line_buka);
                tvIcon = view.findViewById(R.id.tv_point_line_icon);
                viewPoint = view.findViewById(R.id.view_point_line_p);
                llBottom = view.findViewById(R.id.ll_point_line_bottom);
                viewTop = view.findViewById(R.id.view_point_line_top);
                viewBottom = view.findViewById(R.id.view_point_line_bottom);
                viewLine = view.findViewById(R.id.ll_point_line);
            }
        }
    }

    /**
     * 请假信息展示
     */
    class LeaveInfoListAdapter extends BaseAdapter {
        List<AttendDayPersonBean.DefineMapBean> list;

        public LeaveInfoListAdapter(List<AttendDayPersonBean.DefineMapBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // The count is null-safe, so a response with no leave list shows no rows.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder viewHolder;
            if (view == null) {
                view = View.inflate(getContext(), R.layout.layout_punch_leave, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // setData rewrites every field, so a recycled row needs no reset here.
            viewHolder.setData(list.get(i));

            return view;
        }

        class ViewHolder {
            View view;
            @BindView(R.id.tv_layout_leave_buka)
            TextView tvLayoutLeaveBuka;
            @BindView(R.id.tv_layout_leave_name)
            TextView tvLayoutLeaveName;
            @BindView(R.id.tv_layout_leave_date)
            TextView tvLayoutLeaveDate;
            @BindView(R.id.tv_layout_leave_long)
            TextView tvLayoutLeaveLong;
            @BindView(R.id.tv_layout_leave_reseaon)
            TextView tvLayoutLeaveReseaon;
            @BindView(R.id.tv_layout_leave_introduce)
            TextView tvLayoutLeaveIntroduce;

            ViewHolder(View view) {
                this.view = view;
                // The matching ViewHolder binding class fills the annotated fields from the row
                // view.
                ButterKnife.bind(this, view);
            }

            public void setData(AttendDayPersonBean.DefineMapBean bean) {
                // The 补卡 label is always hidden in this list. The duration is shown as
                // MessageFormat's rendering of the length with 天 (days) appended.
                tvLayoutLeaveBuka.setVisibility(View.GONE);
                tvLayoutLeaveName.setText(MessageFormat.format("请假人员：{0}", bean.getPerson_name()));
                tvLayoutLeaveDate.setText(MessageFormat.format("请假时间：{0}", bean.getLeave_start_date()));
                tvLayoutLeaveLong.setText(MessageFormat.format("请假时长：{0}天", bean.getLeave_date_length()));
                tvLayoutLeaveReseaon.setText(MessageFormat.format("请假事由：{0}", bean.getLeaveTypeName()));
                tvLayoutLeaveIntroduce.setText(bean.getWork_content());
            }
        }
    }
}
