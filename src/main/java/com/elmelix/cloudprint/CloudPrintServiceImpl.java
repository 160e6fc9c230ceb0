/*
 * Implements ICloudPrintService with fixed answers: online update and moving image commands to the
 * tail both return true. Tracking events are logged and then forwarded to
 * SfGatherBiz.traceCloudPrinter.
 */
package com.elmelix.cloudprint;

import com.elmelix.log.PrintLogger;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;

import java.util.Map;

/**
 * <h1> 对外暴露接口的实现类</h1>
 */

public class CloudPrintServiceImpl implements ICloudPrintService {
    @Override
    public boolean updateOnline() {
        return true;
    }

    @Override
    public boolean shouldCloudPrintImageCommandToTail() {
        return true;
    }

    @Override
    public void fyEventTrack(String eventId, String pageName, Map<String, String> map) {
        PrintLogger.d("云打印埋点：" + eventId + "," + pageName + "," + map);
        SfGatherBiz.traceCloudPrinter(eventId, pageName, map);
    }

}
