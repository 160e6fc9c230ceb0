/*
 * Converts between date strings and millisecond timestamps using SimpleDateFormat patterns,
 * computes day boundaries (several of them treat 04:00 as the day cutoff), turns durations into
 * display text, and answers calendar questions such as "is this today". Every method is static and
 * builds its own SimpleDateFormat and Calendar per call, so the only shared state is the constant
 * patterns. Many helpers chain: the day-boundary and isToday(String) paths parse through
 * getDateByFormat, the current-time string getters go through getCustomTime, and
 * getCurZeroBeforeDataTimeMillise starts from getTodayStart. Parse failures are mostly logged and
 * mapped to a fallback such as an empty string, 0, null, false or a partly filled list. Day
 * arithmetic often sets DAY_OF_MONTH outside its range and relies on the default lenient Calendar
 * to roll into the neighbouring month or year.
 */
package com.elmelix.unite.artemis.util;

import android.content.Context;

import com.elmelix.unite.artemis.R;
import com.elmelix.unite.comui.utils.LogUtils;
import com.elmelix.unite.comui.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 日期处理类
 **/

public class DateUtils {
    // yyyy-MM-dd HH:mm:ss
    public final static String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public final static String DATE_TIME_1 = "yyyyMMdHHmmss";

    public final static String DATE_1 = "yyyyMMdd";

    public final static String yyyy_MM_dd = "yyyy-MM-dd";

    public final static String HHColonmm = "HH:mm";

    /**
     * Private constructor so the class is used only through its static members.
     */
    private DateUtils() {

    }

    /**
     * Shared log tag passed with ParseException logs by the string-conversion helpers.
     */
    private static final String PARSEEXCEPTION = "ParseException";

    /**
     * Reparses a yyyy-MM-dd string and emits it as yyyyMMdd; on a parse failure the error is
     * logged and the initial empty string is returned.
     */
    public static String changeDateFormat1(String strDate) {
        String strPost = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.DATE_1);
            Date date = new SimpleDateFormat(yyyy_MM_dd).parse(strDate);
            strPost = sdf.format(date);
        } catch (ParseException e) {
            ArtemisLogUtils.e(PARSEEXCEPTION, e);
        }
        return strPost;
    }

    /**
     * Returns the epoch millis of 00:00:00.000 local time on a yyyyMMdd day, or 0 when
     * getDateByFormat cannot parse it and returns null.
     */
    public static long getDayStart(String dateStr) {
        Date day = getDateByFormat(dateStr, DateUtils.DATE_1);
        if (day != null) {
            return day.getTime();
        } else {
            return 0;
        }

    }

    /**
     * Gives the last millisecond of a yyyyMMdd day by moving to the next midnight and subtracting
     * 1, so a day ends at 23:59:59.999; unparsable input returns 0.
     */
    public static long getDayEnd(String dateStr) {
        Calendar calendar = Calendar.getInstance();
        // The null check must come before setTime, which would otherwise receive null from a
        // failed parse.
        if (getDateByFormat(dateStr, DateUtils.DATE_1) == null) {
            return 0;
        }
        calendar.setTime(getDateByFormat(dateStr, DateUtils.DATE_1));

        // Day plus one may exceed the month length; the lenient Calendar rolls it into the next
        // month, so the last day of a month still reaches the following midnight.
        calendar.set(Calendar.DAY_OF_MONTH, calendar
                .get(Calendar.DAY_OF_MONTH) + 1);

        calendar.set(Calendar.HOUR_OF_DAY, 0);

        calendar.set(Calendar.MINUTE, 0);

        calendar.set(Calendar.SECOND, 0);

        calendar.set(Calendar.MILLISECOND, 0);

        // Subtracting 1 ms turns the next day's midnight into the current day's final millisecond.
        return calendar.getTimeInMillis() - 1;
    }

    /**
     * 当前天数从第一毫秒开始（凌晨4点前取前一天）
     * <br/>
     * 时分秒毫秒都为 0
     */
    public static long getTodayStart() {
        // 获取当前系统时间
        Calendar calendar = Calendar.getInstance();
        // Before 04:00 the current moment still counts as the previous day: at 02:30 the result is
        // the previous day's midnight, at 10:00 it is today's midnight.
        if (calendar.get(Calendar.HOUR_OF_DAY) < 4) {
            calendar.set(Calendar.DAY_OF_MONTH, calendar
                    .get(Calendar.DAY_OF_MONTH) - 1);
        } else {
            // This branch leaves the day unchanged; only the time fields below are cleared.
            calendar.set(Calendar.DAY_OF_MONTH, calendar
                    .get(Calendar.DAY_OF_MONTH));
        }

        calendar.set(Calendar.HOUR_OF_DAY, 0);

        calendar.set(Calendar.MINUTE, 0);

        calendar.set(Calendar.SECOND, 0);

        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * Hour at which the 4 a.m. day cutoff is placed by the methods below.
     */
    private static final int HOUR_OF_FOUR = 4;

    /**
     * 取得几天前凌晨4:00的时间戳
     *
     * @param day
     * @return
     */
    public static long getDayFourClockInMillis(int day) {
        // 获取当前系统时间
        Calendar calendar = Calendar.getInstance();

        // Before 04:00 the current business day began on the previous calendar day, so one more
        // day is subtracted.
        if (calendar.get(Calendar.HOUR_OF_DAY) < HOUR_OF_FOUR) {
            calendar.set(Calendar.DAY_OF_MONTH, calendar
                    .get(Calendar.DAY_OF_MONTH) - day - 1);
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, calendar
                    .get(Calendar.DAY_OF_MONTH) - day);
        }

        calendar.set(Calendar.HOUR_OF_DAY, HOUR_OF_FOUR);

        calendar.set(Calendar.MINUTE, 0);

        calendar.set(Calendar.SECOND, 0);

        calendar.set(Calendar.MILLISECOND, 0);

        // Result is 03:59:59.999, one millisecond before the 04:00 boundary itself.
        return calendar.getTimeInMillis() - 1;
    }

    /**
     * 取得下一天的凌晨4:00的时间戳
     *
     * @return
     */
    public static long getNextDayFourClockInMillis() {
        // 获取当前系统时间
        Calendar calendar = Calendar.getInstance();

        if (calendar.get(Calendar.HOUR_OF_DAY) < HOUR_OF_FOUR) {
            calendar.set(Calendar.DAY_OF_MONTH, calendar
                    .get(Calendar.DAY_OF_MONTH));
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, calendar
                    .get(Calendar.DAY_OF_MONTH) + 1);
        }

        calendar.set(Calendar.HOUR_OF_DAY, HOUR_OF_FOUR);

        calendar.set(Calendar.MINUTE, 0);

        calendar.set(Calendar.SECOND, 0);

        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis() - 1;
    }

    /**
     * 当前天数从最后一毫秒开始 <br/>
     * 时分秒毫秒 为 23:59:59:999
     */
    public static long getTodayEnd() {
        // 获取当前系统时间
        Calendar calendar = Calendar.getInstance();

        // Day plus one rolls over month and year ends through the lenient Calendar.
        calendar.set(Calendar.DAY_OF_MONTH, calendar
                .get(Calendar.DAY_OF_MONTH) + 1);

        calendar.set(Calendar.HOUR_OF_DAY, 0);

        calendar.set(Calendar.MINUTE, 0);

        calendar.set(Calendar.SECOND, 0);

        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis() - 1;
    }

    /**
     * 获取当前0时之前 某些天的时间戳
     *
     * @param beforeDay 往前 若干天
     */
    public static long getCurZeroBeforeDataTimeMillise(int beforeDay) {
        long curZeroTime = getTodayStart();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(curZeroTime);
        // beforeTime and afterTime are kept only for the debug log that follows.
        long beforeTime = calendar.getTimeInMillis();

        calendar.set(Calendar.DAY_OF_MONTH, calendar
                .get(Calendar.DAY_OF_MONTH) - beforeDay);
        long afterTime = calendar.getTimeInMillis();
        ArtemisLogUtils.d("beforeTime=%s,afterTime=%s", beforeTime, afterTime);
        return calendar.getTimeInMillis();
    }

    /**
     * 时间转换如：20120707
     *
     * @param timeMillis
     * @return
     */
    public static String formatTimeyyyyMMdd(long timeMillis) {
        if (timeMillis <= 0) {
            return "";
        }
        String formatTime = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat(DateUtils.DATE_1);
            Date date = new Date(timeMillis);
            formatTime = format.format(date);
        } catch (Exception ex) {
            ArtemisLogUtils.e(ex);
        }
        return formatTime;
    }

    /**
     * 时间转换如：2012-07-09 07:10:19
     *
     * @param timeMillis
     * @return
     */
    public static String formatTime(long timeMillis) {
        if (timeMillis <= 0) {
            return "";
        }
        String formatTime = "";
        try {

            SimpleDateFormat format = new SimpleDateFormat(DateUtils.DATE_TIME);
            Date date = new Date(timeMillis);
            formatTime = format.format(date);
        } catch (Exception ex) {
            ArtemisLogUtils.e(ex);
        }
        return formatTime;
    }

    /**
     * 时间转换
     *
     * @param timeMillis
     * @param customFormat
     * @return
     */
    public static String formatTime(long timeMillis, String customFormat) {
        if (timeMillis <= 0) {
            return "";
        }
        String formatTime = "";
        try {

            SimpleDateFormat format = new SimpleDateFormat(customFormat);
            Date date = new Date(timeMillis);
            formatTime = format.format(date);
        } catch (Exception ex) {
            ArtemisLogUtils.e(ex);
        }
        return formatTime;
    }

    /**
     * 获取当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getDateTime() {
        return getCustomTime(DATE_TIME);
    }

    /**
     * 获取当前日期 2000-12-12
     */
    public static String getDate() {
        return getCustomTime(yyyy_MM_dd);
    }


    /**
     * 获取后某天的日期
     *
     * @param n
     * @return
     */
    public static String getDateAfterN(int n) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
        int day = cal.get(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, day + n);
        SimpleDateFormat sdf = new SimpleDateFormat(yyyy_MM_dd);
        return sdf.format(cal.getTime());
    }

    /**
     * @return 12:00:00 HH:mm:ss
     */
    public static String getTime() {
        return getCustomTime("HH:mm:ss");
    }

    /**
     * 获取当时时间, 格式为：12-2 05:33
     */
    public static String getMMddHHmmTime() {
        return getCustomTime("MM-dd HH:mm");
    }

    /**
     * 从时间到后 格式
     *
     * @param cc_time
     * @return 12-2 05:33
     */
    public static String getTimeOfDateAndTime(long cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(new Date(cc_time));
    }

    /**
     * 从时间到后 格式
     *
     * @param cc_time
     * @return 2000-12-12 05:33
     */
    public static String getDateTime(long cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(cc_time));
    }

    /**
     * Formats the current moment with the given pattern; an invalid pattern throws from the
     * SimpleDateFormat constructor because nothing here catches it.
     */
    public static String getCustomTime(String format) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(cal.getTime());
    }

    public static String getCustomTime(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * Returns null rather than throwing when strDate does not match format, so callers must
     * null-check; getDayStart, getDayEnd, getTimeMillByFormat and isToday(String) all do.
     */
    public static Date getDateByFormat(String strDate, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date mDate = null;
        try {
            mDate = sdf.parse(strDate);
        } catch (ParseException e) {
            ArtemisLogUtils.e(e);
        }
        return mDate;
    }

    /**
     * Epoch millis of local midnight for a yyyy-MM-dd string, or 0 if it cannot be parsed.
     */
    public static long getTimeMillByFormat(String strDate) {
        Date date = getDateByFormat(strDate, DateUtils.yyyy_MM_dd);
        return date == null ? 0 : date.getTime();
    }

    // 返回时间段内的小时
    public static List<String> getAreaHour(String beginTime, String endTime) {
        List<String> hourList = new ArrayList<String>();
        SimpleDateFormat dateFormat = new SimpleDateFormat(HHColonmm);
        try {
            Date beginDate = dateFormat.parse(beginTime);
            Date endDate = dateFormat.parse(endTime);
            dateFormat = new SimpleDateFormat(HHColonmm);
            Calendar calendar = Calendar.getInstance();
            // The division truncates toward zero; if endTime is earlier than beginTime the
            // interval is negative, the loop never runs and the list is empty.
            int interval = (int) ((endDate.getTime() - beginDate.getTime()) / 1000 / 3600);
            for (int i = 0; i <= interval; i++) {
                // The base is reset every pass, so each entry is begin plus i hours instead of an
                // accumulated sum.
                calendar.setTimeInMillis(beginDate.getTime());
                calendar.add(Calendar.HOUR_OF_DAY, i);
                hourList.add(dateFormat.format(calendar.getTime()));
            }
        } catch (ParseException e) {
            ArtemisLogUtils.e(e);
        }
        return hourList;
    }

    // 返回当前选中时间是否是某个工作班
    public static boolean isCurWorkShift(String beginTime, String endTime,
                                         String selectDate, String requestDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(yyyy_MM_dd);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat.parse(selectDate));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // 工作班开始时间
            dateFormat = new SimpleDateFormat(HHColonmm);
            Date beginDate = dateFormat.parse(beginTime);
            calendar.setTime(beginDate);
            // set(year, month, day) replaces only the date fields, keeping the hour and minute
            // parsed from beginTime, so the shift start lands on selectDate.
            calendar.set(year, month, day);
            long begin = calendar.getTimeInMillis();
            // 工作班结束时间
            Date endDate = dateFormat.parse(endTime);
            calendar.setTime(endDate);
            calendar.set(year, month, day);
            long end = calendar.getTimeInMillis();
            // 查询
            dateFormat = new SimpleDateFormat(yyyy_MM_dd);
            // requestDate is parsed as yyyy-MM-dd, so the compared instant is 00:00 of that day.
            Date curDate = dateFormat.parse(requestDate);
            long requestTime = curDate.getTime();
            return (begin <= requestTime && requestTime <= end);
        } catch (ParseException e) {
            ArtemisLogUtils.e(e);
        }
        return false;
    }

    /**
     * Parses yyyy-MM-dd strings in order; the first unparsable entry ends the loop, so the result
     * holds only the Calendars parsed before it.
     */
    public static List<Calendar> parseDate(List<String> dateStr) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(yyyy_MM_dd);
        List<Calendar> calendars = new ArrayList<Calendar>();
        try {
            for (String d : dateStr) {
                Date date = dateFormat.parse(d);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendars.add(calendar);
            }
        } catch (ParseException e) {
            ArtemisLogUtils.e(e);
        }
        return calendars;
    }

    /**
     * Emits the day after a yyyy-MM-dd input as yyyyMMdd by adding a fixed 86,400,000 ms to the
     * parsed midnight.
     */
    public static String changeDateFormat5(String strDate) {
        String strPost = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.DATE_1);
            Date date = new SimpleDateFormat(yyyy_MM_dd).parse(strDate);
            long time = date.getTime() + 3600 * 24 * 1000;
            // format receives a long here; SimpleDateFormat accepts a Number and treats it as
            // epoch millis.
            strPost = sdf.format(time);
        } catch (ParseException e) {
            ArtemisLogUtils.e(PARSEEXCEPTION, e);
        }
        return strPost;
    }

    /**
     * Converts yyyyMMdd to yyyy/MM/dd, or returns an empty string when parsing fails.
     */
    public static String changeDateFormat2(String strDate) {
        String strDes = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            Date date = new SimpleDateFormat(DateUtils.DATE_1).parse(strDate);
            strDes = sdf.format(date);
        } catch (ParseException e) {
            ArtemisLogUtils.e(PARSEEXCEPTION, e);
        }
        return strDes;
    }

    /**
     * Converts yyyy-MM-dd to a pattern of year, month and day, each followed by its Chinese unit
     * character; an empty string on failure.
     */
    public static String changeDateFormat3(String strDate) {
        String str = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            Date changeDate = new SimpleDateFormat(yyyy_MM_dd).parse(strDate);
            str = sdf.format(changeDate);
        } catch (ParseException e) {
            ArtemisLogUtils.e(PARSEEXCEPTION, e);
        }
        return str;
    }

    /**
     * 时间格式为 04:39  == 分:秒
     *
     * @return
     */
    public static String getCountDownTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        return sdf.format(new Date(time));
    }

    /**
     * 返回时间的格式为 2015/04/12
     *
     * @return
     */
    public static String parseLongTimeToDate(long time) {
        String str = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            str = sdf.format(new Date(time));
        } catch (Exception e) {
            ArtemisLogUtils.e("异常信息: ", e);
        }
        return str;
    }

    /**
     * 时间格式为 04:39
     *
     * @return
     */
    public static String getHandTime(long time) {
        // Takes the hour and minute of the instant in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(HHColonmm);
        return sdf.format(new Date(time));
    }

    /**
     * 从服务器端返回的分钟，解析成多长时间
     *
     * @return
     */
    public static String parseLimitTime(Context context, int time) {
        int absTime = Math.abs(time);
        String str;
        if (absTime < 60) {
            str = context.getString(R.string.format_limit_minute, absTime);
        } else if (absTime >= 60 && absTime < 1440) {
            int t1 = absTime / 60;
            int t2 = absTime % 60;
            if (t2 == 0) {
                str = context.getString(R.string.format_limit_hour, t1);
            } else {
                str = context.getString(R.string.format_limit_hour_minute, t1,
                        t2);
            }
        } else {
            int t1 = absTime / 1440;
            // The remainder after whole days gives the hours; the last remainder modulo 60 gives
            // the minutes.
            int t2 = absTime % 1440 / 60;
            int t3 = absTime % 1440 % 60;
            if (t2 == 0) {
                if (t3 == 0) {
                    str = context.getString(R.string.format_limit_day, t1);
                } else {
                    str = context.getString(R.string.format_limit_day_minute,
                            t1, t3);
                }
            } else {
                if (t3 == 0) {
                    str = context.getString(R.string.format_limit_day_hour, t1,
                            t2);
                } else {
                    str = context.getString(R.string.format_limit_day_hour_minute, t1,
                            t2, t3);
                }
            }
        }
        // The sign check uses the original time, since absTime has lost it.
        if (time < 0) {
            str = context.getString(R.string.limit_timeout_text) + str;
        }
        return str;
    }

    /**
     * Builds the day labels "1" through days, as strings; days of 0 or less returns an empty list.
     */
    public static List<String> getDaylistByYeayAndMonth(int days) {
        List<String> wheelString = new ArrayList<String>();
        for (int i = 1; i <= days; i++) {
            wheelString.add(Integer.toString(i));
        }
        return wheelString;
    }

    /**
     * Appends text, then each non-zero part of mTime millis with its suffix: 90,061,000 ms is 1
     * day 1 hour 1 minute 1 second and gives text+"1"+dayEnd+"1"+hourEnd+"1"+minuteEnd; seconds
     * are dropped.
     */
    public static String getFormatTime(long mTime, String text, String dayEnd,
                                       String hourEnd, String minuteEnd) {
        boolean isOut = false;
        int ms = 1000;
        int interval = 60;
        int interval_day = 24;
        StringBuilder outTimeStr = new StringBuilder();
        // ms*interval*interval*interval_day is 86,400,000 ms per day, which fits in an int before
        // the long division.
        long day = mTime / (ms * interval * interval * interval_day);
        long hour = (mTime / (ms * interval * interval)) % interval_day;
        long minute = (mTime / (ms * interval)) % interval;
        outTimeStr.append(text);
        if (day > 0) {
            outTimeStr.append(Long.toString(day));
            outTimeStr.append(dayEnd);
            isOut = true;
        }
        if (hour > 0) {
            outTimeStr.append(Long.toString(hour));
            outTimeStr.append(hourEnd);
            isOut = true;
        }
        if (minute > 0) {
            isOut = true;
            outTimeStr.append(Long.toString(minute));
            outTimeStr.append(minuteEnd);
        }

        // 不足一分钟时按1分钟显示
        if (isOut == false) {
            outTimeStr.append("1" + minuteEnd);
        }

        return outTimeStr.toString();
    }

    /**
     * 只显示最大的非零单位（天、小时或分钟），不足一分钟按1分钟显示
     */
    public static String getLimitFormatTime(long mTime, String text, String dayEnd,
                                            String hourEnd, String minuteEnd) {
        int ms = 1000;
        int interval = 60;
        int interval_day = 24;
        StringBuilder outTimeStr = new StringBuilder();
        // Returns early at the first non-zero unit: 3,660,000 ms has 0 days and 1 hour, so the
        // result is text+"1"+hourEnd and the one extra minute is not shown.
        long day = mTime / (ms * interval * interval * interval_day);
        outTimeStr.append(text);
        if (day > 0) {
            outTimeStr.append(Long.toString(day));
            outTimeStr.append(dayEnd);
            return outTimeStr.toString();
        }
        long hour = (mTime / (ms * interval * interval)) % interval_day;
        if (hour > 0) {
            outTimeStr.append(Long.toString(hour));
            outTimeStr.append(hourEnd);
            return outTimeStr.toString();
        }
        long minute = (mTime / (ms * interval)) % interval;
        if (minute > 0) {
            outTimeStr.append(Long.toString(minute));
            outTimeStr.append(minuteEnd);
            return outTimeStr.toString();
        }
        outTimeStr.append("1");
        outTimeStr.append(minuteEnd);
        return outTimeStr.toString();
    }

    /**
     * 获取从当前时间往前推 intervalDays 天所在月份的天数
     *
     * @param intervalDays 往前推的天数，小于等于0时取当前月
     * @return
     */
    public static int getDaysOfMonth(int intervalDays) {
        // The going-back step adds the negative of intervalDays to the day of the year; the
        // lenient add crosses into earlier months or years as needed.
        Calendar cal = Calendar.getInstance();
        if (intervalDays > 0) {
            cal.add(Calendar.DAY_OF_YEAR, -intervalDays);
        }
        // getActualMaximum yields the real length of that month, for example 28 or 29 for February
        // depending on the year.
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 从当前时间 向前推算 intervalDays 获得一个Calendar
     *
     * @param intervalDays
     * @return 对应的Calendar
     */
    public static Calendar getDateforInterval(int intervalDays) {
        // Keeps the current time of day; a negative intervalDays moves forward.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, -intervalDays);
        return cal;
    }

    /**
     * 获得两个月前的日期
     *
     * @return
     */
    public static Calendar getIntervalTwoMonthCalendar() {
        // Uses a fixed 60 days back, not calendar months, then zeroes hour, minute and second.
        Calendar startday = DateUtils.getDateforInterval(60);
        startday.set(Calendar.HOUR_OF_DAY, 0);
        startday.set(Calendar.MINUTE, 0);
        startday.set(Calendar.SECOND, 0);
        return startday;
    }

    /**
     * 判断某天是否在某个范围区间内
     *
     * @param start
     * @param current
     * @param today
     * @return
     */
    public static boolean isInselectRange(Calendar start, Calendar current,
                                          Calendar today) {
        // Both comparisons are strict, so a current equal to start or to today counts as outside
        // the range.
        return current.after(start) && current.before(today);
    }

    /**
     * @param today
     * @param isSingleSelectday
     * @param currentMonth
     * @param currentDay
     * @return #isSingleSelectday 为true   或者对应日期
     */
    public static boolean isSelectDay(Calendar today,
                                      boolean isSingleSelectday, int currentMonth, int currentDay) {
        // When single-day selection is on, every day counts as selected and the date check is
        // skipped.
        if (isSingleSelectday) {
            return true;
        }
        // Calendar months are 0-based, so +1 makes month comparable with a 1-based currentMonth.
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        return month == currentMonth && day == currentDay;
    }

    /**
     * 获取指定日期的后一天
     *
     * @param specifiedDay
     * @return
     */
    public static String getSpecifiedDayAfter(String specifiedDay) {
        // Returns the next day as yyyy-MM-dd; an unparsable input returns an empty string before
        // any calendar work.
        Calendar c = Calendar.getInstance();
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat(yyyy_MM_dd);
        try {
            date = format.parse(specifiedDay);
        } catch (ParseException e) {
            ArtemisLogUtils.e(PARSEEXCEPTION, e);
            return "";
        }
        c.setTime(date);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Day plus one rolls into the next month or year through the lenient Calendar.
        c.set(Calendar.DAY_OF_MONTH, day + 1);

        return format.format(c.getTime());
    }

    /**
     * 获取指定日期的前一天
     *
     * @param specifiedDay
     * @return
     */
    public static String getSpecifiedDayBefore(String specifiedDay) {
        // Mirror of getSpecifiedDayAfter: day minus one, where day 0 rolls back to the last day of
        // the previous month.
        Calendar c = Calendar.getInstance();
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat(yyyy_MM_dd);
        try {
            date = format.parse(specifiedDay);
        } catch (ParseException e) {
            ArtemisLogUtils.e(PARSEEXCEPTION, e);
            return "";
        }
        c.setTime(date);
        int day = c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, day - 1);

        return format.format(c.getTime());
    }

    /**
     * 比较日期
     *
     * @param nowDate
     * @param targetDate
     * @return
     */
    public static long getDateCompare(String nowDate, String targetDate) {
        // Returns the absolute whole-day difference between two yyyy-MM-dd strings; 0 is returned
        // both for equal days and when either string fails to parse.
        try {
            SimpleDateFormat date = new SimpleDateFormat(
                    "yyyy-MM-dd");
            return getTimeDistance(date.parse(nowDate), date.parse(targetDate));
        } catch (ParseException e) {
            ArtemisLogUtils.e(e);
        }
        return 0;
    }

    /**
     * 获取天数差
     *
     * @param beginDate
     * @param endDate
     * @return
     */
    public static long getTimeDistance(Date beginDate, Date endDate) {

        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(beginDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, fromCalendar
                .getMinimum(Calendar.HOUR_OF_DAY));
        fromCalendar.set(Calendar.MINUTE, fromCalendar
                .getMinimum(Calendar.MINUTE));
        fromCalendar.set(Calendar.SECOND, fromCalendar
                .getMinimum(Calendar.SECOND));
        fromCalendar.set(Calendar.MILLISECOND, fromCalendar
                .getMinimum(Calendar.MILLISECOND));

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        // fromCalendar's field minimums are reused here; Calendar.getMinimum returns the same
        // fixed minimum for either instance.
        toCalendar
                .set(Calendar.HOUR_OF_DAY, fromCalendar
                        .getMinimum(Calendar.HOUR_OF_DAY));
        toCalendar.set(Calendar.MINUTE, fromCalendar
                .getMinimum(Calendar.MINUTE));
        toCalendar.set(Calendar.SECOND, fromCalendar
                .getMinimum(Calendar.SECOND));
        toCalendar.set(Calendar.MILLISECOND, fromCalendar
                .getMinimum(Calendar.MILLISECOND));

        long dayDistance = (toCalendar.getTime().getTime() - fromCalendar
                .getTime().getTime())
                / (1000 * 60 * 60 * 24);
        return Math.abs(dayDistance);
    }

    /**
     * 获取指定日期的前一天
     *
     * @param date 指定日期
     * @return yyyyMMdd
     */
    public static String getSpecifiedDayBefore(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int day = c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, day - 1);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    /**
     * Builds a Calendar for today with hour, minute and second cleared; the milliseconds keep the
     * current value.
     */
    public static Calendar getTodayCalendar() {
        Calendar current = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.YEAR, current.get(Calendar.YEAR));
        today.set(Calendar.MONTH, current.get(Calendar.MONTH));
        today.set(Calendar.DAY_OF_MONTH, current.get(Calendar.DAY_OF_MONTH));
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        return today;
    }

    /**
     * month is 1-based here and is shifted to Calendar's 0-based month.
     */
    public static Calendar getdayCalendar(int year, int month, int day) {
        Calendar mid = Calendar.getInstance();
        mid.set(Calendar.YEAR, year);
        mid.set(Calendar.MONTH, month - 1);
        mid.set(Calendar.DAY_OF_MONTH, day);
        mid.set(Calendar.HOUR_OF_DAY, 0);
        mid.set(Calendar.MINUTE, 0);
        mid.set(Calendar.SECOND, 0);
        return mid;
    }

    /**
     * @return
     * @Description 判断某时间是否为今天
     */
    public static boolean isToday(Date date) {
        // Compares year, month and day of date against the current date in the default time zone;
        // passing null throws a NullPointerException.
        boolean result = false;
        Date curDate = new Date();
        if (date.getYear() == curDate.getYear()
                && date.getMonth() == curDate.getMonth()
                && date.getDate() == curDate.getDate()) {
            result = true;
        }
        return result;
    }

    /**
     * @return
     * @Description 判断某时间是否为今天
     */
    public static boolean isToday(String dateStr) {
        // A string that fails to parse as yyyy-MM-dd yields null, which the check turns into
        // false.
        Date date = getDateByFormat(dateStr, DateUtils.yyyy_MM_dd);
        return date != null && isToday(date);
    }


    public static boolean isToday(long currentTime) {
        Date date = new Date(currentTime);
        return isToday(date);
    }

    /**
     * @return
     * @Description 判断某时间是否是今天或者昨天
     */
    public static boolean isTodayOrYesterDay(Date date) {
        Calendar current = Calendar.getInstance();

        Calendar queryDate = Calendar.getInstance();
        queryDate.setTime(date);

        //如果是今天
        if (isSameDate(current, queryDate)) {
            return true;
        }
        //如果是昨天
        current.add(Calendar.DAY_OF_MONTH, -1);
        if (isSameDate(current, queryDate)) {
            return true;
        }

        return false;
    }

    /**
     * Equal when year, month and day of month all match, whatever the time of day.
     */
    private static boolean isSameDate(Calendar current, Calendar queryDate) {
        return current.get(Calendar.YEAR) == queryDate.get(Calendar.YEAR)
                && current.get(Calendar.MONTH) == queryDate.get(Calendar.MONTH)
                && current.get(Calendar.DAY_OF_MONTH) == queryDate.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Formats date with the given pattern, and throws if either the pattern or date is unusable.
     */
    public static String getStringFromDate(Date date, String formatter) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatter);
        return sdf.format(date);
    }

    public static String getDateTimeString(Date date) {
        return getStringFromDate(date, DateUtils.DATE_TIME);
    }

    /**
     * 根据转入的Long类型的时间转换成对应制定的字符串时间
     */
    public static String getDateForLongtoString(long time, String formatter) {
        // A failure to format prints the stack trace and returns an empty string.
        String dateStr = "";
        try {
            Date date = new Date(time);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatter);
            dateStr = simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * Reformats time from originFormat to targetFormat; time is only reassigned after both steps
     * succeed, so on any exception the original string is returned unchanged.
     */
    public static String getTargetFormatTime(String time, String originFormat, String targetFormat) {
        if (StringUtils.isNotNull(time)) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(originFormat);
                Date date = format.parse(time);
                format = new SimpleDateFormat(targetFormat);
                time = format.format(date);
            } catch (Exception e) {
                ArtemisLogUtils.e(e);
            }
        }
        return time;
    }

    /**
     * 判断给定的时间是不是星期天
     */
    public static boolean isSunday(String time) {
        // The string must match yyyy-MM-dd HH:mm; a date-only string fails to parse and is
        // reported as not Sunday.
        if (!StringUtils.isEmpty(time)) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = sdf.parse(time);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    return true;
                }
            } catch (ParseException e) {
                ArtemisLogUtils.e(e);
            }
        }
        return false;
    }

    /**
     * Returns true whenever SimpleDateFormat can parse the string in its default lenient mode;
     * parse(String) starts from the beginning and need not consume all of it, so extra characters
     * at the end are accepted.
     */
    public static boolean isDate(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            sdf.parse(date_str);
            return true;
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
        }
        return false;
    }

    /**
     * Returns the epoch millis of the parsed string, or 0 on any parse or pattern error.
     */
    public static long date2TimeStamp(String date, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
