/*
 * Starts background checks at medium priority. The speed alarm setup, the face collection state
 * check, a cloud print template update and the assistant check run straight away. Speed config
 * refresh, vehicle reporting and a second template update run from OPS change listeners instead.
 * Each execute call adds three more listeners to the shared OpsChangeManager.
 */
package com.elmelix.unite.digitalplatform.repo.Login;

import com.elmelix.assist.FYAssistant;
import com.elmelix.basestore.opsconfig.OpsChangeManager;
import com.elmelix.cloudprint.CloudPrinterManager;
import com.elmelix.next.verify.model.FaceSyncManager;
import com.elmelix.unite.component.taskschedule.CustomizeTask;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.digitalplatform.bgwork.SpeedAlarm;
import com.elmelix.unite.digitalplatform.bgwork.VehicleReporter;
import com.elmelix.utils.ThreadUtils;

public class BackgroundDetectorTask extends CustomizeTask {
    public BackgroundDetectorTask() {
        super(TaskPriority.MEDIUM);
    }

    @Override
    public void execute(TaskStatusListener listener) {
        checkSpeed();
        checkVehicle();
        checkUserFace();
        //校验打印模板版本
        checkCloudPrint();
        FYAssistant.check();
        listener.onSuccess("");
    }

    private void checkCloudPrint() {
        CloudPrinterManager.getLogger().d("调用模板升级接口.");
        CloudPrinterManager.update();

        //模板更新是依赖OPS的，所以如果 OPS 发生变化，那么也检查一下模板更新
        OpsChangeManager.getInstance().addChangeListener(() -> {
            CloudPrinterManager.getLogger().d("检测到 OPS 发生变化，检查一下模板更新");
            CloudPrinterManager.update();
        });
    }

    private void checkUserFace() {
        FaceSyncManager.getInstance().isFaceGather();
    }

    private void checkSpeed() {
        SpeedAlarm.getInstance().init();
        //配置更新的时候要刷新
        OpsChangeManager.getInstance().addChangeListener(() -> {
            SpeedAlarm.getInstance().onConfigChanged();
        });
    }

    private void checkVehicle() {
        // Vehicle reporting runs only after an OPS change, not on this first pass, and is moved
        // off the thread that delivers the change.
        OpsChangeManager.getInstance().addChangeListener(() -> {
            ThreadUtils.runOnBackThread(VehicleReporter::check);
        });
    }
}
