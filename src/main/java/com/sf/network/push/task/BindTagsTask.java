/*
 * Binds the stored tag string on the task's channel and reports whether the call finished without
 * throwing.
 */
package com.sf.network.push.task;

import com.sf.mars.xlog.SfLog;

public class BindTagsTask extends PushTask {
    private String tags;

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Any exception gives false, including a NullPointerException when no channel has been set.
     */
    @Override
    public boolean doTask() {
        try {
            channel.bindTags(tags);
        } catch (Exception e) {
            SfLog.d("ClientBindTagsTask", "doTask: error: %s", e.getMessage());
            return false;
        }
        return true;
    }

}
