/*
 * Converts between millisecond timestamps, Date objects and formatted strings, and builds relative
 * "time ago" text. getMixTimeFromTimestamp chooses between that relative text and a formatted date
 * by comparing elapsed seconds with a caller-given limit. Most methods share one static
 * SimpleDateFormat and set its pattern on every call before using it, so no pattern carries over
 * between calls. The millis helpers build their own formatter instead.
 */
package com.lantanor.exchange.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间表现层统一类
 */
public class TimeUtil {


    /**
     * Unit sizes in seconds; MONTH is a fixed 30 days and YEAR 365 days, so the month and year
     * counts are approximate.
     */
    private static final int MINUTE = 60;

    private static final int HOUR = 60 * MINUTE;

    private static final int DAY = 24 * HOUR;

    private static final int MONTH = 30 * DAY;

    private static final int YEAR = 365 * DAY;

    /**
     * 秒->年(可读的描述性时间)
     */
    public static String getDescriptionTimeFromTimestamp(long time) {
        long currentTime = System.currentTimeMillis();
        // The input is reused to hold elapsed seconds; for example, a timestamp 7,200,000 ms in
        // the past gives 7200.
        time = (currentTime - time) / 1000;//秒
        String timeStr = null;
        // Checked from largest unit down with strict ">": exactly 3600 s is not above HOUR and
        // gives "60分钟前", while 5399 s truncates to "1小时前". Timestamps in the future give negative
        // seconds and fall through to "刚刚".
        if (time > YEAR) {
            timeStr = time / YEAR + "年前";
        } else if (time > MONTH) {
            timeStr = time / MONTH + "个月前";
        } else if (time > DAY) {
            timeStr = time / DAY + "天前";
        } else if (time > HOUR) {
            timeStr = time / HOUR + "小时前";
        } else if (time > MINUTE) {
            timeStr = time / MINUTE + "分钟前";
        } else {
            timeStr = "刚刚";
        }
        return timeStr;
    }


    /**
     * 将long类型的时间解析为相应格式的字符串
     */
    public static String getFormatTimeFromTimestamp(long time, String format) {
        // With no format given, the year decides the pattern. Times in the current year print as
        // month-day plus time; other years print the full date.
        if (EmptyUtil.isEmpty(format)) {
            mSimpleDateFormat.applyPattern(FORMAT_DATE);
            int year = Calendar.getInstance().get(Calendar.YEAR);
            // Relies on FORMAT_DATE starting with a four-digit year, so the first four characters
            // of the formatted date parse as the year.
            int databaseYear = Integer.valueOf(mSimpleDateFormat.format(new Date(time)).substring(0, 4));
            if (year == databaseYear) {
                mSimpleDateFormat.applyPattern(FORMAT_MONTH_DAY_TIME);
            } else {
                mSimpleDateFormat.applyPattern(FORMAT_DATE_TIME);
            }
        } else {
            mSimpleDateFormat.applyPattern(format);
        }
        Date date = new Date(time);
        String dateString = mSimpleDateFormat.format(date);
        return dateString;
    }

    /**
     * 综合上面2个方法->生成综合展示的时间
     *
     * @param time 时间戳
     * @param less 界限值 秒
     */
    public static String getMixTimeFromTimestamp(long time, long less, String format) {
        String timeStr = null;
        long currentTime = System.currentTimeMillis();
        long seconds = (currentTime - time) / 1000;//秒
        // For example, with less = 86400, a time 3 hours ago (10800 s) gives "3小时前", while 2 days
        // ago gives the formatted date. The description method reads the clock again itself.
        if (seconds <= less) {//小于某个界限值 使用描述性时间
            timeStr = getDescriptionTimeFromTimestamp(time);
        } else {//大于 使用具体时间
            timeStr = getFormatTimeFromTimestamp(time, format);
        }
        return timeStr;
    }


    /* 一些公用的参数以及方法 */
    private static SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat();

    public static final String FORMAT_DATE = "yyyy-MM-dd";

    /**
     * HH is the 24-hour field, so 14:08 prints as 14:08, matching the parse methods below.
     */
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";

    /**
     * "hh" is the 12-hour field with no AM/PM marker, so 14:08 prints as 02:08.
     */
    public static final String FORMAT_TIME = "hh:mm";

    public static final String FORMAT_MONTH_DAY_TIME = "MM-dd HH:mm";

    /**
     * Fourteen digits with no separators, seconds included.
     */
    public static final String FORMAT_DATE_SSA = "yyyyMMddHHmmss";

    /**
     * 获得当前系统时间
     */
    public static String getCurrentTime(String format) {
        if (EmptyUtil.isEmpty(format)) {
            mSimpleDateFormat.applyPattern(FORMAT_DATE_TIME);
        } else {
            mSimpleDateFormat.applyPattern(format);
        }
        return mSimpleDateFormat.format(new Date());
    }

    /**
     * 由字符时间获得Date时间
     */
    public static Date getTimeFromString(String time, String format) {
        if (EmptyUtil.isEmpty(format)) {
            mSimpleDateFormat.applyPattern(FORMAT_DATE_TIME);
        } else {
            mSimpleDateFormat.applyPattern(format);
        }
        // A parse failure is swallowed and the current time is returned, so callers cannot tell a
        // bad string from "now".
        try {
            Date date = mSimpleDateFormat.parse(time);
            return date;
        } catch (ParseException e) {
        }
        return new Date();
    }

    /**
     * 由date生成字符串
     */
    public static String getStringFromTime(Date date, String format) {
        if (EmptyUtil.isEmpty(format)) {
            mSimpleDateFormat.applyPattern(FORMAT_DATE_TIME);
        } else {
            mSimpleDateFormat.applyPattern(format);
        }
        return mSimpleDateFormat.format(date);
    }

    /**
     * 将long类型的毫秒数转化为日期格式字符串
     */
    public static String millisToStringDate(long dateMillis){
        String format = "yyyy-MM-dd";
        // Uses its own formatter, so the shared formatter's pattern is left untouched.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        String date = formatter.format(new Date(dateMillis));
        return date;
    }

    public static String millisToStringDateB(long dateMillis){
        String format = FORMAT_DATE_SSA;
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        String date = formatter.format(new Date(dateMillis));
        return date;
    }

    /**
     * 获取string_minute到millisecond的转换
     * @param dateString 格式为"2017-04-16 12:08"
     * @return 毫秒时间戳，解析失败返回0
     */
    public static long getMillsfromString(String dateString) {
        String format = "yyyy-MM-dd HH:mm";
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        long euroDate = 0;
        try {
            // parse(String) reads only from the start of the text, so anything after the minutes,
            // such as seconds, is ignored. The result is in the default time zone.
            euroDate = formatter.parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return euroDate;
    }

    /**
     * @param dateString
     * @return 由 2017-04-16 12:08:00 转换时间戳
     */
    public static long getMillsfromStringALL(String dateString) {
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        // Input lacking the seconds part fails to parse and yields 0.
        long euroDate = 0;
        try {
            euroDate = formatter.parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return euroDate;
    }
}
