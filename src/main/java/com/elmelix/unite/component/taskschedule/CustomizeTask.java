/*
 * Base class for schedulable tasks. Each task has a fixed priority and runs through execute, which
 * reports the result to a TaskStatusListener. Tasks sort in the declaration order of TaskPriority,
 * so HIGH comes first and DEFALUT comes last.
 */
package com.elmelix.unite.component.taskschedule;

/**
 * <b>Description：</b> 任务列表 item<br>
 */
public abstract class CustomizeTask implements Comparable {

    /**
     * TaskPriority 执行任务的优先级
     */
    public enum TaskPriority {
        HIGH,
        MEDIUM,
        LOW,
        DEFALUT
    }

    private final TaskPriority taskPriority;

    public CustomizeTask(TaskPriority taskPriority) {
        this.taskPriority = taskPriority;
    }

    public TaskPriority getTaskPriority() {
        return taskPriority;
    }

    protected void onTaskSuccess() {

    }

    protected void onTaskFailed() {

    }

    /**
     * 执行任务
     *
     * @param listener
     */
    public abstract void execute(TaskStatusListener listener);

    @Override
    public int compareTo(Object o) {
        // The raw Comparable lets any object be passed in, but anything other than a CustomizeTask
        // throws ClassCastException here.
        CustomizeTask s = (CustomizeTask) o;

        // Example: HIGH has ordinal 0 and LOW has ordinal 2, so comparing HIGH with LOW returns -1
        // and HIGH sorts ahead.
        int this_t = this.taskPriority.ordinal();
        int that_t = s.getTaskPriority().ordinal();

        if (this_t < that_t) {
            return -1;
        } else if (this_t > that_t) {
            return 1;
        } else {
            return 0;
        }

    }
}
