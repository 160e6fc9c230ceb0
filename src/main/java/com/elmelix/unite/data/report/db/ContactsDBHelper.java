/*
 * Looks up Android call-log entries for one phone number and turns each row into a map of display
 * strings (name, number, full date, time, duration, localized call type and a
 * today/yesterday/earlier label). Each public query first expands the number into its 853/+853
 * variants. It then builds a selection whose "?" placeholders line up one-to-one with an argument
 * list, and hands both to getContactsMapsBySelection. That method fetches the content resolver,
 * runs the query in CallLog.Calls.DEFAULT_SORT_ORDER and builds the maps. The static
 * contentResolver field is overwritten on every query.
 */
package com.elmelix.unite.data.report.db;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.util.Log;

import com.elmelix.base.AppContext;
import com.elmelix.unite.RecorderLogUtils;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.recorder.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class ContactsDBHelper
{
    /**
     * 24*60*60*1000 = 86,400,000 ms, which still fits in an int.
     */
    private static final int ONE_DAY_TIME = 24 * 60 * 60 * 1000;

    /**
     * Reassigned from the application context at the start of every query rather than cached once.
     */
    static ContentResolver contentResolver = null;

    private static Uri callUri = CallLog.Calls.CONTENT_URI;

    /**
     * Projection for the query; rows are read through getColumnIndex, so the order of this array
     * is not relied on.
     */
    private static String[] columns = {
            CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE
    };

    // 归一化手机号：去掉前导 "+"，去掉区号 853。
    public static String normalizePhone(String number)
    {
        // Null and empty input come back unchanged, so callers must handle a null result.
        if (number == null || number.isEmpty())
        {
            return number;
        }
        if (number.startsWith("+"))
        {
            number = number.substring(1);
        }
        // Only one "+" and then one leading "853" are removed, e.g. "+85312345678" ->
        // "85312345678" -> "12345678"; any number that merely begins with 853 loses those digits
        // too.
        if (number.startsWith("853"))
        {
            number = number.substring(3);
        }
        return number;
    }

    // 把号码展开为多个候选值，用于查询兼容：
    // 候选顺序：归一化 → "853"+归一化 → "+853"+归一化（按 LinkedHashSet 保持顺序并去重）。
    public static String[] getPhoneVariants(String number)
    {
        if (number == null || number.isEmpty())
        {
            return new String[]{number};
        }
        String normalized = normalizePhone(number);
        // Input of exactly "853" or "+853" normalizes to empty, so the original string is used as
        // the only variant instead of matching on empty strings.
        if (normalized.isEmpty())
        {
            return new String[]{number};
        }
        // Example: "12345678" or "+85312345678" both give ["12345678", "85312345678",
        // "+85312345678"], and the query matches any of the three.
        LinkedHashSet<String> set = new LinkedHashSet<>();
        set.add(normalized);
        set.add("853" + normalized);
        set.add("+853" + normalized);
        return set.toArray(new String[0]);
    }

    // 获取一天内的通话记录信息
    public static List<Map<String, String>> getInOneDayDataList(String num)
    {
        // Cutoff of exactly 24 hours before now, not the start of today.
        long hourOf24Time = System.currentTimeMillis() - ONE_DAY_TIME;
        String[] variants = getPhoneVariants(num);
        StringBuilder numLike = new StringBuilder();
        List<String> args = new ArrayList<>();
        // The cutoff must be the first argument because "date > ?" is the first placeholder; the
        // number arguments follow in variant order, e.g. three variants give " date > ? and
        // (number=? or number=? or number=?)" with [cutoff, v1, v2, v3].
        args.add(String.valueOf(hourOf24Time));
        for (int i = 0; i < variants.length; i++)
        {
            if (i > 0)
            {
                numLike.append(" or ");
            }
            numLike.append(CallLog.Calls.NUMBER).append("=?");
            args.add(variants[i]);
        }
        String selection = " date > ? and (" + numLike + ")";
        String[] selectionArg = args.toArray(new String[0]);
        try
        {
            return getContactsMapsBySelection(selection, selectionArg);
        }
        catch (IllegalArgumentException e)
        {
            // Only IllegalArgumentException is caught here; any other exception from the query
            // reaches the caller.
            RecorderLogUtils.e(e);
        }

        return new ArrayList<Map<String, String>>();
    }

    // 获取指定时间前后 15 秒内与该号码的通话记录
    public static List<Map<String, String>> getCallRealDuringTime(long allTime, String numm)
    {
        List<String> args = new ArrayList<>();
        // Window of ±15,000 ms around allTime; both bounds are strict, so a call at exactly 15 s
        // away is excluded.
        long time_15_after = allTime + 15 * 1000;
        long time_15_before = allTime - 15 * 1000;
        String[] variants = getPhoneVariants(numm);
        StringBuilder numLike = new StringBuilder();
        // Argument order must follow the placeholders in the selection below: upper bound first,
        // then each number variant, then the lower bound last.
        args.add(String.valueOf(time_15_after));
        for (int i = 0; i < variants.length; i++)
        {
            if (i > 0)
            {
                numLike.append(" or ");
            }
            numLike.append(CallLog.Calls.NUMBER).append("=?");
            args.add(variants[i]);
        }
        args.add(String.valueOf(time_15_before));
        String selection = " date < ? and (" + numLike + ") and date > ? ";
        String[] selectionArg = args.toArray(new String[0]);

        try
        {
            return getContactsMapsBySelection(selection, selectionArg);
        }
        catch (Exception e)
        {
            // Unlike getInOneDayDataList, every exception is caught here and turned into an empty
            // list.
            RecorderLogUtils.e(e);
        }

        return new ArrayList<>();
    }

    private static List<Map<String, String>> getContactsMapsBySelection(String selection, String[] selectionArg)
    {
        contentResolver = AppContext.getAppContext().getContentResolver();
        Cursor cursor = contentResolver.query(callUri, columns, selection, selectionArg, CallLog.Calls.DEFAULT_SORT_ORDER);

        List<Map<String, String>> list = new ArrayList<>();
        // Produces one map per matching row; with no match the loop body never runs and an empty
        // list is returned.
        while (cursor.moveToNext())
        {
            // 姓名
            String name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
            // 呼叫号码
            String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
            // 通话时间
            long dateLong = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
            // Both strings use the device's default time zone; "date" keeps seconds, "time" keeps
            // only hours and minutes.
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(dateLong));
            String time = new SimpleDateFormat("HH:mm").format(new Date(dateLong));
            // 通话时长
            int duration = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.DURATION));
            int type = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
            // 按完整日期比较，避免跨月时无法识别"昨天"
            Calendar yesterday = Calendar.getInstance();
            // Today and yesterday are recomputed for each row, so each label reflects the clock at
            // the moment that row is read.
            yesterday.add(Calendar.DATE, -1);
            String dayCurrent = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            String dayYesterday = new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime());
            String dayRecord = new SimpleDateFormat("yyyy-MM-dd").format(new Date(dateLong));
            // 呼叫类型 类型有来电、去电、未接
            String typeString = "";
            // Any other type value leaves typeString empty.
            switch (type)
            {
                case CallLog.Calls.INCOMING_TYPE:
                    typeString = ResUtil.getString(R.string.text_incoming);
                    break;
                case CallLog.Calls.OUTGOING_TYPE:
                    typeString = ResUtil.getString(R.string.text_outgoing);
                    break;
                case CallLog.Calls.MISSED_TYPE:
                    typeString = ResUtil.getString(R.string.text_missed);
                    break;
            }

            Log.e("number", "number" + number);
            String dayString = "";
            // Any record whose date is neither today nor yesterday, including older ones, gets the
            // "before yesterday" label.
            if (dayCurrent.equals(dayRecord))
            {
                dayString = ResUtil.getString(R.string.text_today);
            }
            else if (dayYesterday.equals(dayRecord))
            {
                dayString = ResUtil.getString(R.string.text_yestoday);
            }
            else
            {
                dayString = ResUtil.getString(R.string.text_before_yesterday);
            }
            Map<String, String> map = new HashMap<>();
            // A null cached name is replaced by the localized placeholder string; the number is
            // stored even if null.
            map.put("name", name == null ? ResUtil.getString(R.string.text_no_node_people) : name);
            map.put("number", number);
            map.put("date", date);
            // Duration is stored as a decimal string of the raw column value.
            map.put("duration", String.valueOf(duration));
            map.put("type", typeString);
            map.put("time", time);
            map.put("day", dayString);
            //测试用，真实数据不需要关注
            map.put("time_lead", date);
            list.add(map);
        }
        // Closed only after every row has been read.
        cursor.close();
        return list;
    }
}
