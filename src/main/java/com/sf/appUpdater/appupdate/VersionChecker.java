package com.sf.appUpdater.appupdate;

import com.sf.appUpdater.entity.CustomRequest;

/**
 * 版本检查
 */
public interface VersionChecker {
    void checkVersion(CheckAgent checkAgent, CustomRequest customRequest);
}
