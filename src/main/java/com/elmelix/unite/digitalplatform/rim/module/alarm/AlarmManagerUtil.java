/*
 * Schedules and cancels AlarmManager broadcasts for this app, and computes random trigger times
 * inside daily windows. Every String-action variant builds its broadcast through getIntent. Each
 * PendingIntent is keyed by request code plus intent, so scheduling again with the same pair
 * replaces the earlier alarm, and cancelAlarm must be given that same pair. startFYOSSUploadAlarm
 * ties the pieces together: it reads an upload-window setting, turns each window into a random
 * instant with getDateTimeMillis2, and registers two daily repeating alarms for one action under
 * request codes 200 and 100. getDateTimeMillis is a separate randomizer that moves its result to
 * tomorrow when today's time has passed.
 */
package com.elmelix.unite.digitalplatform.rim.module.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.Calendar;
import java.util.Random;

/**
 * AlarmManagerUtil
 *
 */
public class AlarmManagerUtil {

    /**
     * 启动定时任务
     * @param triggerAtMillis 触发时间
     * @param requestCode code
     * @param action 行为
     * @param type 模式
     */
    public static void startAlarm(long triggerAtMillis, int requestCode, String action, int type) {
        Intent intent = getIntent(action);
        // FLAG_CANCEL_CURRENT drops any existing PendingIntent with the same request code and a
        // matching intent before creating this one, so calling again with the same pair
        // reschedules instead of adding a second alarm.
        PendingIntent sender = PendingIntent.getBroadcast(AppContext.getAppContext(), requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // The AlarmManager type constants run from RTC_WAKEUP (0) to ELAPSED_REALTIME (3).
        // Anything outside that range falls back to RTC_WAKEUP, which reads triggerAtMillis as
        // wall-clock time, so a caller passing an elapsed type must give time since boot.
        if (type < 0 || type > AlarmManager.ELAPSED_REALTIME) {
            type = AlarmManager.RTC_WAKEUP;
        }

        AlarmManager am = (AlarmManager) AppContext.getAppContext().getSystemService(Context.ALARM_SERVICE); // 获取闹铃管理器

        // From API 23, setExactAndAllowWhileIdle lets the alarm fire even during Doze. API 19 to
        // 22 use setExact because plain set became inexact from API 19. Only below 19 does set
        // still fire at the exact time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.setExactAndAllowWhileIdle(type, triggerAtMillis, sender);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(type, triggerAtMillis, sender);
        } else {
            am.set(type, triggerAtMillis, sender);
        }
    }

    /**
     * 启动每天重复的定时任务
     * @param triggerAtMillis 触发时间
     * @param requestCode code
     * @param action 行为
     */
    public static void startAlarmByRTC(long triggerAtMillis, int requestCode, String action) {
        Intent intent = getIntent(action);
        PendingIntent sender = PendingIntent.getBroadcast(AppContext.getAppContext(), requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager am = (AlarmManager) AppContext.getAppContext().getSystemService(Context.ALARM_SERVICE); // 获取闹铃管理器

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // An inexact daily repeat of 86,400,000 ms on the wall clock, so the system may shift
            // each delivery. Both version branches do the same thing, and below API 19 no alarm is
            // set at all.
            am.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, 24 * 60 * 60 * 1000, sender);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, 24 * 60 * 60 * 1000, sender);
        }
    }

    /**
     * 启动定时任务
     * @param triggerAtMillis 触发时间
     * @param intent intent
     * @param requestCode code
     * @param type 模式
     */
    public static void startAlarm(long triggerAtMillis, Intent intent, int requestCode, int type) {
        PendingIntent sender = PendingIntent.getBroadcast(AppContext.getAppContext(), requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Unlike the action-based overload, an out-of-range type defaults here to
        // ELAPSED_REALTIME_WAKEUP, so triggerAtMillis is then read as time since boot, not
        // wall-clock time.
        if (type < 0 || type > AlarmManager.ELAPSED_REALTIME) {
            type = AlarmManager.ELAPSED_REALTIME_WAKEUP;
        }

        AlarmManager am = (AlarmManager) AppContext.getAppContext().getSystemService(Context.ALARM_SERVICE); // 获取闹铃管理器

        // There is no pre-API-19 branch here, so on those versions this method schedules nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.setExactAndAllowWhileIdle(type, triggerAtMillis, sender);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(type, triggerAtMillis, sender);
        }

    }

    /**
     * 取消定时任务
     * @param requestCode code
     * @param intent intent
     */
    public static void cancelAlarm(int requestCode, Intent intent) {
        // The PendingIntent must match the one used to schedule: the same request code and an
        // intent equal by action, package, data and categories. Extras are not compared. Otherwise
        // cancel finds nothing to remove.
        PendingIntent sender = PendingIntent.getBroadcast(AppContext.getAppContext(), requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) AppContext.getAppContext().getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }

    /**
     * 取消定时任务
     * @param requestCode code
     * @param action action
     */
    public static void cancelAlarm(int requestCode, String action) {
        // Uses the same getIntent construction as the String-action start methods, so the same
        // action and request code cancel an alarm set through either of them.
        Intent intent = getIntent(action);
        PendingIntent sender = PendingIntent.getBroadcast(AppContext.getAppContext(), requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) AppContext.getAppContext().getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }

    /**
     * Setting the package limits delivery of the broadcast to receivers inside this app.
     */
    private static Intent getIntent(String action) {
        Intent intent = new Intent(action);
        intent.setPackage(AppContext.getAppContext().getPackageName());
        return intent;
    }

    /** 开启OSS数据上传定时器 */
    public static void startFYOSSUploadAlarm() {

        // The setting is read synchronously. No record at all means no upload alarm is scheduled,
        // while a record with empty content falls back to the fixed windows below.
        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("timeIntervalUploadFYOSS");
        if (N.isEmpty(dispositionMsgDto)) {
            return;
        }

        if (N.isEmpty(dispositionMsgDto.dispositionContent)) {
            DigitalplatformLogUtils.d("没有上传时间OPS配置 %s", dispositionMsgDto.dispositionContent);
            // Default windows are a random time from 12:00 to just past 14:00 under request code
            // 200, and from 21:00 to just past 23:00 under code 100. The distinct codes let both
            // repeating alarms coexist with one action.
            startAlarmByRTC(getDateTimeMillis2(12, 0, 14, 0), 200, "com.elmelix.unite.action.ossupload");
            startAlarmByRTC(getDateTimeMillis2(21, 0, 23, 0), 100, "com.elmelix.unite.action.ossupload");
        } else {
            DigitalplatformLogUtils.d("有上传时间OPS配置 %s", dispositionMsgDto.dispositionContent);
            try {
                // Expected content is two windows such as "09:00-19:00,19:10-19:20". t holds the
                // four hours first and the four minutes after, so window one runs from t[0]:t[4]
                // to t[1]:t[5].
                int[] t = getTimeZone(dispositionMsgDto.dispositionContent);
                long firstTime = getDateTimeMillis2(t[0], t[4], t[1], t[5]);
                // A window whose random time today has already passed is skipped, not moved to
                // tomorrow, so that alarm is not registered on this call.
                if (System.currentTimeMillis() < firstTime) {
                    startAlarmByRTC(firstTime, 200, "com.elmelix.unite.action.ossupload");
                } else {
                    DigitalplatformLogUtils.d("第一个时间小与当前时间，时间已经过了，此闹钟丢弃");
                }
                long secondTime = getDateTimeMillis2(t[2], t[6], t[3], t[7]);
                if (System.currentTimeMillis() < secondTime) {
                    startAlarmByRTC(secondTime, 100, "com.elmelix.unite.action.ossupload");
                } else {
                    DigitalplatformLogUtils.d("第二个时间小与当前时间，时间已经过了，此闹钟丢弃");
                }
            } catch (Exception e) {
                // Any parse failure lands here, as does an end time before the start time, because
                // nextInt rejects a non-positive bound. The first window's alarm may already have
                // been registered before the second window failed.
                DigitalplatformLogUtils.d("示例App OSS数据上传时间OPS配置格式有问题，解析失败 %s", dispositionMsgDto.dispositionContent);
                return;
            }

        }
    }

    /**
     * 返回开始结束的时分(int[]长度为8,前四位为时,后四位为分)
     *
     * @param str 09:00-19:00,19:10-19:20
     * @return
     */
    private static int[] getTimeZone(String str) {
        // Example: "09:00-19:00,19:10-19:20" yields {9, 19, 19, 19, 0, 0, 10, 20}. Entries after
        // the second comma are ignored. A missing comma, dash or colon throws
        // ArrayIndexOutOfBoundsException, while spaces or other non-digits throw
        // NumberFormatException.
        int[] time = new int[8];

        String[] ins = str.split(",");
        String zone1 = ins[0];
        String zone2 = ins[1];

        String[] arr = zone1.split("-");
        String timezone1 = arr[0].split(":")[0];
        String timezone2 = arr[1].split(":")[0];

         arr = zone2.split("-");
        String timezone3 = arr[0].split(":")[0];
        String timezone4 = arr[1].split(":")[0];

        time[0] = Integer.valueOf(timezone1);
        time[1] = Integer.valueOf(timezone2);
        time[2] = Integer.valueOf(timezone3);
        time[3] = Integer.valueOf(timezone4);

        timezone1 = zone1.split("-")[0].split(":")[1];
        timezone2 = zone1.split("-")[1].split(":")[1];
        timezone3 = zone2.split("-")[0].split(":")[1];
        timezone4 = zone2.split("-")[1].split(":")[1];
        time[4] = Integer.valueOf(timezone1);
        time[5] = Integer.valueOf(timezone2);
        time[6] = Integer.valueOf(timezone3);
        time[7] = Integer.valueOf(timezone4);

        return time;
    }

    /**
     * 获取随机定时时间
     *
     * @param startHour
     * @param startMin
     * @param endHour
     * @param endMin
     * @return
     */
    public static long getDateTimeMillis2(int startHour, int startMin, int endHour, int endMin) {
        DigitalplatformLogUtils.d("获取随机定时时间的参数 startHour : %d , endHour :%d ,startMin : %d ,endMin:%d", startHour, endHour, startMin, endMin);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Start and end are both pinned to today's date. Nothing moves them to tomorrow, so the
        // result can lie in the past.
        Calendar sc = (Calendar) calendar.clone();
        sc.setTimeInMillis(System.currentTimeMillis());
        // Calendar.getInstance is lenient by default, so an out-of-range hour or minute rolls into
        // an adjacent day instead of failing.
        sc.set(Calendar.HOUR_OF_DAY, startHour);
        sc.set(Calendar.MINUTE, startMin);
        sc.set(Calendar.SECOND, 0);
        sc.set(Calendar.MILLISECOND, 0);
        /** 开始时间对应的毫秒数 */
        long startTimeInMillis = sc.getTimeInMillis();

        Calendar ec = (Calendar) calendar.clone();
        ec.setTimeInMillis(System.currentTimeMillis());
        ec.set(Calendar.HOUR_OF_DAY, endHour);
        ec.set(Calendar.MINUTE, endMin);
        // The end is set to second 10, which widens the window by ten seconds, so an equal start
        // and end still give a positive 10,000 ms interval.
        ec.set(Calendar.SECOND, 10);
        ec.set(Calendar.MILLISECOND, 0);
        /** 结束时间对应的毫秒数 */
        long endTimeInMillis = ec.getTimeInMillis();

        /** 获取时间间隔 */
        long intervalTimeInMillis = endTimeInMillis - startTimeInMillis;

        /** 获取随机时间 */
        Random ran = new Random();
        // nextInt picks uniformly in [0, interval). Example: 12:00 to 14:00 gives 7,200,000 +
        // 10,000 = 7,210,000 ms, so the result lands between 12:00:00.000 and 14:00:09.999. An end
        // before the start makes the bound negative, and nextInt throws IllegalArgumentException.
        int ranNumber = ran.nextInt((int) intervalTimeInMillis);

        long finalTimeInMillis = ranNumber + startTimeInMillis;

        Calendar finalC = (Calendar) calendar.clone();
        finalC.setTimeInMillis(finalTimeInMillis);

        DigitalplatformLogUtils.d("开始时间戳 %s，结束时间戳 %s，随机种子 %s ，计算时间时间戳 %s"
                , String.valueOf(startTimeInMillis)
                , String.valueOf(endTimeInMillis)
                , String.valueOf(ranNumber)
                , String.valueOf(finalTimeInMillis)
        );
        DigitalplatformLogUtils.d("计算时间戳 %s： 计算时间 %s", finalTimeInMillis, finalC.getTime());

        return finalTimeInMillis;
    }

    /**
     * 获取随机定时时间
     *
     * @param startHour
     * @param startMin
     * @param endHour
     * @param endMin
     * @return
     */
    public static long getDateTimeMillis(int startHour, int startMin, int endHour, int endMin){

        // Hours above 23 are clamped to 23 and negative hours are rejected. The same
        // clamp-or-throw pattern follows for minutes, with 59 as the limit.
        if (startHour > 23) {
            startHour = 23;
        } else if (startHour < 0) {
            throw new IllegalArgumentException("小时 开始时间区间不正确");
        }

        if (endHour > 23) {
            endHour = 23;
        } else if (endHour < 0) {
            throw new IllegalArgumentException("小时 结束时间区间不正确");
        }

        // Start must not be later than end for hours and, separately, for minutes, so a window
        // such as 9:50 to 11:10 is rejected even though the span itself is valid.
        if (startHour > endHour) {
            throw new IllegalArgumentException("小时 开始时间不能大于结束时间");
        }

        if (startMin > 59) {
            startMin = 59;
        } else if (startMin < 0 || startMin > 59) {
            throw new IllegalArgumentException("分钟 开始时间区间不正确");
        }

        if (endMin > 59) {
            endMin = 59;
        } else if (endMin < 0) {
            throw new IllegalArgumentException("分钟 结束时间区间不正确");
        }

        if (startMin > endMin) {
            throw new IllegalArgumentException("分钟 开始时间不能大于结束时间");
        }

        /** 创建随机种子 */
        Random random = new Random();
        int intervalHour = endHour - startHour;
        int internalMin = endMin - startMin;

        DigitalplatformLogUtils.d("获取随机定时时间的参数 startHour : %d , endHour :%d ,startMin : %d ,endMin:%d", startHour, endHour, startMin, endMin);

        // Equal minutes would make the modulus zero, so the minute span is widened to 59. Equal
        // hours are handled below by forcing the hour offset to 0.
        if (internalMin <= 0) {
            DigitalplatformLogUtils.d("分钟区间相减 <= 0 ：%d ", internalMin);
            internalMin = 59;
        }
        if (intervalHour <= 0) {
            DigitalplatformLogUtils.d("时钟区间相减 <= 0 ：%d ", intervalHour);
        }

        random.setSeed(System.nanoTime());
        int num = random.nextInt();

        if (num < 0) {
            num = -num;
        }
        // Both offsets come from the same random number. Example: 9:10 to 11:40 with num 1000
        // gives minute offset 1000 % 30 = 10 and hour offset 1000 % 2 = 0, so the pick is 9:20.
        // The hour never reaches endHour.
        int dateTimeMin = num % (internalMin);
        int dateTimeHour = (intervalHour <= 0) ? 0 :num % (intervalHour);

        dateTimeHour = startHour + dateTimeHour;
        dateTimeMin = startMin + dateTimeMin;

        DigitalplatformLogUtils.d("计算区间随机定时时间 ： %d:%d", dateTimeHour, dateTimeMin);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        Calendar dateTime = (Calendar) calendar.clone();
        dateTime.setTimeInMillis(System.currentTimeMillis());
        dateTime.set(Calendar.HOUR_OF_DAY, dateTimeHour);
        dateTime.set(Calendar.MINUTE, dateTimeMin);
        dateTime.set(Calendar.SECOND, 0);
        dateTime.set(Calendar.MILLISECOND, 0);

        // If today's pick has already passed, it moves to the same time tomorrow, so the returned
        // instant is never earlier than now.
        if (dateTime.before(calendar)) {
            dateTime.add(Calendar.DATE, 1);
        }

        DigitalplatformLogUtils.d("区间随机定时时间 ： %s", dateTime.getTime());

        long currentTime = System.currentTimeMillis();
        DigitalplatformLogUtils.d("当前时间戳 %s： 计算时间 %s", currentTime, dateTime.getTimeInMillis());
        return dateTime.getTimeInMillis();
    }
}
