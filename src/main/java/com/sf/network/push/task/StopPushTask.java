/*
 * Stops push delivery on the task's channel and reports whether the call finished without
 * throwing.
 */
package com.sf.network.push.task;

import com.sf.mars.xlog.SfLog;

public class StopPushTask extends PushTask {

    /**
     * Any exception gives false, including a NullPointerException when no channel has been set.
     */
    @Override
    public boolean doTask() {
        try {
            channel.stopPush();
        } catch (Exception e) {
            SfLog.d("ClientStopPushTask", "doTask: error: %s", e.getMessage());
            return false;
        }
        return true;
    }

}
