package com.elmelix.unite.comui.res;

/**
 * 宿主提供给公共组件的资源
 */
public interface CommonResProvider {

    /** 应用图标（通知等使用） */
    int getLauncherIconResId();
}
