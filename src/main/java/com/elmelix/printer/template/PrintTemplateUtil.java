/*
 * Formats epoch milliseconds as date text through a set of shared SimpleDateFormat patterns.
 * getCurrentTime(format) reads the system clock and hands it to getTime. The constructor is
 * private, so callers use only the static members.
 */
package com.elmelix.printer.template;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 打印模板工具类.
 */

public class PrintTemplateUtil {
    private PrintTemplateUtil() {
    }

    public static final SimpleDateFormat DATE_FORMAT_1 = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat DATE_FORMAT_2 = new SimpleDateFormat(
            "yyyy-MM-dd");
    public static final SimpleDateFormat DATE_FORMAT_3 = new SimpleDateFormat(
            "yyyy/MM/dd");
    public static final SimpleDateFormat DATE_FORMAT_7 = new SimpleDateFormat(
            "HH:mm");

    /**
     * Day comes before month: 5 March at 14:07 prints as "05/03 14:07", while DATE_FORMAT_10 would
     * print "03/05".
     */
    public static final SimpleDateFormat DATE_FORMAT_8 = new SimpleDateFormat(
            "dd/MM HH:mm");

    public static final SimpleDateFormat DATE_FORMAT_9 = new SimpleDateFormat(
            "dd/MM");
    public static final SimpleDateFormat DATE_FORMAT_10 = new SimpleDateFormat(
            "MM/dd");

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timeInMillis));
    }

    public static String getCurrentTime(SimpleDateFormat dateFormat) {
        return getTime(getCurrentTime(), dateFormat);
    }
}
