/*
 * Prepares four-level address data. It copies the bundled raw address file, loads the four-level
 * config, and then initialises address data on a new thread after a two-second pause. Success is
 * reported before that thread finishes.
 */
package com.elmelix.unite.digitalplatform.repo.Login;

import com.elmelix.next.comcourier.sfservice.fourlevel.FileUtil;
import com.elmelix.next.comcourier.sfservice.fourlevel.FourlevelAddressUtil;
import com.elmelix.next.comcourier.sfservice.updatadb.FourLevelManager;
import com.elmelix.unite.component.taskschedule.CustomizeTask;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;

public class CopyAddressTask extends CustomizeTask {
    public CopyAddressTask() {
        super(TaskPriority.MEDIUM);
    }

    @Override
    public void execute(TaskStatusListener listener) {
        FileUtil.copyRawAddress();
        FourLevelManager.getInstance().getFourLevelConfig(true);
        // 在其他线程中延迟2秒初始化地址数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the thread is interrupted during the pause, initAddress is skipped
                    // entirely; the thread only prints the exception and ends.
                    Thread.sleep(2000);
                    FourlevelAddressUtil.initAddress();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        listener.onSuccess("");
    }
}
