package com.elmelix.unite.business.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 服务端时间的解析与当前时间的格式化
 */
public class DataTimeUtil {

    /** 服务端返回的日期格式 */
    public static final String DATE_FORMAT_1 = "yyyy-MM-dd HH:mm:ss";
    /** 时:分 */
    public static final String DATE_FORMAT_7 = "HH:mm";

    /**
     * 服务端日期（yyyy-MM-dd HH:mm:ss，或毫秒数）转为毫秒
     */
    public static long getTimeLong(String date) throws ParseException {
        if (date != null && date.matches("\\d+")) {
            return Long.parseLong(date);
        }
        return new SimpleDateFormat(DATE_FORMAT_1, Locale.getDefault()).parse(date).getTime();
    }

    public static String getCurrentTime(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }
}
