/*
 * Reads a remote switch synchronously and tells subclasses whether plugin work should be skipped.
 */
package com.elmelix.unite.digitalplatform.utils

import com.elmelix.unite.comuser.utils.OPSConfigUtils

/** 判断视智融合服务端的ops值是否打开，主要用于OCR，人脸 */
open class IPluginOpsControl {
    companion object {
        @JvmStatic
        protected fun isOpen(): Boolean {
            val opsValue = OPSConfigUtils.queryOpsValueForAppAndKeySync("useVisualAndFacePluginHmt")
            // A missing config value counts as off; only its disposition content is tested.
            return opsValue != null && OPSConfigUtils.isOn(opsValue.dispositionContent)
        }
    }

}
