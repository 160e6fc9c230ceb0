/*
 * A task that reports success at once with an empty string, without doing any other work.
 */
package com.elmelix.unite.component.taskschedule;

public class BaseTask extends CustomizeTask{

    public BaseTask(TaskPriority taskPriority) {
        super(taskPriority);
    }

    @Override
    public void execute(TaskStatusListener listener) {
        listener.onSuccess("");
    }
}
