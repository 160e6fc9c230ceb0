/*
 * On every broadcast it runs one of two checks. When DateUtil.getTime() begins with "04", it logs
 * out at most once per calendar day, remembering the day in shared preferences. At any other time
 * it starts the micro-app loading service when no last-run time is stored or when a random 61–70
 * minute interval has passed. The two preference keys carry state between broadcasts, so repeated
 * alarms do not repeat the work. During the "04" window the update path never runs.
 */
package com.elmelix.unite.digitalplatform.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.updatemodule.AppUpdater;

import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {

    public static final String INTENT_ALARM_TIME_TASK_EXIT_APP = "AlarmReceiver.timetask.exitapp";
    /**
     * Holds the epoch-millisecond time of the last micro-app load request.
     */
    private static final String APP_LAST_UPDATE_MICRO_APP = "appLastUpdateMicroApp";
    /**
     * Holds the "yyyy-MM-dd" day of the last logout.
     */
    private static final String APP_LAST_RESTART_DATE = "appLastestRestartDateAt4";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not inspected, so any broadcast delivered here runs the same check.
        checkForExitAppAtTime(context);
    }

    private void checkForExitAppAtTime(Context context){
        if(DateUtil.getTime().startsWith("04")) {
            //退出重启app
            //如果当前点已经重启，等待下一天
            String curDayStr = DateUtil.getCustomTime("yyyy-MM-dd");
            String lastExitDateStr = SharePreferencesUtil.getString(context,APP_LAST_RESTART_DATE);
            // A missing value is treated as empty, so the first "04" broadcast on a device always
            // logs out.
            if (lastExitDateStr == null)
                lastExitDateStr = "";
            if(!curDayStr.equals(lastExitDateStr)){
                try {
                    // The day is saved before logout, so if logout throws, that day still counts
                    // and is not retried until the next day.
                    SharePreferencesUtil.putString(context,APP_LAST_RESTART_DATE,curDayStr);
                    DigitalplatformLogUtils.d("logout 4 clock!");

                    LoginHandle.getInstance().logout(true);
                }catch (Exception e){
                    DigitalplatformLogUtils.e(e);
                }
            }else{
                DigitalplatformLogUtils.d("AlarmReceiver AlarmTimeTaskService already had exit app,no exit app again");

            }
        }else{
            boolean update =false;
            long lastTime = SharePreferencesUtil.getLong(context, APP_LAST_UPDATE_MICRO_APP);
            DigitalplatformLogUtils.d("AlarmReceiver update check:" + lastTime);
            // A stored time of zero or less forces an immediate update.
            if(lastTime <=0){
                update = true;
            }else{
                //如果不是4点，更新间隔为 61~70 分钟的随机值
                int number = new Random().nextInt(10) + 1+60;
                // Example: number 65 gives 3,900,000 ms; an elapsed 4,000,000 ms then triggers an
                // update. The maximum of 4,200,000 fits in int arithmetic.
                long time_stardant = number * 60 * 1000;
                long inteval = System.currentTimeMillis() - lastTime;
                if(inteval >= time_stardant)
                {
                    update = true;
                }
            }

            if(update){
                //更新lastupdatetime
                SharePreferencesUtil.putLong(context,APP_LAST_UPDATE_MICRO_APP,System.currentTimeMillis());
                DigitalplatformLogUtils.d("AlarmReceiver load micro app!");
                AppUpdater.startAppUpdaterService(AppUpdater.LOAD_THIRD_APP);
            }
        }
    }



}
