/*
 * Starts or stops the vehicle detector from the remote switch and today's work schedule, and sends
 * each detector result to tracing. check() destroys the detector when the switch is off, starts it
 * with a result callback when the switch is on and a schedule exists, and otherwise leaves it
 * unchanged. check() is synchronized, so two check() calls run one after another.
 */
package com.elmelix.unite.digitalplatform.bgwork;

import com.elmelix.unite.comuser.business.WorkScheduleManager;
import com.elmelix.unite.comuser.config.OpsRepo;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.vehicle.VehicleDetector;
import com.elmelix.vehicle.log.VDLogger;
import com.elmelix.vehicle.statistics.StatisticsResult;

/**
 * 小车侦查器的埋点
 */
public class VehicleReporter {

    public static synchronized void check() {
        if (!OpsRepo.isOpenVehicleDetector()) {
            VDLogger.d("OPS 关闭");
            VehicleDetector.getInstance().destroy();
        } else {
            VDLogger.d("OPS 打开");
            if (!WorkScheduleManager.getInstance().getWorkSchedule().isWorking()) {
                VDLogger.d("小哥无排班");
            } else {
                VDLogger.d("小哥有排班");
                // Each result's id and count are logged and then traced.
                VehicleDetector.getInstance().start((StatisticsResult result) -> {
                    VDLogger.d(String.format("上传统计设备埋点: 设备id %s , 统计次数 %s", result.id, result.count));
                    SfGatherBiz.traceVehicleDetectorResult(result.id, result.count);
                });
            }
        }
    }

    public static void destroy() {
        VehicleDetector.getInstance().destroy();
    }
}
