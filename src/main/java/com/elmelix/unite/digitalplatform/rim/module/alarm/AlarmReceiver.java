/*
 * Receives alarm broadcasts. When the intent carries an "alarmId" extra, it hands that id to
 * AlarmProcessManager.process. On every broadcast, with or without an id, it runs AppMonitor's
 * phone-time check. run is a separate helper that executes a shell command and scans its output
 * for this app's line.
 */
package com.elmelix.unite.digitalplatform.rim.module.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elmelix.base.AppContext;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.monitor.AppMonitor;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AlarmReceiver extends BroadcastReceiver {

    public static final String ACTION_ALARM_PULL = "com.elmelix.unite.action.alarm.pull";


    public static final int ID_NEXT_EVENT_GO_PULL = 100;

    /**
     * Arguments for run: the top binary, limited by "-n 1" to a single iteration so the command
     * finishes instead of refreshing forever.
     */
    public static final String[] TOP = {"/system/bin/top", "-n", "1"};

    @Override
    public void onReceive(Context context, Intent intent) {
        DigitalplatformLogUtils.d("AlarmReceiver onReceive");

        //检查轮询和打卡
        String alarmId = intent.getStringExtra("alarmId");
        if(!StringUtil.isEmpty(alarmId)){
            DigitalplatformLogUtils.d("AlarmReceiver onReceive %s", alarmId);
            AlarmProcessManager.process(alarmId);
        }

        //检查手机时间
        AppMonitor.checkPhoneTime();

    }


    /**
     * Synchronized on the class, so concurrent callers run their commands one at a time. Returns
     * the first output line ending with this app's package name, or null when no line matches or
     * when starting or reading the process throws IOException.
     */
    public synchronized static String run(String[] cmd) {
        String result = null;
        String packagename = AppContext.getAppContext().getPackageName();
        try {
            Runtime runtime = Runtime.getRuntime();
            Process proc = runtime.exec(cmd);

            InputStream inputstream = proc.getInputStream();

            InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
            BufferedReader bufferedreader = new BufferedReader(inputstreamreader);
            String line = "";


            // 返回第一条以包名结尾的输出行
            while ((line = bufferedreader.readLine()) != null) {
                if (line.endsWith(packagename)) {
                    result = line;
                    break;
                }
            }
            if (inputstream != null) {
                // Closing the BufferedReader also closes the wrapped reader and its stream.
                bufferedreader.close();
                inputstream.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
