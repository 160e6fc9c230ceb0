package com.elmelix.unite.component.taskschedule;

/**
 * Result of one start-up task run by TaskExecuteManager: a task calls exactly one of these.
 */
public interface TaskStatusListener {
    void onSuccess(String result);

    void onFailed(Throwable t);
}
