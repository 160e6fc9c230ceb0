/*
 * Looks up the React Native package registered as "pd". If none is found, it reports the empty
 * plugin and asks ReactNativeManager to install the bundled inner package.
 */
package com.elmelix.unite.updatemodule.rnzip.monitor;

import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

public class PdVersionChecker {

    /**
     * 检验收派插件是否为空
     */
    public static void reloadPdIfEmpty() {
        ReactNativeInfoObject pdInfo = ReactNativeManager.getInstance().getReactNative("pd");

        if (pdInfo == null) {
            try {
                //插件为空直接上报
                PDMonitorReport.reportPdEmpty(PDVersionMonitorConfig.Desc.DESC_PD_EMPTY_LOGIN);
                //插件为空 重新安装本地
                ReactNativeManager.getInstance().checkAndInstallInnerPackage();
            } catch (Exception e) {
                // Any exception from the report or the reinstall ends here and is sent through the
                // exception report instead of reaching the caller.
                PDMonitorReport.reportPdMonitorException("exception = " + e);
            }
        }
    }
}
