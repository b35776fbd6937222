/*
 * Shows one person's attendance for a month on a calendar, plus the details of a selected day. The
 * person id and start date arrive as intent extras. onCreate loads the month through getInfo,
 * which marks each day on the calendar and keeps the month data in montnBean. Selecting a day in
 * the same month looks up that day's entry by its day number and passes it to getOneDayInfo, which
 * fills the shared timeline list, the leave list and the morning and afternoon status labels.
 * Make-up actions open BukaFlowAddActivity, and they are shown or clickable only while the viewed
 * person id matches SpManager.getPid().
 */
package com.norvovel.cavsmart.ui.punch.check;

import android.content.Context;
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
import com.norvovel.cavsmart.ui.workflow.buka.BukaFlowAddActivity;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.SubListView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StatisticsInfoActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener {
    @BindView(R.id.view_statistics_show)
    View viewShow;//展示布局
    @BindView(R.id.tv_statistics_show)
    TextView tvShow;//展示布局
    @BindView(R.id.tv_statisticsinfo_date)
    TextView tvStatisticsinfoDate;//日期
    @BindView(R.id.sublist_statisticsinfo_timeline)
    SubListView subListView;//打卡列表
    @BindView(R.id.sublist_statisticsinfo_leaveinfo)
    SubListView subListViewLeave;//请假展示
    @BindView(R.id.calendar_statisticsinfo_date)
    CalendarView calendarView;//日历
    @BindView(R.id.tv_statistics_amstate)
    TextView tvStatisticsAmstate;//上午打卡文本
    @BindView(R.id.tv_statistics_ambuka)
    TextView tvStatisticsAmbuka;//上午补卡
    @BindView(R.id.tv_statistics_pmstate)
    TextView tvStatisticsPmstate;//下午打卡文本
    @BindView(R.id.tv_statistics_pmbuka)
    TextView tvStatisticsPmbuka;//下午补卡

    /**
     * Currently selected day. onCalendarSelect compares a new selection's month with this one to
     * keep choices inside the loaded month.
     */
    Calendar selectCalendar;
    //点击人员id
    String persionId;
    /**
     * Raw date string from the intent, sent as the "day" parameter of the month request.
     */
    String date;
    //月份数据
    AttendanceMonthBean montnBean;
    //日期数据
    List<AttendDayPersonBean.TimeListBean> timeListBeans = new ArrayList<>();

    /**
     * Holds the same list object as timeListBeans. getOneDayInfo changes the rows by editing that
     * list and then calling notifyDataSetChanged.
     */
    LineAdapter adapter;

    /**
     * The extra keys written here must match the ones onCreate reads back.
     */
    public static void launch(Context context, String persionId, String date) {
        Intent intent = new Intent(context, StatisticsInfoActivity.class);
        intent.putExtra("persionId", persionId);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("考勤明细", R.layout.a_statisticsinfo);
        ButterKnife.bind(this);
        persionId = getIntent().getStringExtra("persionId");
        date = getIntent().getStringExtra("date");
        // Used right away for the heading and the initial scroll, so date must be in a form
        // TimeFormat.getCalendar can parse.
        selectCalendar = TimeFormat.getCalendar(date);
        tvStatisticsinfoDate.setText(date + "  星期" + TimeFormat.getWeekChinese(selectCalendar.getWeek()));
        calendarView.scrollToCalendar(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay());
        // The month answer arrives later through the callback. Until then montnBean stays null and
        // day selections change only the heading.
        getInfo();
        calendarView.setOnCalendarSelectListener(this);
        // Dates from 1 January 1990 up to the date given by the TimeFormat getters can be
        // selected; anything else goes to onCalendarOutOfRange.
        calendarView.setRange(1990, 1, 1, TimeFormat.getYear(), TimeFormat.getMonth(), TimeFormat.getDay());
        // The timeline list starts empty and gets rows only after a day is selected and answered.
        adapter = new LineAdapter(timeListBeans);
        subListView.setAdapter(adapter);
    }

    //获取数据
    private void getInfo() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("day", date);
        map.put("person_id", persionId);
        WorkSubscribe.attendanceMonthPerson(map, new OnCallbackListener<AttendanceMonthBean>() {
            @Override
            public void onSuccess(AttendanceMonthBean data) {
                // A null or empty answer returns before montnBean is assigned, so any earlier
                // month data stays in place.
                if (data == null || data.getData() == null || data.getData().size() == 0)
                    return;
                montnBean = data;
                for (int i = 0; i < data.getData().size(); i++) {
                    AttendanceMonthBean.DataBean bean = data.getData().get(i);
                    Calendar calendar = TimeFormat.getCalendar(bean.getDay());
                    if (calendar != null) {
                        // The scheme text is "true" or "false" from isNormal. A day whose date
                        // string does not parse gets no marker.
                        calendar.setScheme(bean.isNormal() + "");
                        calendarView.addSchemeDate(calendar);
                    }
                }
            }

            // Failures are ignored, which leaves the calendar unmarked and montnBean unchanged.
            @Override
            public void onFault(int code, String msg) {

            }
        });
    }

    /**
     * Asks for one day's punch timeline and leave records. It passes the day's statuses and ids
     * straight from the month entry, and then updates the detail views from the answer.
     */
    private void getOneDayInfo(AttendanceMonthBean.DataBean bean) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("day", bean.getDay());
        map.put("person_id", persionId);
        // am_pm is always sent empty, so the request is not limited to one half of the day.
        map.put("am_pm", "");
        map.put("in_push_card_status", bean.getIn_push_card_status());
        map.put("out_push_card_status", bean.getOut_push_card_status());
        map.put("leave_define_id", bean.getLeave_define_id());
        map.put("leave_pm_define_id", bean.getLeave_pm_define_id());
        map.put("attendance_rules_id", bean.getAttendance_rules_id());
        map.put("attendance_day_statistics_id", bean.getAttendance_day_statistics_id());
        WorkSubscribe.attendanceDayPersonDetail(map, new OnCallbackListener<AttendDayPersonBean>() {
            @Override
            public void onSuccess(AttendDayPersonBean data) {
                // The list is cleared and refilled in place because LineAdapter keeps a reference
                // to this same list object.
                timeListBeans.clear();
                timeListBeans.addAll(data.getTimeList());
                adapter.notifyDataSetChanged();
                // The timeline header and its companion view are shown only when the day has at
                // least one row.
                if (timeListBeans.size() == 0) {
                    tvShow.setVisibility(View.GONE);
                    viewShow.setVisibility(View.GONE);
                } else {
                    tvShow.setVisibility(View.VISIBLE);
                    viewShow.setVisibility(View.VISIBLE);
                }
                if (data.getDefineList() == null || data.getDefineList().size() == 0) {
                    subListViewLeave.setVisibility(View.GONE);
                } else {
                    subListViewLeave.setVisibility(View.VISIBLE);
                    // A new adapter is made for each answer rather than updating the previous one.
                    subListViewLeave.setAdapter(new LeaveInfoListAdapter(data.getDefineList()));

                }
                // showBuka sets the status views' visibility, so it must run before the check
                // below. In the other order it would show the make-up buttons again for another
                // person.
                showBuka(bean);
                if (!persionId.equals(SpManager.getPid())) {
                    tvStatisticsAmbuka.setVisibility(View.GONE);
                    tvStatisticsPmbuka.setVisibility(View.GONE);
                    tvStatisticsAmstate.setEnabled(false);
                    tvStatisticsPmstate.setEnabled(false);
                }
            }

            @Override
            public void onFault(int code, String msg) {
                // On failure the header and all four status views are hidden, and the timeline is
                // emptied.
                tvShow.setVisibility(View.GONE);
                viewShow.setVisibility(View.GONE);
                tvStatisticsPmstate.setVisibility(View.GONE);
                tvStatisticsPmbuka.setVisibility(View.GONE);
                tvStatisticsAmstate.setVisibility(View.GONE);
                tvStatisticsAmbuka.setVisibility(View.GONE);
                timeListBeans.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }

    //显示补卡
    private void showBuka(AttendanceMonthBean.DataBean dataBean) {
        // An empty status, "请假" or "到岗" hides the morning pair. Any other status X is shown as
        // "上午X", and both views become entry points for a morning make-up request.
        if (TextUtils.isEmpty(dataBean.getIn_push_card_status()) || dataBean.getIn_push_card_status().equals("请假") ||
                dataBean.getIn_push_card_status().equals("到岗")) {
            tvStatisticsAmstate.setVisibility(View.GONE);
            tvStatisticsAmbuka.setVisibility(View.GONE);
        } else {
            tvStatisticsAmstate.setText(MessageFormat.format("上午{0}", dataBean.getIn_push_card_status()));
            tvStatisticsAmstate.setVisibility(View.VISIBLE);
            tvStatisticsAmbuka.setVisibility(View.VISIBLE);

            // The label and the button launch the same screen with "am" and the entry's day, so
            // either can be tapped.
            tvStatisticsAmstate.setOnClickListener(v -> BukaFlowAddActivity.launch(getContext(), "am", dataBean.getDay()));
            tvStatisticsAmbuka.setOnClickListener(v -> BukaFlowAddActivity.launch(getContext(), "am", dataBean.getDay()));
        }
        // Same rule for the afternoon, using the out status, the "下午" prefix and "pm".
        if (TextUtils.isEmpty(dataBean.getOut_push_card_status()) || dataBean.getOut_push_card_status().equals("请假") ||
                dataBean.getOut_push_card_status().equals("到岗")) {
            tvStatisticsPmstate.setVisibility(View.GONE);
            tvStatisticsPmbuka.setVisibility(View.GONE);
        } else {
            tvStatisticsPmbuka.setVisibility(View.VISIBLE);
            tvStatisticsPmstate.setVisibility(View.VISIBLE);

            tvStatisticsPmstate.setText(MessageFormat.format("下午{0}", dataBean.getOut_push_card_status()));
            tvStatisticsPmbuka.setOnClickListener(v -> BukaFlowAddActivity.launch(getContext(), "pm", dataBean.getDay()));
            tvStatisticsPmstate.setOnClickListener(v -> BukaFlowAddActivity.launch(getContext(), "pm", dataBean.getDay()));
        }
    }

    /**
     * Called for taps outside the range set in onCreate.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
        IToast.show("请选择有效日期");
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Only the month number is compared. A day from another month scrolls the calendar back to
        // selectCalendar and leaves all state unchanged.
        if (calendar.getMonth() != selectCalendar.getMonth()) {
            ILog.d(calendar.getMonth() + "" + "   --  " + selectCalendar.getMonth());
            calendarView.scrollToCalendar(selectCalendar.getYear(), selectCalendar.getMonth(),
                    selectCalendar.getDay());
            return;
        }
        selectCalendar = calendar;
        tvStatisticsinfoDate.setText(MessageFormat.format("{0}  星期{1}", TimeFormat.getData(calendar.getTimeInMillis()), TimeFormat.getWeekChinese(calendar.getWeek())));
        int day = calendar.getDay();
        // The month list is read by position as day minus one, so it must hold one entry per day
        // starting at the 1st. For example, selecting the 15th reads index 14; if only 10 entries
        // came back, 10 < 15 and nothing is requested.
        if (montnBean == null || montnBean.getData() == null || montnBean.getData().size() < day)
            return;

        AttendanceMonthBean.DataBean dataBean = montnBean.getData().get(day - 1);
        getOneDayInfo(dataBean);
    }

    /**
     * Leave records for the selected day, one row per DefineMapBean.
     */
    class LeaveInfoListAdapter extends BaseAdapter {
        List<AttendDayPersonBean.DefineMapBean> list;

        public LeaveInfoListAdapter(List<AttendDayPersonBean.DefineMapBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list shows zero rows.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId are unused placeholders; getView reads rows straight from list
            // by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated and get their holder stored as the tag. Recycled rows reuse
            // that holder.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.layout_punch_leave, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.setData(list.get(position));
            return convertView;
        }

        /**
         * ButterKnife.bind fills the annotated fields from the row view when the holder is built.
         */
        class ViewHolder {
            @BindView(R.id.tv_layout_leave_name)
            TextView tvLayoutLeaveName; // 请假人员
            @BindView(R.id.tv_layout_leave_date)
            TextView tvLayoutLeaveDate; // 请假时间
            @BindView(R.id.tv_layout_leave_long)
            TextView tvLayoutLeaveLong; // 请假时长
            @BindView(R.id.tv_layout_leave_reseaon)
            TextView tvLayoutLeaveReseaon; // 请假事由
            @BindView(R.id.tv_layout_leave_introduce)
            TextView tvLayoutLeaveIntroduce; // 请假描述
            @BindView(R.id.tv_layout_leave_buka)
            TextView tvLayoutLeaveBuka;//补卡

            View view;

            ViewHolder(View view) {
                this.view = view;
                ButterKnife.bind(this, view);
            }

            public void setData(AttendDayPersonBean.DefineMapBean bean) {
                // The make-up button appears only when the current user is the viewed person.
                // Otherwise it is hidden, and so is any listener set on a recycled row.
                if (SpManager.getPid().equals(persionId)) {
                    tvLayoutLeaveBuka.setVisibility(View.VISIBLE);
                    tvLayoutLeaveBuka.setOnClickListener(v -> {
                        // Keeps the text before the first space, so a value holding a date and a
                        // time passes only its date part.
                        String s = bean.getLeave_start_date().split(" ")[0];
                        BukaFlowAddActivity.launch(getContext(), "apm", s);
                    });
                } else tvLayoutLeaveBuka.setVisibility(View.GONE);

                tvLayoutLeaveName.setText(MessageFormat.format("请假人员：{0}", bean.getPerson_name()));
                tvLayoutLeaveDate.setText(MessageFormat.format("请假时间：{0}", bean.getLeave_start_date()));
                tvLayoutLeaveLong.setText(MessageFormat.format("请假时长：{0}天", bean.getLeave_date_length()));
                tvLayoutLeaveReseaon.setText(MessageFormat.format("请假事由：{0}", bean.getLeaveTypeName()));
                // The description is shown without a label prefix, unlike the other four fields.
                tvLayoutLeaveIntroduce.setText(bean.getWork_content());
            }
        }
    }

    /**
     * Timeline rows for the selected day, drawn as points on a vertical line. It reads the list
     * shared with the activity.
     */
    class LineAdapter extends BaseAdapter {
        List<AttendDayPersonBean.TimeListBean> timeListBeans;

        public LineAdapter(List<AttendDayPersonBean.TimeListBean> timeListBeans) {
            this.timeListBeans = timeListBeans;
        }

        @Override
        public int getCount() {
            return timeListBeans == null ? 0 : timeListBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LineHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.item_statisicsinfo_timep, null);
                holder = new LineHolder(convertView);
                convertView.setTag(holder);
            } else holder = (LineHolder) convertView.getTag();

            AttendDayPersonBean.TimeListBean listBean = timeListBeans.get(position);
            // The connector above is hidden on the first row and the one below on the last row, so
            // the line starts and ends at the outer points. A single row hides both.
            holder.viewTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            holder.viewBottom.setVisibility(position + 1 == getCount() ? View.INVISIBLE : View.VISIBLE);
            holder.llBottom.setVisibility(position + 1 == getCount() ? View.INVISIBLE : View.VISIBLE);
            // The make-up area and the icon are always hidden in this screen.
            holder.llBuka.setVisibility(View.GONE);
            holder.tvIcon.setVisibility(View.GONE);

            // Takes characters 11 to 18, which in a value laid out as yyyy-MM-dd HH:mm:ss is the
            // HH:mm:ss part. A shorter string throws StringIndexOutOfBoundsException.
            String time = listBean.getTimeAll().substring(11, 19);

            // Rows flagged "rules" show rule times in small grey text with a point marker. All
            // other rows are punches in larger black text. Each branch sets size, color and point
            // visibility because recycled rows may carry the other style.
            if ("rules".equals(listBean.getFlag())) {
                holder.tvTitle.setTextSize(14);
                holder.tvTitle.setTextColor(getResources().getColor(R.color.grey));
                // Builds the label from two flags. For example, isIn true and isStart false give
                // "上班截止时间 " followed by the time.
                holder.tvTitle.setText(MessageFormat.format((listBean.isIn() ? "上班" : "下班") + (listBean.isStart() ? "起始" : "截止") + "时间 {0}", time));
                holder.viewPoint.setVisibility(View.VISIBLE);
            } else {
                holder.tvTitle.setTextSize(17);
                holder.tvTitle.setTextColor(getResources().getColor(R.color.black2));
                holder.tvTitle.setText(MessageFormat.format("打卡时间 {0}", time));
                holder.viewPoint.setVisibility(View.GONE);
            }

            return convertView;
        }

        /**
         * Finds its views with plain findViewById rather than annotations, so renaming these ids
         * needs changes here.
         */
        class LineHolder {
            TextView tvTitle;
            View llBuka;
            TextView tvIcon;
            View viewPoint;
            View llBottom, viewTop, viewBottom;
            View viewLine;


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
}
