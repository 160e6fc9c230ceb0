/*
 * Formats and parses dates with SimpleDateFormat patterns and turns millisecond spans into short
 * Chinese duration labels. Most methods create a new SimpleDateFormat per call in the default
 * locale and time zone, so results depend on device settings and no formatter is shared between
 * threads. Failed parses are reported in different ways: -1, null, an empty string, false or a
 * logged exception through LogUtils, so callers must check the one their method uses. The duration
 * methods split a span into days, hours and minutes by integer division and remainder. They differ
 * in rounding and in which units they show.
 */
package com.elmelix.unite.comui.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    public static final String HHColonmm = "HH:mm";
    public static final String HHmm = "HHmm";
    public static final String MM_dd_HH_mm = "MM-dd HH:mm";
    public static final String yyyy_MM_dd = "yyyy-MM-dd";
    /**
     * Shared by getDateTime() for formatting and getDateTime(String) for parsing, so changing it
     * changes both.
     */
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String TIME_FORMAT_FOR_FILE = "yyyy-MM-dd HHmmss";
    public static final String ERROR = "error";

    private DateUtil() {

    }

    public static String getDateTime() {
        return getCustomTime(TIME_FORMAT);
    }

    public static String getDateTimeForFile() {
        return getCustomTime(TIME_FORMAT_FOR_FILE);
    }

    public static long getCurrentTime() {
        Date date = new Date();
        return date.getTime();
    }

    public static String getLongDateTime() {

        return getCustomTime("yyyyMMddHHmmssSSS");
    }

    /**
     * Parses with Chinese locale symbols and returns epoch milliseconds. It returns -1 when either
     * argument is null or empty or when the text does not parse.
     */
    public static long getLongTime(String timeFormat, String time) {
        if(TextUtils.isEmpty(timeFormat)){
            return -1;
        }
        if(TextUtils.isEmpty(time)){
            return -1;
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timeFormat, Locale.CHINA);
            Date date = simpleDateFormat.parse(time);
            return date.getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    public static String getDate() {

        return getCustomTime(yyyy_MM_dd);
    }

    public static String getTime() {

        return getCustomTime("HH:mm:ss");
    }

    /**
     * 获取月份
     *
     * @return
     */
    public static String getDateOfMonth() {
        return getCustomTime("MM");
    }

    /**
     * 获取年份
     *
     * @return
     */
    public static String getDateOfYear() {
        return getCustomTime("yyyy");
    }

    /**
     * 获取日
     *
     * @return
     */
    public static String getDateOfDay() {
        return getCustomTime("dd");
    }

    /**
     * 获取小时
     *
     * @return
     */
    public static String getTimeOfHour() {
        return getCustomTime("HH");
    }

    /**
     * 获取分钟数
     *
     * @return
     */
    public static String getTimeOfMinutes() {
        return getCustomTime("mm");
    }

    /**
     * 时间显示格式 MM/dd HH:mm
     *
     * @param cc_time
     * @return
     */
    public static String getCXChangeTime(long cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
        return sdf.format(new Date(cc_time));
    }

    /**
     * 时间显示格式 HH:mm
     *
     * @param cc_time
     * @return
     */
    public static String getTimeOfHourAndMinute(long cc_time) {
        // Starts as an empty string, so a formatting failure is logged and yields "" instead of
        // throwing.
        String re_StrTime = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(HHColonmm);
            re_StrTime = sdf.format(new Date(cc_time));
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
        }

        return re_StrTime;
    }

    /**
     * 时间显示格式 dd
     *
     * @param cc_time
     * @return
     */
    public static String getTimeOfDay(long cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return sdf.format(new Date(cc_time));
    }

    /**
     * 获取指定日期当天的 23:59:59
     *
     * @return
     */
    public static Date getLastMomentOfDate(Date date) {
        // Formats the date to its day in the default zone, then parses that day plus 23:59:59
        // through TIME_FORMAT, so the milliseconds are zero. It returns null only if that parse
        // fails.
        String customTime = getCustomTime(date, yyyy_MM_dd);
        return getDateTime(customTime + " 23:59:59");
    }

    /**
     * 时间显示格式 MM-dd HH:mm
     *
     * @param cc_time
     * @return
     */
    public static String getTimeOfDateAndTime(long cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat(MM_dd_HH_mm);
        return sdf.format(new Date(cc_time));
    }

    public static String getDateAndTime(long cc_time) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(cc_time));
    }

    public static String getDateAndTime(long cc_time, String dataformat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dataformat);
        return sdf.format(new Date(cc_time));
    }

    public static String getDate(long cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        return sdf.format(new Date(cc_time));
    }

    public static String date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return String.valueOf(sdf.parse(date_str).getTime());
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
        }
        return "";
    }

    /**
     * 按指定格式 获取当前时间
     *
     * @return
     */
    public static String getCustomTime(String format) {

        // The GMT+8 zone does not reach the output: getTime returns a plain instant, and the
        // formatter, built without a zone, renders it in the device's default time zone.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));

        SimpleDateFormat sdf = new SimpleDateFormat(format);

        return sdf.format(cal.getTime());
    }

    /**
     * 按指定格式 格式化指定时间
     *
     * @return
     */
    public static String getCustomTime(Date date, String format) {

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * 按 yyyy-MM-dd HH:mm:ss 解析时间
     *
     * @return
     */
    public static Date getDateTime(String strDate) {
        return getDateByFormat(strDate, TIME_FORMAT);
    }

    /**
     * 按指定格式 解析时间
     *
     * @return
     */
    public static Date getDateByFormat(String strDate, String format) {

        // On a parse failure the error is logged and null is returned, so getDateTime(String) and
        // getLastMomentOfDate can also return null.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            return sdf.parse(strDate);
        } catch (ParseException e) {
            LogUtils.e(e.getMessage(), e);
        }
        return null;
    }

    /**
     * 获取星期几（中文）
     *
     * @param myDate
     * @return
     */
    public static String getWeekDay(Date myDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(myDate);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so x - 1 indexes the array starting at
        // 星期天. For example, a Monday gives 2 and returns 星期一.
        int x = calendar.get(Calendar.DAY_OF_WEEK);
        if (x > 7) {
            return ERROR;
        }
        String[] days = {"星期天", "星期一", "星期二", "星期三",
                "星期四", "星期五", "星期六"
        };
        return days[x - 1];
    }

    /**
     * 将毫秒数格式化为时间间隔
     *
     * @return 返回字符串
     */
    public static String getHandTime(long time) {
        // Example: 90061000 ms is 1 day, 1 hour, 1 minute and 1 second and returns "1 天1 小时1 分钟".
        // Seconds appear only for spans under a minute, and zero or negative spans give "0分钟".
        long days = time / (1000 * 60 * 60 * 24);
        long hours = (time % (1000 * 60 * 60 * 24))
                / (1000 * 60 * 60);
        long minutes = (time % (1000 * 60 * 60))
                / (1000 * 60);
        long seconds = (time % (1000 * 60)) / 1000;
        if (days > 0) {
            return days + " 天" + hours + " 小时" + minutes + " 分钟";
        } else if (hours > 0) {
            // The second + is unary and leaves minutes unchanged.
            return hours + " 小时" + +minutes + " 分钟";
        } else if (minutes > 0) {
            return minutes + " 分钟";
        } else if (seconds > 0) {
            return seconds + " 秒";
        } else {
            return "0分钟";
        }
    }

    /**
     * 计算与当前系统时间的间隔
     *
     * @param timer
     * @param timerFormat 时间的格式
     * @return
     * @throws ParseException
     */
    public static String getComputeNowTimeStr(String timer, String timerFormat)
            throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(timerFormat);
        Date date = sdf.parse(timer);
        Calendar today = Calendar.getInstance();
        long interval = today.getTimeInMillis() - date.getTime();
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.SECOND, 59);
        // Integer division counts any interval within 86400000 ms either way as the same day,
        // including a parsed time in the future.
        boolean isSameDay = (interval / (1000 * 3600 * 24)) == 0;
        if (isSameDay) {
            // Within the same day the result is a bare number with no unit. It gives minutes when
            // under an hour and otherwise whole hours, so 30 minutes gives "30" and 90 minutes
            // gives "1". Older spans fall back to the parsed date as MM-dd HH:mm.
            if (interval < (1000 * 3600)) {
                return Long.toString(interval / (1000 * 60));
            }
            return Long.toString((interval / (1000 * 3600)));
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(MM_dd_HH_mm);

        return dateFormat.format(date);
    }

    /**
     * @param leftTime 单位ms 计算倒计时
     * @return
     */
    public static String calculateCountdown(long leftTime) {

        // The span is formatted as if it were a date, so only its minute and second fields show.
        // In a zone whose offset is whole hours, 3725000 ms (1 h 2 min 5 s) becomes "02:05".
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");

        return sdf.format(new Date(leftTime));
    }

    /**
     * @param leftTime 单位ms 计算剩余时间
     * @return
     */
    public static String calculateLeftTime(long leftTime) {
        long days = leftTime / (1000 * 60 * 60 * 24);
        long hours = (leftTime % (1000 * 60 * 60 * 24))
                / (1000 * 60 * 60);
        long minutes = (leftTime % (1000 * 60 * 60))
                / (1000 * 60);

        long seconds = (leftTime % (1000 * 60)) / 1000;
        String timeStr = "";
        // More than 30 leftover seconds round the minutes up. For example, 3631000 ms (1 h 0 min
        // 31 s) gives "1小时1分钟". Units are prepended as minutes, then hours, then days, and a zero
        // unit is left out.
        if (seconds > 30) {
            minutes = minutes + 1;
        }
        if (minutes > 0) {
            timeStr = minutes + "分钟" + timeStr;
        }
        if (hours > 0) {
            timeStr = hours + "小时" + timeStr;
        }
        if (days > 0) {
            timeStr = days + "天" + timeStr;
        }
        // Spans that leave every unit at zero give "0分钟". For example, 25000 ms gives "0分钟" while
        // 31000 ms rounds up to "1分钟".
        if (minutes < 1 && hours < 1 && days < 1) {
            timeStr = "0分钟";
        }
        return timeStr;
    }

    /**
     * @param leftTime 单位ms 计算剩余时间 精确到分钟
     * @return
     */
    public static String calculateLeftTimeOnday(long leftTime) {
        long days = leftTime / (1000 * 60 * 60 * 24);
        long hours = (leftTime % (1000 * 60 * 60 * 24))
                / (1000 * 60 * 60);
        long minutes = (leftTime % (1000 * 60 * 60))
                / (1000 * 60);

        String timeStr = "";
        // Only the largest non-zero unit is shown and lower units are truncated. So 1 day 23 hours
        // gives "1天" and 59 minutes 59 seconds gives "59分钟".
        if (days >= 1) {
            timeStr = days + "天";
        } else {
            if (hours >= 1) {
                timeStr = hours + "小时";
            } else {
                if (minutes >= 1) {
                    timeStr = minutes + "分钟";
                } else if (minutes < 1) {
                    timeStr = "0分钟";
                }
            }
        }
        return timeStr;
    }

    public static String getDateSS(long cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(cc_time));
    }

    /**
     * @param leftTime 单位ms 计算item剩余时间
     * @return
     */
    public static String calculateItemLeftTime(long leftTime) {
        long days = leftTime / (1000 * 60 * 60 * 24);
        long hours = (leftTime % (1000 * 60 * 60 * 24))
                / (1000 * 60 * 60);
        long minutes = (leftTime % (1000 * 60 * 60))
                / (1000 * 60);
        long seconds = (leftTime % (1000 * 60)) / 1000;
        // Days and hours are truncated without rounding, while minutes round up past 30 seconds.
        // For example, 3599000 ms (59 min 59 s) gives "60分钟".
        if (days > 0) {
            return days + "天";
        } else if (hours > 0) {
            return hours + "小时";
        } else {

            if (seconds > 30) {
                minutes = minutes + 1;
            }
            if (minutes > 0) {
                return minutes + "分钟";
            } else {
                return "0分钟";
            }
        }
    }

    public static String calculateTimeDiff(long bigTime, long smallTime) {
        StringBuffer sb = new StringBuffer();
        long time = bigTime - smallTime;
        // time / 1000 is integer division, so ceil does not change mill; the other three divide by
        // a float and round up. Example: 90000 ms gives mill 90, minute 2, hour 1 and day 1, so
        // the result is "2分钟". Each branch needs a value above 1, so a span of at most 1000 ms
        // returns an empty string.
        long mill = (long) Math.ceil(time / 1000);
        long minute = (long) Math.ceil(time / 60 / 1000f);
        long hour = (long) Math.ceil(time / 60 / 60 / 1000f);
        long day = (long) Math.ceil(time / 24 / 60 / 60 / 1000f);
        if (day > 1) {
            sb.append(day + "天");
        } else if (hour > 1) {
            sb.append(hour + "小时");
        } else if (minute > 1) {
            sb.append(minute + "分钟");
        } else if (mill > 1) {
            sb.append(mill + "秒");
        }
        return sb.toString();
    }

    /**
     * 获取标准的时间格式
     *
     * @return
     */
    public static String getStandardDateShow(long endTime, long currentTime) {

        // Shown hours always get one added. So 1 day 2 h 30 min gives "1天3小时" and exactly 5 hours
        // gives "6小时". Minutes appear only for spans under an hour, and zero or negative spans
        // give "0天".
        long time = endTime - currentTime;
        long days = time / (1000 * 60 * 60 * 24);
        long hours = (time % (1000 * 60 * 60 * 24))
                / (1000 * 60 * 60);
        long minutes = (time % (1000 * 60 * 60))
                / (1000 * 60);
        if (days > 0) {
            return days + "天" + (hours + 1) + "小时";
        } else if (hours > 0) {
            return (hours + 1) + "小时";
        }
        if (minutes > 0) {
            return minutes + "分钟";
        }
        return "0天";
    }

    /**
     * 获取星期几（中文简写）
     *
     * @param date
     * @return
     */
    public static String getWeekDayShort(Date date) {
        Calendar calendar = Calendar.getInstance();
        // A null date leaves the calendar at the current time, so null returns today's weekday.
        if (date != null) {
            calendar.setTime(date);
        }
        return getWeekDayShort(calendar);
    }

    /**
     * 获取星期几（中文简写）
     *
     * @param calendar
     * @return
     */
    public static String getWeekDayShort(Calendar calendar) {
        int x = calendar.get(Calendar.DAY_OF_WEEK);
        if (x > 7) {
            return "error";
        }
        String[] days = {"天", "一", "二", "三",
                "四", "五", "六"
        };
        return days[x - 1];
    }

    /**
     * 获取月份（中文）
     *
     * @param date
     * @return
     */
    public static String getMonthShort(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // MONTH is zero-based, so January (0) maps to "一" and December (11) to "十二".
        int x = calendar.get(Calendar.MONTH);
        if (x > 11) {
            return ERROR;
        }
        String[] days = {"一",
                "二",
                "三",
                "四",
                "五",
                "六",
                "七",
                "八",
                "九",
                "十",
                "十一",
                "十二"

        };
        return days[x];
    }


    /**
     * @param calendar
     * @param backDay
     * @param aheadDay
     * @return
     * Description: 获取 以calendar 为标准的前第backDay天 到 后第aheadDay天 的Calendar list
     */
    public static List<Calendar> getAreaDate(Calendar calendar, int backDay, int aheadDay) {

        List<Calendar> calendarList = new ArrayList<>();
        // Each step copies the base time into a new default-zone Calendar, so the argument is not
        // changed. The list holds backDay + aheadDay + 1 entries in ascending order; backDay 2 and
        // aheadDay 1 give offsets -2, -1, 0 and 1. A negative total leaves the list empty.
        for (int i = 0 - backDay; i <= aheadDay; i++) {
            Calendar newCalendar = Calendar.getInstance();
            newCalendar.setTime(calendar.getTime());
            newCalendar.add(Calendar.DAY_OF_MONTH, i);

            calendarList.add(newCalendar);
        }

        return calendarList;
    }

    /**
     * 获取一个月的每一天的日期
     *
     * @param calendar
     * @return
     */
    public static List<String> getMonthDate(Calendar calendar) {
        List<String> dateList = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The day count comes from the calendar's current month, for example 29 for a leap-year
        // February. The loop moves the passed calendar itself, leaving it on the month's last day.
        int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < dayCount; i++) {
            calendar.set(Calendar.DATE, (i + 1));
            dateList.add(dateFormat.format(calendar.getTime()));
        }
        return dateList;
    }

    /**
     * 获取某个时间到某个时间的所有小时
     *
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @return
     */
    public static List<String> getAreaHour(String beginTime, String endTime) {
        List<String> hourList = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat(HHmm);
        try {
            Date beginDate = dateFormat.parse(beginTime);
            Date endDate = dateFormat.parse(endTime);
            dateFormat = new SimpleDateFormat(HHColonmm);
            Calendar calendar = Calendar.getInstance();
            // Both times parse against the same epoch day, so count is the number of whole hours
            // between them. "0830" to "1130" gives 3 and the list 08:30, 09:30, 10:30, 11:30. An
            // end at least an hour before the start, or a parse failure, yields an empty list.
            int count = (int) ((endDate.getTime() - beginDate.getTime()) / 1000 / 3600);
            for (int i = 0; i <= count; i++) {
                calendar.setTimeInMillis(beginDate.getTime());
                calendar.add(Calendar.HOUR_OF_DAY, i);
                hourList.add(dateFormat.format(calendar.getTime()));
            }
        } catch (ParseException e) {
            LogUtils.e(e.getMessage(), e);
        }
        return hourList;
    }

    /*
     * 判断开始时间是否早于结束时间
     */
    public static boolean timeComparison(String startTime, String endTime, String timeFormat) {
        DateFormat df = new SimpleDateFormat(timeFormat);
        Calendar dateStart = Calendar.getInstance();
        Calendar dateEnd = Calendar.getInstance();
        // If either string fails to parse, the error is logged and that Calendar keeps the current
        // time, so the comparison still runs.
        try {
            dateStart.setTime(df.parse(startTime));
            dateEnd.setTime(df.parse(endTime));
        } catch (ParseException e) {
            LogUtils.e(e.getMessage(), e);
        }
        int result = dateStart.compareTo(dateEnd);
        // Only a strictly earlier start returns true; equal times return false.
        return result < 0;
    }

    public static boolean isDate(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // The formatter is lenient and parse(String) stops once the pattern is matched, so
            // trailing text or out-of-range fields can still count as a date.
            sdf.parse(date_str);
            return true;
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
        }

        return false;
    }
}
