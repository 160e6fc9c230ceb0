package com.sf.appUpdater.appupdate;

/**
 * 更新提示
 */
public interface UpdatePrompter {
    void prompt(UpdateAgent updateAgent);
}
