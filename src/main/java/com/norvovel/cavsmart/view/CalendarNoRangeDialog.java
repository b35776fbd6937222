/*
 * Date-only variant of the same picker: the bottom-anchored dialog lets the user page a month
 * calendar or jump using a year list. On confirm it hands back the selected Calendar object itself
 * rather than formatted text. The time label is hidden at start, while the hour and minute lists
 * are still seeded from 0 and still update that hidden label. Construction runs initView,
 * initDialog and initData in order, since each uses views or fields from the step before.
 * selectDate is replaced on each calendar tap and read again at confirm.
 */
package com.norvovel.cavsmart.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.TimeFormat;

import java.text.MessageFormat;

public class CalendarNoRangeDialog extends Dialog implements YearRecylerView.onSelectYear, MinuteRecylerView.onSelectMinute, HourRecylerView.onSelectHour {
    private YearRecylerView recyclerYear;
    private CalendarView calendarView;
    private TextView tvYear, tvDate, tvTime, tvMonth,
            tvSure, tvCancle;
    private RelativeLayout rlTime;
    private HourRecylerView recylerHour;
    private MinuteRecylerView recylerMinute;
    /**
     * Only calendar taps reassign this field, and the confirm click passes along whichever object
     * is current at that moment.
     */
    private com.haibin.calendarview.Calendar selectDate;//当前选择的时间
    private View mLayout;
    private static final int MINYEAE = 1901;
    private static final int MAXYEAR = 2099;
    /**
     * Last values reported by the year, hour and minute lists, used to skip repeated callbacks.
     */
    private int year, minute, hour;

    private OnSelectData clickDate;


    public CalendarNoRangeDialog(Context context,
                                 com.haibin.calendarview.Calendar selectDate,
                                 OnSelectData clickDate) {
        super(context);
        this.selectDate = selectDate;
        this.clickDate = clickDate;
        initView(context);
        initDialog();
        initData();
    }

    private void initView(Context context) {
        mLayout = View.inflate(context, R.layout.v_distribution_calendar, null);
        calendarView = mLayout.findViewById(R.id.calendar_view);
        tvDate = mLayout.findViewById(R.id.tv_calendar_date);
        tvYear = mLayout.findViewById(R.id.tv_calendar_year);
        tvTime = mLayout.findViewById(R.id.tv_calendar_time);
        rlTime = mLayout.findViewById(R.id.rl_calendar_time);
        tvMonth = mLayout.findViewById(R.id.tv_calendar_monthyear);
        tvCancle = mLayout.findViewById(R.id.tv_distribution_cancel);
        tvSure = mLayout.findViewById(R.id.tv_distribution_sure);
        recyclerYear = mLayout.findViewById(R.id.recycler_calendar_year);
        recylerHour = mLayout.findViewById(R.id.recycler_calendar_hour);
        recylerMinute = mLayout.findViewById(R.id.recycler_calendar_minute);

        mLayout.findViewById(R.id.iv_calendar_right).setOnClickListener(view -> {
            calendarView.scrollToNext();
        });

        mLayout.findViewById(R.id.iv_calendar_left).setOnClickListener(view -> {
            calendarView.scrollToPre();
        });

        // Hiding the label also removes the only control here that opens the hour and minute
        // panel.
        tvTime.setVisibility(View.GONE);

        tvYear.setOnClickListener(view -> {
            recyclerYear.setVisibility(View.VISIBLE);
            rlTime.setVisibility(View.GONE);
        });

        tvTime.setOnClickListener(view -> {
            rlTime.setVisibility(View.VISIBLE);
        });
        tvDate.setOnClickListener(view -> rlTime.setVisibility(View.GONE));
        // Follows the calendar when paging crosses into another year and moves the year list to
        // match.
        calendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int i) {
                ILog.d("onYearChange:" + year);
                year = i;
                recyclerYear.changeYear(year);
            }
        });

        tvCancle.setOnClickListener(view -> dismiss());
        tvSure.setOnClickListener(view ->
        {
            // The callback receives the Calendar held in selectDate, so the caller gets the year,
            // month and day without parsing text.
            clickDate.selectData(selectDate);
            dismiss();
        });
    }

    private void initData() {
        setDate();
        year = selectDate.getYear();
        // The year list covers 1901 to 2099 and starts at the incoming date's year.
        recyclerYear.init(MINYEAE, MAXYEAR, year, this);
        recylerHour.init(hour, this);
        recylerMinute.init(minute, this);
        calendarView.setRange(MINYEAE, 1, 1, MAXYEAR, 1, 1);
        // A tap inside the range replaces selectDate and refreshes the three labels; a tap outside
        // only shows a toast.
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
                IToast.show("请选择有效时间段内");
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean b) {
                ILog.d("onCalendarSelect:" + selectDate.getDay() + "--" + calendar.getDay() + "   " + b);
                selectDate = calendar;
                setDate();
            }
        });
        // Scrolls to the incoming day so it is on screen when the dialog opens.
        calendarView.scrollToCalendar(selectDate.getYear(), selectDate.getMonth(), selectDate.getDay());
    }

    private void initDialog() {
        setContentView(mLayout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.getDecorView().setBackgroundColor(Color.YELLOW);
    }


    private void setDate() {
        // String.valueOf keeps MessageFormat from adding a grouping separator to the year, as in
        // 2,024.
        tvYear.setText(MessageFormat.format("{0}年", String.valueOf(selectDate.getYear())));
        tvDate.setText(MessageFormat.format("{0}月{1}号星期{2}", selectDate.getMonth(),
                selectDate.getDay(), TimeFormat.getWeekChinese(selectDate.getWeek())));
        tvMonth.setText(MessageFormat.format("{0}年{1}月", String.valueOf(selectDate.getYear()),
                selectDate.getMonth()));
    }

    @Override
    public void show() {
        super.show();
        // Makes the window background transparent once the dialog is shown.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void selectYear(int year) {
        // The year list closes after every pick, but the calendar only moves when the year
        // differs.
        recyclerYear.setVisibility(View.INVISIBLE);
        ILog.d("selectYear:" + year + "--" + this.year);
        if (this.year == year)
            return;
        this.year = year;
        calendarView.scrollToCalendar(year, 1, 1);
    }

    @Override
    public void selectedMinute(int minute) {
        if (this.minute == minute)
            return;
        this.minute = minute;
        setTime(minute, false);
    }

    /**
     * Replaces the hour or minute half of the "H:M" label and zero-pads values under 10, so "9:30"
     * with minute 7 becomes "9:07". The current text must contain a colon.
     */
    private void setTime(int minute, boolean isHour) {
        String time = tvTime.getText().toString();
        String[] split = time.split(":");
        split[isHour ? 0 : 1] = minute < 10 ? "0" + minute : minute + "";
        time = MessageFormat.format("{0}:{1}", split[0], split[1]);
        tvTime.setText(time);
    }

    @Override
    public void selectedHour(int hour) {
        if (this.hour == hour)
            return;
        this.hour = hour;
        setTime(hour, true);
    }

    public interface OnSelectData {
        void selectData(Calendar calendar);
    }

    /**
     * Both sub-interfaces route selectData to a single method of their own, so a caller implements
     * only onclick or changeCalendar.
     */
    public interface ComBackListener extends OnSelectData {
        void onclick(Calendar calendar);

        default void selectData(Calendar calendar) {
            onclick(calendar);
        }
    }

    public interface OnChangeCalendar extends OnSelectData {
        void changeCalendar(Calendar value);

        default void selectData(Calendar calendar) {
            changeCalendar(calendar);
        }
    }
}
