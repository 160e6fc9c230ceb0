package com.cyrabex.qtsdk.util.system;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date Utility
 *
 * Collect commonly used methods of {@link java.util.Date} and {@link java.text.SimpleDateFormat}.
 */
public class DateUtils2 {
    /**
     * Both values are read once when the class loads, so later changes to the JVM default locale
     * or time zone are not seen here.
     */
    private static Locale     locale   = Locale.getDefault();
    private static TimeZone   timeZone = TimeZone.getDefault();

    /**
     * Get the maximum value for the specified calendar field at the current
     * date, using the default time zone and locale. For example, calling this
     * method with {@code Calendar.DAY_OF_MONTH} returns the number of days
     * in the current month.
     */
    public static int getActualMaximum(int field) {
        return Calendar.getInstance(timeZone, locale).getActualMaximum(field);
    }

    /**
     * Get the current date time with the given format pattern.
     * @param pattern The pattern which the return result will abide by.
     * @return  A {@code String} with given format.
     */
    public static String formatNow(String pattern) {
        Date now = new Date();
        // A fresh formatter on each call, because SimpleDateFormat keeps mutable state and cannot
        // be shared across threads.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
        formatter.setTimeZone(timeZone);
        return formatter.format(now);
    }

    /**
     * Parse date from a string.
     * @param dateStr The date as string
     * @param pattern The date as string format
     * @return A {@link java.util.Date} instance, or {@code null} if the string cannot be parsed.
     */
    public static Date parseDate(String dateStr, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
        // The ParsePosition overload returns null on failure instead of throwing ParseException.
        return formatter.parse(dateStr, new ParsePosition(0));
    }

    /**
     * The comparison is strict, so equal instants give false. Each string is parsed with its own
     * pattern.
     */
    public static boolean isBefore(
            String dateTime1,
            String pattern1,
            String dateTime2,
            String pattern2
    ) {
        Date date1 = parseDate(dateTime1, pattern1);
        Date date2 = parseDate(dateTime2, pattern2);
        return date1.before(date2);
    }
}
