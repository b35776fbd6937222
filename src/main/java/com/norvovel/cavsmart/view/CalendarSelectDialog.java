/*
 * Shows a bottom-anchored date picker: a month calendar bounded by a minimum and a maximum date, a
 * pop-up year list, and hour and minute lists that open when the time label is tapped. Tapping a
 * day replaces the selected Calendar and refreshes the year, date and month header texts. Picking
 * a year hides the list and scrolls the calendar to January 1 of that year. The constructor must
 * build the views first, because the dialog setup installs that layout and the data setup fills
 * those views. Confirm hands the selected day's Calendar to the callback and closes the dialog;
 * cancel only closes it.
 */
package com.norvovel.cavsmart.view;

import android.app.Dialog;
import android.content.Context;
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

public class CalendarSelectDialog extends Dialog implements YearRecylerView.onSelectYear, MinuteRecylerView.onSelectMinute, HourRecylerView.onSelectHour {
    private View mLayout;
    /**
     * selectDate is replaced on each calendar tap and is the value passed to the callback on
     * confirm; minDate and maxDate bound both the calendar and the year list.
     */
    private Calendar selectDate,minDate,maxDate;
    private CalendarView calendarView;
    private TextView tvYear, tvMonth,tvDate,tvTime,tvSure,tvCancle;
    private RelativeLayout rlTime;
    private HourRecylerView recylerHour;
    private MinuteRecylerView recylerMinute;
    private OnSelectData clickDate;
    private YearRecylerView recyclerYear;
    private static final int  MINYEAE=1901;
    private static final int  MAXYEAR=2099;

    /**
     * year mirrors the calendar's current year so that selectYear can skip scrolling when the same
     * year is picked; hour and minute start at 0 and change only through the list callbacks.
     */
    private int year,hour,minute;
    boolean isShowTime;

    public CalendarSelectDialog(Context context, Calendar minDate, Calendar maxDate, Calendar selectDate, OnSelectData clickDate) {
        super(context);
        this.selectDate = selectDate;
        this.minDate=minDate;
        this.maxDate=maxDate;
        this.clickDate=clickDate;
        initView(context);
        initDialog();
        initData();
    }


    public void isShowTime(boolean b){
        tvTime.setVisibility(b?View.VISIBLE:View.GONE);
    }

    private void initView(Context context) {
        mLayout = View.inflate(context, R.layout.v_distribution_calendar, null);
        calendarView=mLayout.findViewById(R.id.calendar_view);
        tvDate=mLayout.findViewById(R.id.tv_calendar_date);
        tvTime=mLayout.findViewById(R.id.tv_calendar_time);
        rlTime = mLayout.findViewById(R.id.rl_calendar_time);
        tvYear=mLayout.findViewById(R.id.tv_calendar_year);
        tvMonth = mLayout.findViewById(R.id.tv_calendar_monthyear);
        tvCancle=mLayout.findViewById(R.id.tv_distribution_cancel);
        tvSure=mLayout.findViewById(R.id.tv_distribution_sure);
        recyclerYear=mLayout.findViewById(R.id.recycler_calendar_year);
        recylerHour =mLayout.findViewById(R.id.recycler_calendar_hour);
        recylerMinute =mLayout.findViewById(R.id.recycler_calendar_minute);
        mLayout.findViewById(R.id.iv_calendar_right).setOnClickListener(view -> calendarView.scrollToNext());
        mLayout.findViewById(R.id.iv_calendar_left).setOnClickListener(view -> calendarView.scrollToPre());
        tvYear.setOnClickListener(view -> recyclerYear.setVisibility(View.VISIBLE));
        tvTime.setOnClickListener(view -> rlTime.setVisibility(View.VISIBLE));
        // Keeps the year list's highlighted year in step when the calendar is paged across a year
        // boundary, for example from December into the next January.
        calendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int i) {
                ILog.d("onYearChange:"+year);
                year=i;
                recyclerYear.changeYear(year);
            }
        });
        tvCancle.setOnClickListener(view -> dismiss());
        tvSure.setOnClickListener(view -> {
            clickDate.selectData(selectDate);
            dismiss();
        });
    }

    private void initData() {
        setDate();
        year=selectDate.getYear();
        // The lower bound is clamped to at least 1901: a minDate in 1880 gives a list starting at
        // 1901, while the upper bound is taken from maxDate as is.
        recyclerYear.init(Math.max(MINYEAE,minDate.getYear()),maxDate.getYear(),year, this);
        recylerHour.init(hour, this);
        recylerMinute.init(minute, this);
        // The same 1901 clamp applies to the calendar's start year, but the start month and day
        // still come from minDate.
        calendarView.setRange(Math.max(MINYEAE,minDate.getYear()),minDate.getMonth(),minDate.getDay(),maxDate.getYear(),maxDate.getMonth(), maxDate.getDay());
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
                IToast.show("请选择有效时间段内");
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean b) {
                ILog.d("onCalendarSelect:"+selectDate.getDay()+"--"+calendar.getDay()+"   "+b);
                selectDate=calendar;

                setDate();
            }
        });
        calendarView.scrollToCalendar(selectDate.getYear(),selectDate.getMonth(),selectDate.getDay());

    }

    private void initDialog() {
        setContentView(mLayout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.getDecorView().setBackgroundColor(0xffffff00);
    }

    /**
     * Year values are wrapped in String.valueOf because MessageFormat would otherwise format a
     * number with locale grouping, for example 2024 as 2,024 in English; month and day stay below
     * 1000, so they are passed as numbers.
     */
    private void setDate() {
        tvYear.setText(MessageFormat.format("{0}年",String.valueOf(selectDate.getYear())));
        tvDate.setText(MessageFormat.format("{0}月{1}号星期{2}",selectDate.getMonth(),selectDate.getDay(),TimeFormat.getWeekChinese(selectDate.getWeek())));
        tvMonth.setText(MessageFormat.format("{0}年{1}月",String.valueOf(selectDate.getYear()),selectDate.getMonth()));
    }

    @Override
    public void show() {
        super.show();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void selectYear(int year) {

        recyclerYear.setVisibility(View.INVISIBLE);
        ILog.d("selectYear:"+year+"--"+this.year);
        // Picking the year already shown only closes the list and does not scroll.
        if (this.year==year)return;
        this.year=year;
        calendarView.scrollToCalendar(year,1,1);

    }

    @Override
    public void selectedMinute(int minute) {
        // Hour and minute picks are only stored here; nothing refreshes a label or selectDate.
        if (this.minute==minute)return;
        this.minute=minute;
    }

    @Override
    public void selectedHour(int hour) {
        if (this.hour==hour)return;
        this.hour=hour;
    }


    public interface OnSelectData {
        void selectData(Calendar date);
    }
}
