package com.elmelix.unite.comuser.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Days left until the password expires.
 */
public class ComUserUtil {
    private static final int WARN_DAYS = 15;

    /**
     * Whole days from now until the date ("yyyy-MM-dd", with or without a time); 0 or less once it
     * has passed, Integer.MAX_VALUE when there is no date.
     */
    public static int getDates(String date) {
        if (TextUtils.isEmpty(date) || date.length() < 10) {
            return Integer.MAX_VALUE;
        }
        try {
            long expire = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.substring(0, 10)).getTime();
            return (int) TimeUnit.MILLISECONDS.toDays(expire - System.currentTimeMillis());
        } catch (ParseException e) {
            return Integer.MAX_VALUE;
        }
    }

    /** True when fewer than 15 days are left (or the date has passed). */
    public static boolean isLessThanFifteen(int days) {
        return days < WARN_DAYS;
    }
}
