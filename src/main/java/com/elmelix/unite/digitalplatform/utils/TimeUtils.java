package com.elmelix.unite.digitalplatform.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting for lists and records.
 */
public class TimeUtils {

    public static String longToString(long time, String format) throws ParseException {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
    }

    public static long stringToLong(String time, String format) throws ParseException {
        return new SimpleDateFormat(format, Locale.getDefault()).parse(time).getTime();
    }

    /**
     * A message time as a list shows it: the time of day for today, "MM-dd HH:mm" within this year,
     * the full date otherwise.
     */
    public static String getTimeStr(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String format;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            format = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            format = "MM-dd HH:mm";
        } else {
            format = "HH:mm";
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(then.getTime());
    }
}
