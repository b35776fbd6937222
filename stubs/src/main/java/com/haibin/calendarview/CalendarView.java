// Stand-in for com.haibin.calendarview 3.x (not served by any registry): a row of weekday names
// over one month of days. It shows one month at a time (scrollToNext/scrollToPre/scrollToCalendar),
// keeps the picked day, marks days given with addSchemeDate, refuses days outside setRange, and
// reports picks to OnCalendarSelectListener and a change of the shown year to OnYearChangeListener.
// The month grid is a MonthView: the class named by the XML attribute app:month_view (it needs a
// (Context) constructor), otherwise a plain built-in one.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {

    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    public interface OnCalendarSelectListener {
        /** A day outside the range set with setRange was picked; it is not selected. */
        void onCalendarOutOfRange(Calendar calendar);

        /** A day was selected, by a tap (isClick true) or by scrolling (isClick false). */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private Calendar mMin = Calendar.of(1971, 1, 1);
    private Calendar mMax = Calendar.of(2055, 12, 31);
    private int mShownYear;
    private int mShownMonth;
    private Calendar mSelected;
    private final Map<Calendar, String> mSchemes = new HashMap<>();
    private final MonthView mMonthView;
    private OnCalendarSelectListener mSelectListener;
    private OnYearChangeListener mYearListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout weekBar = new LinearLayout(context);
        weekBar.setOrientation(HORIZONTAL);
        for (String name : WEEK_NAMES) {
            TextView text = new TextView(context);
            text.setText(name);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(12);
            text.setTextColor(0xff999999);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            text.setPadding(0, padding, 0, padding);
            weekBar.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mMonthView = createMonthView(context, attrs);
        mMonthView.attach(this);
        addView(mMonthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Calendar today = today();
        mShownYear = today.getYear();
        mShownMonth = today.getMonth();
        mSelected = today;
        refresh();
    }

    private static MonthView createMonthView(Context context, AttributeSet attrs) {
        String className = attrs == null ? null : attrs.getAttributeValue(APP_NAMESPACE, "month_view");
        if (className == null || className.isEmpty()) {
            return new DefaultMonthView(context);
        }
        try {
            return (MonthView) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("month_view " + className + " is not a MonthView with a (Context) constructor", e);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearListener = listener;
    }

    /** Days before the min date or after the max date cannot be selected. Months are 1-12. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        mMin = Calendar.of(minYear, minMonth, minDay);
        mMax = Calendar.of(maxYear, maxMonth, maxDay);
        if (monthIndex(mShownYear, mShownMonth) < monthIndex(minYear, minMonth)) {
            showMonth(minYear, minMonth);
        } else if (monthIndex(mShownYear, mShownMonth) > monthIndex(maxYear, maxMonth)) {
            showMonth(maxYear, maxMonth);
        }
        refresh();
    }

    /** Shows the month of the date and selects the date; a date out of range is only reported. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar target = Calendar.of(year, month, day);
        if (!inRange(target)) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(decorate(target));
            }
            return;
        }
        showMonth(year, month);
        select(target, false);
    }

    /** Shows the next month, if it is in range, and selects its first selectable day. */
    public void scrollToNext() {
        // Here the shown month changes only through this method, scrollToPre, scrollToCalendar,
        // setRange and a tap on another month's day, while the library's CalendarView also pages
        // months on a horizontal swipe.
        int index = monthIndex(mShownYear, mShownMonth) + 1;
        if (index > monthIndex(mMax.getYear(), mMax.getMonth())) {
            return;
        }
        pageTo(index);
    }

    /** Shows the previous month, if it is in range, and selects its first selectable day. */
    public void scrollToPre() {
        int index = monthIndex(mShownYear, mShownMonth) - 1;
        if (index < monthIndex(mMin.getYear(), mMin.getMonth())) {
            return;
        }
        pageTo(index);
    }

    private void pageTo(int index) {
        int year = index / 12;
        int month = index % 12 + 1;
        showMonth(year, month);
        Calendar first = Calendar.of(year, month, 1);
        if (first.compareTo(mMin) < 0) {
            first = mMin.copy();
        }
        select(first, false);
    }

    /** Marks the date with the Calendar's scheme text. */
    public void addSchemeDate(Calendar calendar) {
        if (calendar == null) {
            return;
        }
        mSchemes.put(Calendar.of(calendar.getYear(), calendar.getMonth(), calendar.getDay()), calendar.getScheme());
        refresh();
    }

    public void clearSchemeDate() {
        mSchemes.clear();
        refresh();
    }

    /** The selected day, or null if none is selected. */
    public Calendar getSelectedCalendar() {
        return mSelected == null ? null : decorate(mSelected);
    }

    /** Called by the MonthView when a day is tapped. */
    void onDayClicked(Calendar day) {
        if (!inRange(day)) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(decorate(day));
            }
            return;
        }
        if (day.getYear() != mShownYear || day.getMonth() != mShownMonth) {
            showMonth(day.getYear(), day.getMonth());
        }
        select(day, true);
    }

    private void select(Calendar day, boolean isClick) {
        mSelected = Calendar.of(day.getYear(), day.getMonth(), day.getDay());
        refresh();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(decorate(mSelected), isClick);
        }
    }

    private void showMonth(int year, int month) {
        int oldYear = mShownYear;
        mShownYear = year;
        mShownMonth = month;
        refresh();
        if (year != oldYear && mYearListener != null) {
            mYearListener.onYearChange(year);
        }
    }

    /** Gives the month view the 42 days of the six weeks that hold the shown month. */
    private void refresh() {
        java.util.Calendar cursor = java.util.Calendar.getInstance();
        cursor.clear();
        cursor.set(mShownYear, mShownMonth - 1, 1);
        cursor.add(java.util.Calendar.DAY_OF_MONTH, -(cursor.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < MonthView.ROWS * MonthView.COLUMNS; i++) {
            Calendar day = Calendar.of(cursor.get(java.util.Calendar.YEAR),
                    cursor.get(java.util.Calendar.MONTH) + 1, cursor.get(java.util.Calendar.DAY_OF_MONTH));
            days.add(decorate(day));
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        mMonthView.setDays(days, mSelected);
    }

    /** A copy of the day with its scheme and the current-month and today flags filled in. */
    private Calendar decorate(Calendar day) {
        Calendar c = Calendar.of(day.getYear(), day.getMonth(), day.getDay());
        String scheme = mSchemes.get(c);
        c.setScheme(scheme != null ? scheme : day.getScheme());
        c.setCurrentMonth(c.getYear() == mShownYear && c.getMonth() == mShownMonth);
        c.setCurrentDay(c.equals(today()));
        return c;
    }

    private boolean inRange(Calendar day) {
        return day.compareTo(mMin) >= 0 && day.compareTo(mMax) <= 0;
    }

    private static int monthIndex(int year, int month) {
        return year * 12 + month - 1;
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }
}
