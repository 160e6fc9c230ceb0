/*
 * Keeps a process-wide registry of recurring alarm handlers keyed by alarm id. The handlers come
 * from AlarmProcessFactory and are driven through cancelAlarm, setInterval, startAlarm, executeFun
 * and isClockIn. setAlarmProcess or processForDeamon must register an id before process has any
 * effect; AlarmReceiver calls process when a broadcast carries that id.
 * checkAndRestartAlarmProcess walks every registered handler and re-runs it, restarting those
 * whose isClockIn is false.
 */
package com.elmelix.unite.digitalplatform.rim.module.alarm;

import com.elmelix.unite.business.base.AsyncLogTest;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.rim.module.alarm.process.AlarmProcess;
import com.elmelix.unite.digitalplatform.rim.module.alarm.process.AlarmProcessFactory;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 闹钟管理
 * 管理启动、取消、循环启动run
 * 配置：
 * 1、setAlarmProcess
 * 2、只有设置一次该配置，方可通过该配置开启铃声/取消配置(cancelAlarmProcess)
 */
public class AlarmProcessManager {
    /**
     * ConcurrentHashMap rejects null keys, so passing a null alarmId to any lookup here throws
     * NullPointerException.
     */
    private static Map<String, AlarmProcess> alarmProcessMap = new ConcurrentHashMap<String, AlarmProcess>() {
    };

    /**
     * 开启一个循环程，设置时间间隔
     *
     * @param alarmId
     * @param minute
     * @return
     */
    public static boolean setAlarmProcess(String alarmId, int minute) {
        // An existing handler is reused. It is cancelled first so its old schedule stops, then
        // restarted with the new interval in minutes.
        if (alarmProcessMap.containsKey(alarmId) && alarmProcessMap.get(alarmId) != null) {
            alarmProcessMap.get(alarmId).cancelAlarm();
            alarmProcessMap.get(alarmId).setInterval(minute);
            alarmProcessMap.get(alarmId).startAlarm();
        } else {
            AlarmProcess alarmProcess = AlarmProcessFactory.createAlarmProcess(alarmId);
            // The factory returns null for ids it does not know. Such ids are never stored, and
            // the caller gets false.
            if (alarmProcess == null) {
                return false;
            }
            alarmProcess.setInterval(minute);
            alarmProcess.startAlarm();
            alarmProcessMap.put(alarmId, alarmProcess);
        }

        return true;
    }

    public static void cancelAlarmProcess(String alarmId) {
        // Removing the entry means later process calls for this id do nothing until it is set
        // again, while processForDeamon would build a fresh handler.
        if (alarmProcessMap.containsKey(alarmId)) {
            alarmProcessMap.get(alarmId).cancelAlarm();
            alarmProcessMap.remove(alarmId);
        }
    }

    /**
     * Cancels every handler but keeps all entries, so checkAndRestartAlarmProcess and
     * processForDeamon can still restart those not clocked in.
     */
    public static void cancelAlarmProcess() {
        if (!alarmProcessMap.isEmpty()) {
            Iterator<Map.Entry<String, AlarmProcess>> entries = alarmProcessMap.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, AlarmProcess> entry = entries.next();
                AlarmProcess getEntry = entry.getValue();
                if (getEntry != null) {
                    getEntry.cancelAlarm();
                }
            }
        }
    }

    /**
     * 响应铃声
     */
    public static void process(String alarmId) {
        DigitalplatformLogUtils.d("process alarm %s", alarmId);
        // Unregistered ids are ignored, so a broadcast arriving after cancelAlarmProcess(String)
        // has no effect.
        if (alarmProcessMap.containsKey(alarmId) && alarmProcessMap.get(alarmId) != null) {
            DigitalplatformLogUtils.d("run alarm %s", alarmId);
            alarmProcessMap.get(alarmId).executeFun(true);
        }
    }

    /**
     * 定时器定时检测，防止定时器磕掉了
     */
    public static void checkAndRestartAlarmProcess() {
        AsyncLogTest.d("[定时器校验][checkAndRestartAlarmProcess]");
        if (!alarmProcessMap.isEmpty()) {

            Iterator<Map.Entry<String, AlarmProcess>> entries = alarmProcessMap.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, AlarmProcess> entry = entries.next();
                AlarmProcess getEntry = entry.getValue();
                DigitalplatformLogUtils.d("alarm %s", entry.getKey());
                if (getEntry != null) {
                    //没有打卡重启定时器
                    if (!getEntry.isClockIn()) {
                        DigitalplatformLogUtils.d("restart alarm %s", entry.getKey());
                        getEntry.cancelAlarm();
                        getEntry.executeFun(true);
                    } else {
                        DigitalplatformLogUtils.d("run alarm once for check %s", entry.getKey());
                        //此处除了开启闹钟外，定时检测打卡情况
                        getEntry.executeFun(false);
                    }
                }
            }
        } else {
            DigitalplatformLogUtils.d("alarm is null,login %s", String.valueOf(UserInfoManager.getInstance().isCourierLogin()));
        }
    }


    /**
     * Works like checkAndRestartAlarmProcess for a single id, with two differences. An
     * unregistered id is created from the factory, run with true and then stored, without
     * setInterval. A registered handler that is clocked in is left alone.
     */
    public static void processForDeamon(String alarmId) {
        if (alarmProcessMap.containsKey(alarmId) && alarmProcessMap.get(alarmId) != null) {
            //没有打卡重启定时器
            if (!alarmProcessMap.get(alarmId).isClockIn()) {
                DigitalplatformLogUtils.d("processForDeamon restart alarm %s", alarmId);
                alarmProcessMap.get(alarmId).cancelAlarm();
                alarmProcessMap.get(alarmId).executeFun(true);
            }
        } else {
            DigitalplatformLogUtils.d("processForDeamon create alarm %s", alarmId);
            AlarmProcess alarmProcess = AlarmProcessFactory.createAlarmProcess(alarmId);
            if (alarmProcess != null) {
                alarmProcess.executeFun(true);
                alarmProcessMap.put(alarmId, alarmProcess);
            }
        }
    }

}
