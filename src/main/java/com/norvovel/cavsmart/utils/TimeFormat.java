/*
 * Static helpers that turn epoch milliseconds, the current clock and date strings into formatted
 * text, day numbers and the calendar view's Calendar objects, and back again. Many formatters
 * build a fresh SimpleDateFormat on each call, pinned to the Asia/Shanghai zone. stampToDate,
 * getDateStr, getYear() and the java.util.Calendar helpers use the device default zone instead.
 * The pattern constants are shared, so text made by one method parses in another only when both
 * use the same constant.
 */
package com.norvovel.cavsmart.utils;

import android.content.Context;

import com.haibin.calendarview.Calendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeFormat {

  public static final String D_T = "yyyy-MM-dd HH:mm:ss";
  public static final String DATE_ = "yyyy-MM-dd";
  public static final String D_T2 = "yyyy-MM-dd HH:mm";
  public static final String TIME = "HH:mm:ss";


  public static String getDate() {
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_);
    sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    return sdf.format(new Date(System.currentTimeMillis()));
  }


  public static String getData(long times){
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_);
    sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    return  sdf.format(new Date(times));
  }

  public static String getWholeData(long times){
    SimpleDateFormat sdf = new SimpleDateFormat(D_T);
    sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    return  sdf.format(new Date(times));
  }

  public static String getYear(long times){
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
    sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    return  sdf.format(new Date(times));
  }


  /**
   * Builds the date by hand and pads month and day below 10 with a zero, so month 3 and day 5 end
   * in "-03-05", matching the DATE_ layout of getData(long); the year is not padded.
   */
  public static String getData(Calendar cal){
    String data = "";
    data+=cal.getYear()+"-";
    data+= cal.getMonth()<10?"0"+cal.getMonth():cal.getMonth();
    data+="-";
    data+= cal.getDay()>9?cal.getDay():"0"+cal.getDay();

    return data;
  }



  /**
   * Both s and today's date get a midnight time appended and are parsed with D_T into whole
   * seconds. Equal seconds give the today label. A gap of at most 86400 gives the yesterday label:
   * one day earlier is exactly 86400. Two days earlier is 172800 and returns s unchanged. Any
   * parse failure is swallowed, and s comes back as given.
   */
  public static String dateToStamp(String s) {
    String str = s + " 00:00:00";
    String v = getDate() + " 00:00:00";
    String res = s;
    //设置要格式化的日期格式
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(D_T);
    try {
      //获取时间的秒数
      String ts = String.valueOf(simpleDateFormat.parse(str).getTime() / 1000);

      String today = String.valueOf(simpleDateFormat.parse(v).getTime() / 1000);

      if(Long.parseLong(today) == Long.parseLong(ts)){
      res ="今天";
      }else if(Long.parseLong(today) -Long.parseLong(ts)<=24*60*60){
        res ="昨天";
      }else {

        res =s;
      }
    } catch (Exception e) {
    }
    return res;
  }

  public static Calendar getCalendar(int year,int month,int day){
    Calendar calendar = new Calendar();
    calendar.setYear(year);
    calendar.setMonth(month);
    calendar.setDay(day);
  return calendar;
  }

  /**
   * Needs exactly three dash-separated parts and returns null otherwise. Leading zeros parse
   * normally, so "-03-05" gives month 3 and day 5. A non-numeric part throws NumberFormatException
   * from parseInt.
   */
  public static Calendar getCalendar(String browseddate) throws NumberFormatException{
 String[] arr = browseddate.split("-");
 if(arr.length!=3){return null;}
    Calendar calendar = new Calendar();
    calendar.setYear(Integer.parseInt(arr[0]));
    calendar.setMonth(Integer.parseInt(arr[1]));
    calendar.setDay(Integer.parseInt(arr[2]));
 return calendar;
  }


  /**
   * Returns java.util.Calendar's DAY_OF_WEEK, with 1 for Sunday through 7 for Saturday. An empty
   * string means now. Text that fails DATE_ parsing prints the stack trace and leaves the calendar
   * at the current instant, so today's weekday is returned.
   */
  public static int getDayofWeek(String date) {
    java.util.Calendar calendar = java.util.Calendar.getInstance();
    if (date.equals("")) {
      calendar.setTime(new Date(System.currentTimeMillis()));
    } else {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_, Locale.getDefault());
      simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
      Date d = null;
      try {
        d = simpleDateFormat.parse(date);
      } catch (ParseException e) {
        e.printStackTrace();
      }
      if (d != null) {
        calendar.setTime(new Date(d.getTime()));
      }
    }
    return (calendar.get(java.util.Calendar.DAY_OF_WEEK));
  }

  public static Calendar getNowCalendar(){
    Calendar calendar = new Calendar();
    calendar.setYear(getYear());
    calendar.setMonth(getMonth());
    calendar.setDay(getDay());
    return calendar;
  }

  /**
   * Steps back 30 days rather than one calendar month: from day 31 of a 31-day month it lands on
   * day 1 of that same month. The +1 is needed because java.util.Calendar months are 0-based.
   */
  public static Calendar getLastMonthCalendar(){
    Date date = new Date();
    java.util.Calendar calendar1 = java.util.Calendar.getInstance();
    calendar1.setTime(date);
    calendar1.add(java.util.Calendar.DATE, -30);
    Calendar calendar = new Calendar();
    calendar.setYear(calendar1.get(java.util.Calendar.YEAR));
    calendar.setMonth(calendar1.get(java.util.Calendar.MONTH)+1);
    calendar.setDay(calendar1.get(java.util.Calendar.DATE));
    return calendar;
  }


  public static Calendar getNowMonthFirst(){
    Calendar calendar = new Calendar();
    calendar.setYear(getYear());
    calendar.setMonth(getMonth());
    calendar.setDay(1);
    return calendar;
  }

  /**
   * Adding through java.util.Calendar rolls month and year over, so a month's last day gives day 1
   * of the next month.
   */
  public static Calendar getNextDayCalendar(){
    Date date = new Date();
    java.util.Calendar calendar1 = java.util.Calendar.getInstance();
    calendar1.setTime(date);
    calendar1.add(java.util.Calendar.DATE,1);
    Calendar calendar = new Calendar();
    calendar.setYear(calendar1.get(java.util.Calendar.YEAR));
    calendar.setMonth(calendar1.get(java.util.Calendar.MONTH)+1);
    calendar.setDay(calendar1.get(java.util.Calendar.DATE));
    return calendar;
  }



  //获取系统时间
  public static String getTime() {
    SimpleDateFormat sdf = new SimpleDateFormat(TIME);
    sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    return sdf.format(new Date(System.currentTimeMillis()));
  }

  public static String getDT() {
    SimpleDateFormat sdf = new SimpleDateFormat(D_T);
    sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    return sdf.format(new Date(System.currentTimeMillis()));
  }

  public static String getDT2() {
    SimpleDateFormat sdf = new SimpleDateFormat(D_T2);
    sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    return sdf.format(new Date(System.currentTimeMillis()));
  }

  /**
   * 获取当前日期是星期几
   */
  public static int getWeek() {
    java.util.Calendar c = java.util.Calendar.getInstance();
    c.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 makes Monday 1 and Sunday 0.
    // Sunday is then moved to 7, giving a Monday-first range of 1 to 7.
    int i = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    if (i == 0) {
      i = 7;
    }
    return i;
  }

  public static int getMonth() {
    java.util.Calendar c = java.util.Calendar.getInstance();
    c.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    return c.get(java.util.Calendar.MONTH) + 1;

  }

  public static int getDay() {
    java.util.Calendar c = java.util.Calendar.getInstance();
    c.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    return c.get(java.util.Calendar.DATE);
  }


  public static int getYear() {
    java.util.Calendar a = java.util.Calendar.getInstance();
    return a.get(java.util.Calendar.YEAR);
  }

  public static int getHour() {
    java.util.Calendar c = java.util.Calendar.getInstance();
    c.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    return c.get(java.util.Calendar.HOUR_OF_DAY);
  }

  public static int getMinute() {
    java.util.Calendar c = java.util.Calendar.getInstance();
    c.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    return c.get(java.util.Calendar.MINUTE);
  }


  public static String getCurrentTimeZone() {
    TimeZone tz = TimeZone.getDefault();
    return tz.getID();
  }

  public static String getCurrentLanguage(Context context) {
    Locale locale = context.getResources().getConfiguration().locale;
    String language = locale.getLanguage();
    String countrys = locale.getCountry();
    return language + "_" + countrys;
  }

  public static long getcurrenttimestamp() {
    java.util.Calendar c = java.util.Calendar.getInstance();
    return c.getTimeInMillis();
  }

  //Unix时间戳转换成指定格式日期
  public static String stampToDate(String s) {
    // s must hold decimal epoch milliseconds; non-numeric text throws NumberFormatException. No
    // zone is set, so the result is in the default zone, unlike getWholeData with the same
    // pattern.
    String res;
    //设置要格式化的日期格式
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(D_T);
    //创建个毫秒的对象
    Long lt = new Long(s);
    //创建日期
    Date date = new Date(lt);
    //转换并返回
    res = simpleDateFormat.format(date);
    return res;
  }

  public static String stampToDate(long data) {
    String res;
    //设置要格式化的日期格式
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(D_T);
    //创建日期
    Date date = new Date(data);
    //转换并返回
    res = simpleDateFormat.format(date);
    return res;
  }

  /**
   * 字符串转时间戳(毫秒)
   */
  public static long dateToLong(String date) {
    SimpleDateFormat sdf = new SimpleDateFormat(D_T);
    sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    Date dt = null;
    try {
      dt = sdf.parse(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    // The text must match D_T in Shanghai time. A mismatch prints the stack trace and leaves dt
    // null, so this line throws NullPointerException.
    return  dt.getTime();
  }

  /**
   * Whole days, truncated by integer division: a 36-hour gap returns 1, and nowtime before oldtime
   * gives a negative count. An oldtime of 0 returns 0.
   */
  public static long getBetweenNowDays(long oldtime, long nowtime) {
    if( oldtime== 0){
      return 0;
    }

    // 毫秒ms
    return (nowtime - oldtime) / (24 * 60 * 60 * 1000);
  }


  public static long getBetweenNowHours(long oldtime, long nowtime) {
    if( oldtime== 0){
      return 0;
    }

    // 毫秒ms
    return (nowtime - oldtime) / (60 * 60 * 1000);
  }

  public static long getBetweenNowMins(long hour,long oldtime, long nowtime) {
    if( oldtime== 0){
      return 0;
    }
    // Removes hour whole hours before counting minutes, so a gap of 2h25m with hour 2, as from
    // getBetweenNowHours, gives 25.
    return (nowtime - oldtime - hour * 60 * 60 * 1000) / (60 * 1000);
  }


  public static String getDateStr(Date date, String formart) {
    if (formart == null || formart.isEmpty()) {
      formart = D_T;
    }
    SimpleDateFormat sdf = new SimpleDateFormat(formart);
    return sdf.format(date);
  }

  /**
   * Formats a duration rather than a clock time, since GMT adds no offset: 3,661,000 ms prints
   * "01:01:01". HH wraps every 24 hours, so 90,000,000 ms prints "01:00:00".
   */
  public static String getTime(long milliSeconds) {// long time
    SimpleDateFormat formatter = new SimpleDateFormat(TIME);
    formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
    return formatter.format(milliSeconds);
  }



  /**
   * 判断当前时间是否在A-B时间内
   * @param A
   * @param B
   * @return
   */
  public static int nowTimeIsInAandB(String A,String B){
    // Bounds are "HH:mm", and a bound without a minute part gives -1. The result is 0 in three
    // cases: the hour lies strictly between the two hours, equals B's hour with minutes at or
    // before B's, or equals A's hour with minutes at or after A's. Anything else gives 1. With
    // "08:30" and "17:00", 12:10 and 08:45 give 0, while 08:10 and 17:05 give 1.
    String[] a = A.split(":");
    String[] b = B.split(":");
    if(a.length<2||b.length<2){
      return -1;
    }


    int mins = getMinute();
    int hour = getHour();
    ILog.d(A+"  --  "+hour+":"+mins+":"+"00  --  "+B);

    if(hour<Integer.parseInt(b[0])&&hour>Integer.parseInt(a[0])){
      return 0;
    }
    if(hour==Integer.parseInt(b[0]) && mins<=Integer.parseInt(b[1])){
      return 0;
    }
    if(hour==Integer.parseInt(a[0]) && mins>=Integer.parseInt(a[1])){
      return 0;
    }

    return 1;
  }

  /**
   * Accepts 0 to 6 with 0 for Sunday, which is getDayofWeek's numbering minus 1. getWeek's 7 for
   * Sunday, and any other value, returns null.
   */
  public static String getWeekChinese(int i_week) {
    String week = null;
    switch (i_week) {
      case 0:
        week = "日";
        break;
      case 1:
        week = "一";
        break;
      case 2:
        week = "二";
        break;
      case 3:
        week = "三";
        break;
      case 4:
        week = "四";
        break;
      case 5:
        week = "五";
        break;
      case 6:
        week = "六";
        break;
    }

    return week;
  }

}
