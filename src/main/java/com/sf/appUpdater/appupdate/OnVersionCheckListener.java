package com.sf.appUpdater.appupdate;

import com.sf.appUpdater.entity.UpdateInfo;

/**
 * 版本检查结果监听
 */
public interface OnVersionCheckListener {
    void onNoUpdate();

    void onUpdate(UpdateInfo updateInfo);
}
