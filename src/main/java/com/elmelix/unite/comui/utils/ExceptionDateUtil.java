package com.elmelix.unite.comui.utils;

import android.content.Context;

import com.elmelix.unite.comui.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期、时间滚轮的数据；列表位置与数值对应（月、日从 1 开始，时、分从 0 开始）
 */
public class ExceptionDateUtil {

    private static List<String> range(int from, int to, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.format("%02d", i) + unit);
        }
        return list;
    }

    public static List<String> createMonthList(Context context) {
        return range(1, 12, context.getString(R.string.comui_unit_month));
    }

    /** 当月与下个月 */
    public static List<String> createMonthListFor2(Context context, int currentMonth) {
        String unit = context.getString(R.string.comui_unit_month);
        List<String> list = new ArrayList<>();
        list.add(String.format("%02d", currentMonth) + unit);
        list.add(String.format("%02d", currentMonth % 12 + 1) + unit);
        return list;
    }

    /** month 从 1 开始 */
    public static List<String> createDayList(int year, int month, Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return range(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), context.getString(R.string.comui_unit_day));
    }

    /** 当月的日期列表，位置为 day - 1 */
    public static List<String> getDayAndTomorrowList(int year, int month, int day, Context context) {
        return createDayList(year, month, context);
    }

    public static List<String> createHourList(Context context) {
        return range(0, 23, context.getString(R.string.comui_unit_hour));
    }

    public static List<String> createPartOfHourList(Context context) {
        return createHourList(context);
    }

    public static List<String> createMinuteList(Context context) {
        return range(0, 59, context.getString(R.string.comui_unit_minute));
    }
}
