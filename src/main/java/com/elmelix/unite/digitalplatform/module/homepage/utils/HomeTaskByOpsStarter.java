/*
 * Starts home-screen background tasks that depend on OPS configuration. start hands the work to a
 * background thread. There the step alarm is set if its OPS key reads "1", the FYOSS
 * upload-overdue alarm is started and the HHT6 block check runs. The block dialog itself is posted
 * back to the main thread.
 */
package com.elmelix.unite.digitalplatform.module.homepage.utils;

import android.app.Activity;
import android.util.Log;

import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.artemis.util.ThreadUtils;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.unite.digitalplatform.rim.module.alarm.AlarmManagerUtil;
import com.elmelix.unite.digitalplatform.rim.module.alarm.AlarmProcessManager;
import com.elmelix.unite.digitalplatform.utils.DeviceUtil;
import com.elmelix.unite.digitalplatform.widget.dialog.RefuseHHT6Dialog;
import com.elmelix.util.toast.TopActivityStorage;

public class HomeTaskByOpsStarter {

    /**
     * Together with endTime, used only for the timing log in start.
     */
    private static long startTime;

    private static long endTime;

    public static void start() {
        startTime = System.currentTimeMillis();
        ThreadUtils.execFunAsync(new Runnable() {
            @Override
            public void run() {
                String stepOpen = getStepOps();
                if ("1".equals(stepOpen)) {
                    AlarmProcessManager.setAlarmProcess("Step", 10);
                }
                //FYOSS任务包上传超期提示
                AlarmManagerUtil.startFYOSSUploadAlarm();
                refuseHHT6DeviceLogin();
            }
        });
        // Measured right after the task is dispatched, so the logged time covers handing off the
        // work, not the background work itself.
        endTime = System.currentTimeMillis();
        Log.d("HomeTaskByOpsStarter", "HomeTaskByOpsStarter start time : " + (endTime - startTime));

    }

    /**
     * 平板6禁用
     */
    private static void refuseHHT6DeviceLogin() {
        // Synchronous OPS query; start calls this from its background task.
        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("HHTExit");
        if (dispositionMsgDto != null && OPSConfigUtils.isOn(dispositionMsgDto.dispositionContent)) {
            if (DeviceUtil.isHHT6()) {
                // Dialog creation is posted to the main thread and uses the activity on top when
                // it runs.
                ThreadUtils.execFunMain(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = TopActivityStorage.getInstance().getTopActivity();
                        RefuseHHT6Dialog dialog = new RefuseHHT6Dialog(activity, null);
                        dialog.setOnClickListner(new RefuseHHT6Dialog.ClickListener() {
                            @Override
                            public void ok() {
                                // Confirming logs the user out; cancel leaves the session as it
                                // is.
                                LoginHandle.getInstance().logout(true);
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                        dialog.show();
                    }
                });
            }
        }
    }

    /**
     * 获取ops-步骤
     */
    private static String getStepOps(){

        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("stepOpen");
        // A missing setting yields an empty string, so the check for "1" in start fails and no
        // step alarm is set.
        if(dispositionMsgDto == null){
            return "";
        }

        return dispositionMsgDto.dispositionContent;
    }
}
