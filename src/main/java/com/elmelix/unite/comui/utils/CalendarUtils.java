/*
 * Reads fields of the current moment, or of a given date moved by one day, from java.util.Calendar
 * in the device's default time zone and locale. Every method builds a fresh Calendar on each call,
 * so the methods share no state and need no call order. The int results are raw Calendar fields,
 * with MONTH zero-based (January is 0).
 */
package com.elmelix.unite.comui.utils;

import java.util.Calendar;
import java.util.Date;

public final class CalendarUtils {

    public static final int getCurrentMonth(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        return calendar.get(Calendar.MONTH);

    }

    public static final int getCurrentYear(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        return calendar.get(Calendar.YEAR);

    }

    /**
     * add rolls over month and year ends, so on the last day of a month this returns 1 rather than
     * 32.
     */
    public static final int getTomorrowDayOfMonth(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH,1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static final int getCurrentDayOfMonth(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Zeroes the hour, minute and second of the current time and returns that instant as epoch
     * milliseconds.
     */
    public static final long getTodayTimeInMillis() {
        Calendar current = Calendar.getInstance();
        current.setTime(new Date());
        current.set(Calendar.HOUR_OF_DAY, 0);
        current.set(Calendar.MINUTE, 0);
        current.set(Calendar.SECOND, 0);
        return current.getTimeInMillis();
    }

    public static final long getTomorrowTimeInMillis() {
        Calendar current = Calendar.getInstance();
        current.setTime(new Date());
        // The day is added before the clock fields are zeroed, so month and year ends roll over.
        current.add(Calendar.DAY_OF_MONTH, 1);
        current.set(Calendar.HOUR_OF_DAY, 0);
        current.set(Calendar.MINUTE, 0);
        current.set(Calendar.SECOND, 0);
        return current.getTimeInMillis();
    }

    public static final Calendar getFrontDay(Date date) {
        Calendar current = Calendar.getInstance();
        // A null date makes setTime throw, because it reads the date's time. The returned Calendar
        // is one day earlier at the same clock time.
        current.setTime(date);
        current.add(Calendar.DAY_OF_MONTH, -1);
        return current;
    }

    public static final Calendar getBehindDay(Date date) {
        Calendar current = Calendar.getInstance();
        current.setTime(date);
        current.add(Calendar.DAY_OF_MONTH, 1);
        return current;
    }

    public static final String getCurrentDay(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The fields are joined without padding and the month is zero-based, so each part may be
        // one or more digits.
        return String.valueOf(calendar.get(Calendar.YEAR))
                + String.valueOf(calendar.get(Calendar.MONTH))
                + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 设置能否电联催收标准
     * 8点到21点可以电联催收;
     */
    public static final boolean canCallSmartOutgoing() {
        // Reads the hour (0-23) of the current moment in the default time zone. 8:00 through 20:59
        // gives true; from 21:00 and before 8:00 it gives false.
        Calendar calendar = Calendar.getInstance();
        int time = calendar.get(Calendar.HOUR_OF_DAY);
        return (time >= 8 && time < 21);
    }
}
