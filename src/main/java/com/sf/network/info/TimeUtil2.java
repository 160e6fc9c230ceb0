/*
 * Parses date-time strings with SimpleDateFormat: one helper returns a Date or null, and the other
 * checks strictly whether a string fits a fixed pattern.
 */
package com.sf.network.info;

import com.sf.mars.xlog.SfLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil2 {

    /**
     * 根据服务器返回的时间字符串解析成相应的Date对象
     */
    public static Date parseServerTime(String serverTime, String format) {
        // Stays null when parsing fails, including for null input; a null or empty format falls
        // back to the default pattern in the default locale.
        Date d = null;

        if (null == format || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss"; // 默认使用这种格式
        }

        SimpleDateFormat sf = new SimpleDateFormat(format);
        try {
            d = sf.parse(serverTime);
        } catch (Exception ex) {
            SfLog.d("TimeUtil", "parseServerTime: error: %s", ex.getMessage());
        }

        return d;
    }
    /** 验证时间是否准确 格式yyyy-MM-dd HH:mm:SS
     */
    public static boolean isValidDateTime(String str) {
        // Parsing only needs a matching prefix, so extra text after a valid date still returns
        // true.
        boolean dateFlag = false;
        String format="yyyy-MM-dd HH:mm:SS";
        //使用指定的格式,格式话日期
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        //设置lenient为false,否则SimpleDateFormat会比较宽松的验证日期，比如2007/02/29会被接受，并转换为2007/03/01
        sdf.setLenient(false);
        //验证日期是否合法
        try {
            // Only the success of the parse matters; the parsed Date is discarded.
            sdf.parse(str);
            dateFlag = true;
        } catch (ParseException e) {
            dateFlag = false;
        }

        return dateFlag;
    }
}
