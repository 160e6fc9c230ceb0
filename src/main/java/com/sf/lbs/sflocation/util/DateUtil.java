/*
 * Date helpers built on SimpleDateFormat with Locale.CHINA and on Calendar in the default time
 * zone. isSaveDateSameToLoginDate reads the "time" preference as an epoch-milliseconds string,
 * turns it into a Date through TimeToDate and compares its calendar day with now. The two
 * formatters return an empty string on failure, and TimeToDate returns null.
 */
package com.sf.lbs.sflocation.util;

import com.sf.lbs.api.util.CommUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * 判断sp保存的登录时间是否为今天
     * @return
     */
    public static boolean isSaveDateSameToLoginDate() {

        // A missing preference gives false. A non-numeric value makes Long.valueOf throw, which is
        // not caught here.
        if(SharedPreference.hasPreferString("time"))
        {
            Date loginTime=TimeToDate(Long.valueOf(SharedPreference.getPreferString("time")));
            if(isSameDate(loginTime,new Date()))
            {
                return true;
            }else
            {
                return false;
            }
        }
        return false;
    }

    /**
     * Formatting to whole seconds and parsing back drops the milliseconds; for example, 1500 ms
     * becomes a Date at 1000 ms.
     */
    public static Date TimeToDate(Long currentTime){

        Date date=null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            String dateString = formatter.format(currentTime);
             date= formatter.parse(dateString);
        }catch ( Exception e)
        {
            CommUtil.d(SfAppTraceSDK.application, "DateUtil","异常-TimeToDate："+CommUtil.getStackTrace(e));
        }
        return  date;
    }
    public static String dateToCrashLogContent(Date date) {
        String content = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            content = formatter.format(date);
        } catch (Exception e) {
            CommUtil.d(SfAppTraceSDK.application, "DateUtil","异常-dateToCrashLogContent："+CommUtil.getStackTrace(e));
        }
        return content;
    }

    /**
     * Underscores replace the usual separators, so the result holds no spaces or colons and fits
     * in a file name.
     */
    public static String dateToCrashLogFileNameStr(Date date) {
        String content = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.CHINA);
            content = formatter.format(date);
        } catch (Exception e) {
            CommUtil.d(SfAppTraceSDK.application, "DateUtil","异常-dateToCrashLogFileNameStr："+CommUtil.getStackTrace(e));
        }
        return content;
    }
    /**
     * 判断是否为同一天
     * @param date1
     * @param date2
     * @return
     */
    private static boolean isSameDate(Date date1, Date date2) {
        // Compares year, then month, then day of month in the default time zone, so 23:59 and
        // 00:01 of the next day are not the same date.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);

        return isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

}
