package com.elmelix.unite.component.taskschedule;

/**
 * 任务执行结果：每个任务只回调其中一个方法一次
 */
public interface TaskStatusListener {

    void onSuccess(String result);

    void onFailed(Throwable t);
}
