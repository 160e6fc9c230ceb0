package com.sf.appUpdater;

/**
 * 升级服务环境
 */
public enum Environment {
    DEVELOPMENT, SIT, PRODUCTION
}
