package com.elmelix.unite.business.utils;

/**
 * 在主线程执行任务
 */
public class HandlerUtil {

    public static void runUITask(Runnable task) {
        com.elmelix.unite.comui.utils.HandlerUtil.runUITask(task, 0);
    }
}
