/*
 * Applies remote ops configuration entries to process-wide switches. Each extension function on
 * DispositionMsgDto compares dispositionTitle with one fixed key. On a match it writes a boolean
 * derived from dispositionContent into a static flag, logs the raw content and returns true.
 * Otherwise it changes nothing and returns false, so a caller can try the functions in turn on one
 * entry until one claims it.
 */
package com.elmelix.unite.digitalplatform.module.homepage.utils

import android.app.Activity
import com.elmelix.basestore.tables.DispositionMsgDto
import com.elmelix.next.location.LocationPermissionUtils
import com.elmelix.unite.business.base.net.trace.TraceByUrl
import com.elmelix.unite.digitalplatform.module.async.OfflineTaskEngine
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils
import com.elmelix.unite.updatemodule.rnzip.PdBundleErrorDialog
import com.elmelix.unite.updatemodule.rnzip.RNLogUtils
import com.elmelix.unite.updatemodule.rnzip.monitor.PDMonitorReport

object OpsObserver {

    fun DispositionMsgDto.isRequestTraceUseLowSample(): Boolean {
        // The match is exact and case-sensitive, and only the content "true" enables the flag, so
        // "True" or null both give false.
        if ("isRequestTraceUseLowSample" == dispositionTitle) {
            TraceByUrl.isRequestTraceUseLowSample = "true" == dispositionContent
            DigitalplatformLogUtils.d("[ops配置 isRequestTraceUseLowSample = %s]", dispositionContent)
            return true
        }
        return false
    }

    fun DispositionMsgDto.showPdVersionErrorDialog(): Boolean {
        if ("showPdVersionErrorDialog" == dispositionTitle) {
            PdBundleErrorDialog.showPdVersionErrorDialog = "true" == dispositionContent
            PDMonitorReport.log(
                "[版本号比对]",
                "[ops配置 showPdVersionErrorDialog = %s]",
                dispositionContent
            )
            return true
        }
        return false
    }

    fun DispositionMsgDto.setPdVersionMonitor(activity: Activity): Boolean {
        if ("pdVersionMonitor" == dispositionTitle) {
            PdBundleErrorDialog.setPdVersionMonitor("true" == dispositionContent)
            PDMonitorReport.log("[版本号比对]", "[ops配置 pdVersionMonitor = %s]", dispositionContent)
            // The version check runs after the flag is written, so anything it reads from that
            // flag sees the new setting.
            RNLogUtils.pdBundleVersionCheck(activity)
            return true
        }
        return false
    }

    fun DispositionMsgDto.offlineTaskEnable(): Boolean {
        if ("offlineTaskEnable" == dispositionTitle) {
            // Unlike the three handlers above, this comparison ignores case, so "TRUE" also
            // enables the flag, while null content still gives false.
            OfflineTaskEngine.offlineTaskEnable = "true".equals(dispositionContent, ignoreCase = true)
            DigitalplatformLogUtils.d("[ops配置 offlineTaskEnable = %s]", dispositionContent)
            return true
        }
        return false
    }

    fun DispositionMsgDto.locationMonitorDialogEnable(activity: Activity): Boolean {
        if ("locationMonitorDialogEnable" == dispositionTitle) {
            LocationPermissionUtils.locationMonitorDialogEnable = "true".equals(dispositionContent, ignoreCase = true)
            DigitalplatformLogUtils.d("[ops配置 locationMonitorDialogEnable = %s]", dispositionContent)
            // The permission check starts only after the flag is updated, so it runs under the
            // newly applied setting.
            LocationPermissionUtils.checkLocationPermission(activity)
            return true
        }
        return false
    }
}
