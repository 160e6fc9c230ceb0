/*
 * Binds the stored alias on the task's channel and reports whether the call finished without
 * throwing.
 */
package com.sf.network.push.task;

import com.sf.mars.xlog.SfLog;

public class BindAliasTask extends PushTask {
    private String alias;

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Any exception gives false, including a NullPointerException when no channel has been set.
     */
    @Override
    public boolean doTask() {
        try {
            channel.bindAlias(alias);
        } catch (Exception e) {
            SfLog.d("ClientBindAliasTask", "doTask: error: %s", e.getMessage());
            return false;
        }
        return true;
    }
}
