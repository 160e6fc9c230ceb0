/*
 * Schedules forced handover alarms for today's shifts. Five seconds after execution it reads shift
 * end times from the OPS key forceHandoverTimeList, or falls back to 0300, 1230 and 1730. It sets
 * one wake-up alarm for each time that has not yet passed, with zero to nine random minutes added.
 * Each alarm fires a broadcast to WorkEndReceiver that carries the username, the alarm time and a
 * per-shift request code. Request codes come from the username and the shift's position in the
 * list, so scheduling the same list again replaces the earlier alarms instead of adding
 * duplicates.
 */
package com.elmelix.unite.digitalplatform.repo.Login;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.basestore.utils.StringUtils;
import com.elmelix.unite.component.taskschedule.CustomizeTask;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.rim.module.alarm.WorkEndReceiver;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.feedback.utils.UserInfoUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class ForceHandOverTask extends CustomizeTask {
    public ForceHandOverTask() {
        super(TaskPriority.LOW);
    }

    @Override
    public void execute(TaskStatusListener listener) {
        getWorkTime();
    }

    /**
     * 延迟5秒后按排班班次设置强制交件闹钟
     */
    private void getWorkTime() {
        // Observable.timer emits once on RxJava's computation scheduler, so the OPS query and the
        // alarm setup run off the caller's thread; errors are ignored.
        Observable.timer(5000, TimeUnit.MILLISECONDS)
                .safeSubscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        setupAlarms(getDefaultWorkList());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    private void setupAlarms(List<String> workList) {
        // Request codes are built with indexes starting at 1, so the code at position i belongs to
        // the shift at position i of workList.
        List<Integer> randomList = getRandomList(workList.size());
        for (int i = 0; i < workList.size(); i++) {
            Integer mRequestCode = randomList.get(i);
            initWorkEndTimer(workList.get(i), mRequestCode);
        }
    }


    /**
     * 下班时间闹钟
     */
    public void initWorkEndTimer(String workList, int requestCode) {
        AlarmManager alarmManager = (AlarmManager) AppContext.getAppContext().getSystemService(Context.ALARM_SERVICE);
        // The cast truncates, so the offset is a whole number of minutes from 0 to 9. For example,
        // Math.random() returning 0.73 gives 7 minutes, which is 420000 ms.
        int randomMunites = getRandomMinutesByRange(0, 10) * 60 * 1000;
        long workEndTime = getWorkTimeUtc(workList);
        // Shift times earlier than now are skipped, and so is the 0 returned when parsing fails.
        if (isOutDatedTime(workEndTime)) {
            return;
        }
        long alarmTime = workEndTime + randomMunites;
        DigitalplatformLogUtils.d("eric 根据排班时间设置闹钟，闹钟时刻：%s,随机时间：%s 分钟", workList, randomMunites / (60 * 1000));
        Intent intent = new Intent(AppContext.getAppContext(), WorkEndReceiver.class);
        intent.setAction(WorkEndReceiver.ALARM_WORK_END_RECEIVER_ACTION);
        intent.putExtra("userName", UserInfoUtils.getUsername());
        intent.putExtra("alarmTime", alarmTime);
        intent.putExtra("requestCode", requestCode);
        // With FLAG_UPDATE_CURRENT, the same request code reuses the existing PendingIntent and
        // updates its extras. AlarmManager.set with a matching PendingIntent replaces the previous
        // alarm.
        PendingIntent pickupPendingIntent = PendingIntent.getBroadcast(AppContext.getAppContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, pickupPendingIntent);
    }

    private int getRandomMinutesByRange(int start, int end) {
        return (int) (Math.random() * (end - start)) + start;
    }


    /**
     * 闹钟过期
     */
    private boolean isOutDatedTime(long workEndTime) {
        return (workEndTime < System.currentTimeMillis());
    }

    /**
     * 多个不同班次需要不同的requestCode
     */
    private List<Integer> getRandomList(int length) {
        String userName = UserInfoUtils.getUsername();
        List<Integer> requestCodeList = new ArrayList<>();
        for (int i = 1; i <= length; i++) {
            requestCodeList.add(getRequestCode(userName, i));
        }
        return requestCodeList;
    }

    private Integer getRequestCode(String userName, int index) {
        int requestCode;
        try {
            // Example: username "12345" at index 2 gives 12345 + 20000 = 32345. A non-numeric
            // username falls back to 20000, so all such users get the same codes.
            requestCode = Integer.parseInt(userName) + index * 10000;
        } catch (Exception e) {
            requestCode = index * 10000;
        }
        return requestCode;
    }

    /**
     * 将今天的日期和工作下班时间戳转UTC时间戳
     */
    private long getWorkTimeUtc(String workTime) {
        // Both the date formatting and the parse use the device's default time zone, because
        // calendar.getTime() yields a plain instant. A shift of "1230" becomes today's date
        // followed by " 1230" and is read as 12:30. A string that does not parse as HHmm leaves
        // the result at 0.
        long alarmTime = 0;
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd");
        String time = newFormat.format(calendar.getTime());
        String newTime = time + " " + workTime;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HHmm");
        try {
            alarmTime = simpleDateFormat.parse(newTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return alarmTime;
    }


    /**
     * 读取OPS配置的排班班次，未配置时使用默认集合
     */
    private List<String> getDefaultWorkList() {
        // OPS content is split on commas without trimming, so "0800,1800" yields two shifts. A
        // null DTO or empty content selects the built-in list.
        List<String> workList = new ArrayList<>(0);
        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("forceHandoverTimeList");
        if (dispositionMsgDto == null || StringUtils.isEmpty(dispositionMsgDto.dispositionContent)) {
            DigitalplatformLogUtils.d("eric 使用固定写死的排班班次强制交件");
            String[] forceHandoverTimeList = {"0300", "1230", "1730"};
            workList.add(forceHandoverTimeList[0]);
            workList.add(forceHandoverTimeList[1]);
            workList.add(forceHandoverTimeList[2]);
        } else {
            DigitalplatformLogUtils.d("eric 使用ops配置的排班班次 强制交件 result=%s", dispositionMsgDto.dispositionContent);
            workList.addAll(Arrays.asList(dispositionMsgDto.dispositionContent.split(",")));
        }
        return workList;
    }
}
