/*
 * Runs as a high-priority startup task: it starts the app updater service in its INIT_BEFORE_LOGIN
 * mode, clears general files through GeneralDirManager, and then reports success with an empty
 * message.
 */
package com.elmelix.unite.digitalplatform.repo.base;

import com.elmelix.unite.component.taskschedule.CustomizeTask;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.generaldir.GeneralDirManager;
import com.elmelix.unite.updatemodule.AppUpdater;

/**
 * 基础Task
 */
public class BaseInit extends CustomizeTask {

    public BaseInit() {
        super(TaskPriority.HIGH);
    }

    @Override
    public void execute(final TaskStatusListener listener) {
        // The updater is started before the file cleanup, and the listener is told of success only
        // after both calls return.
        AppUpdater.startAppUpdaterService(AppUpdater.INIT_BEFORE_LOGIN);
        //业务中台，文件管理器处理
        GeneralDirManager.clearGeneralFileOnMc();
        //修改状态
        listener.onSuccess("");
    }
}
