package com.sf.appUpdater.appupdate;

import com.sf.appUpdater.entity.UpdateInfo;

/**
 * 更新提示中可进行的操作
 */
public interface UpdateAgent {
    UpdateInfo getUpdateInfo();

    void update();

    void ignore();
}
