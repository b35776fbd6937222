// Stand-in for com.haibin.calendarview 3.x (not served by any registry): one day of the calendar
// (month 1-12), with an optional scheme text that marks it, and the flags the month view sets
// while drawing it.
package com.haibin.calendarview;

import java.io.Serializable;

public class Calendar implements Serializable, Comparable<Calendar> {

    private int year;
    private int month;
    private int day;
    private String scheme;
    private boolean currentMonth;
    private boolean currentDay;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /** 0 for Sunday through 6 for Saturday. */
    public int getWeek() {
        // The weekday is worked out from the date on every call, while the library's Calendar
        // returns a week field that it fills in itself, so there a Calendar built by app code
        // reads 0 until that field is set.
        return toJava().get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    /** Midnight at the start of this day, in the default time zone. */
    public long getTimeInMillis() {
        return toJava().getTimeInMillis();
    }

    /** True if the day belongs to the month the calendar shows. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    /** True if the day is today. */
    public boolean isCurrentDay() {
        return currentDay;
    }

    void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    private java.util.Calendar toJava() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    static Calendar of(int year, int month, int day) {
        Calendar c = new Calendar();
        c.year = year;
        c.month = month;
        c.day = day;
        return c;
    }

    Calendar copy() {
        Calendar c = of(year, month, day);
        c.scheme = scheme;
        c.currentMonth = currentMonth;
        c.currentDay = currentDay;
        return c;
    }

    @Override
    public int compareTo(Calendar other) {
        if (year != other.year) {
            return year < other.year ? -1 : 1;
        }
        if (month != other.month) {
            return month < other.month ? -1 : 1;
        }
        return Integer.compare(day, other.day);
    }

    /** Two Calendars are equal when they are the same date. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar c = (Calendar) o;
        return year == c.year && month == c.month && day == c.day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%04d%02d%02d", year, month, day);
    }
}
