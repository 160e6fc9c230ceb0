package com.ixrero.stats.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 流量统计用到的日期：按天（yyyy-MM-dd）与一天的起止时间
 */
public class TimeUtil {
    private static final String DAY_FORMAT = "yyyy-MM-dd";

    /** 今天，如 2026-12-15 */
    public static String day() {
        return format(Calendar.getInstance());
    }

    /** 昨天，如 2026-12-14 */
    public static String getYesterday() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return format(calendar);
    }

    /** 今天0点的毫秒数 */
    public static long todayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** 昨天0点的毫秒数 */
    public static long yesterdayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(todayStart());
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTimeInMillis();
    }

    private static String format(Calendar calendar) {
        return new SimpleDateFormat(DAY_FORMAT, Locale.getDefault()).format(calendar.getTime());
    }
}
