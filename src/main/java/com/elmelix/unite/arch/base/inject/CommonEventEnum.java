package com.elmelix.unite.arch.base.inject;

/**
 * ViewModel 可向宿主注册的公共事件
 */
public enum CommonEventEnum {
    none,
    all,
    startActivity,
    startActivityByIntent,
    backPressed,
    tranform,
    startActivityWithFinish,
    startActivityByIntentWithFinish
}
