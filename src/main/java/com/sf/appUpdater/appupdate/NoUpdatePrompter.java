package com.sf.appUpdater.appupdate;

/**
 * 不提示用户，直接开始更新（仅下载模式）
 */
public class NoUpdatePrompter implements UpdatePrompter {
    @Override
    public void prompt(UpdateAgent updateAgent) {
        updateAgent.update();
    }
}
