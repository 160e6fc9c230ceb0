/*
 * Runs as a high-priority startup task that registers ComRequestManager's shared login listener
 * with the UserInfoManager singleton and then reports success to the scheduler.
 */
package com.elmelix.unite.digitalplatform.repo.base;

import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.component.taskschedule.CustomizeTask;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.comuser.business.UserInfoManager;

public class UserModuleInit extends CustomizeTask {

    public UserModuleInit() {
        super(TaskPriority.HIGH);
    }

    @Override
    public void execute(TaskStatusListener taskStatusListener) {
        // Each run adds the listener again, so the task is expected to execute once per process.
        UserInfoManager.getInstance().addLoginListener(ComRequestManager.loginListener);
        //修改状态
        taskStatusListener.onSuccess("");
    }
}
