package com.elmelix.unite.updatemodule.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers of the update module and the screens that show times: conversions between
 * time stamps and "yyyy-MM-dd HH:mm:ss" strings, date windows and countdown texts.
 */
public class DateUtils {
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private DateUtils() {
    }

    /** Milliseconds of a date string in the given format; 0 when it does not parse. */
    public static long date2TimeStamp(String date, String format) {
        if (date == null || date.isEmpty()) {
            return 0;
        }
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String formatTime(long time) {
        return formatTime(time, FORMAT_DATE_TIME);
    }

    public static String formatTime(long time, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
    }

    /** Now, as "yyyy-MM-dd HH:mm:ss". */
    public static String getDate() {
        return formatTime(System.currentTimeMillis());
    }

    /** Now, as "yyyy-MM-dd HH:mm:ss". */
    public static String getDateTime() {
        return formatTime(System.currentTimeMillis());
    }

    /** A time string of the list (possibly with a fraction of seconds) as "yyyy-MM-dd HH:mm:ss". */
    public static String changeDateFormat6(String date) {
        long time = date2TimeStamp(date, FORMAT_DATE_TIME);
        return time == 0 ? date : formatTime(time);
    }

    /** The date {@code days} days from {@code date} (now when null), as "yyyy-MM-dd HH:mm:ss". */
    public static String getSectionDate(String date, int days) {
        return getSectionDate(date, 0, days, FORMAT_DATE_TIME);
    }

    /**
     * The date {@code months} months and {@code days} days from {@code date} (now when null), in
     * the given format.
     */
    public static String getSectionDate(String date, int months, int days, String format) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            long time = date2TimeStamp(date, FORMAT_DATE_TIME);
            if (time != 0) {
                calendar.setTimeInMillis(time);
            }
        }
        calendar.add(Calendar.MONTH, months);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(format, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * The time stamp (milliseconds, as a string) {@code days} days after {@code time}; with
     * {@code startOfDay} the result is moved to the start of that day.
     */
    public static String getSectionTime(String time, int days, boolean startOfDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(time));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        if (startOfDay) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        return String.valueOf(calendar.getTimeInMillis());
    }

    public static boolean isToday(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        return now.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    /** Whole minutes of a duration in milliseconds. */
    public static int getTimeForMinute(long duration) {
        return (int) (duration / MINUTE);
    }

    /** "prefix" + days, hours and minutes of the remaining time, each with its unit. */
    public static String getLimitFormatTime(long duration, String prefix, String strDay, String strHour, String strMin) {
        if (duration < 0) {
            duration = 0;
        }
        StringBuilder builder = new StringBuilder(prefix);
        long days = duration / DAY;
        long hours = duration % DAY / HOUR;
        long minutes = duration % HOUR / MINUTE;
        if (days > 0) {
            builder.append(days).append(strDay);
        }
        if (days > 0 || hours > 0) {
            builder.append(hours).append(strHour);
        }
        builder.append(minutes).append(strMin);
        return builder.toString();
    }

    /** "countDown" + mm:ss of the remaining time, or {@code overtime} once it has run out. */
    public static String getTimeOfCountdown(long duration, String countDown, String overtime) {
        if (duration <= 0) {
            return overtime;
        }
        long minutes = duration / MINUTE;
        long seconds = duration % MINUTE / 1000;
        return String.format(Locale.getDefault(), "%s%02d:%02d", countDown, minutes, seconds);
    }
}
