/*
 * Saves a scan result by sending the request's built parameters through the module bridge with
 * code 120, then logging the content bean as JSON. save() returns 1 when these steps finish and 0
 * when any of them throws.
 */
package com.elmelix.unite.digitalplatform.module.scan.dispatcher;

import android.util.Log;

import com.elmelix.unite.bridge.ComModuleBridge;
import com.elmelix.unite.business.utils.ScanLogUtils;
import com.elmelix.unite.business.utils.dispatcher.ContentBean;
import com.elmelix.unite.business.utils.dispatcher.SaveTaskRequest;
import com.elmelix.utils.GsonUtils;

/**
 * 扫描结果分发
 *
 */
public class DefaultSaveTaskRequest extends SaveTaskRequest {

    public DefaultSaveTaskRequest(ContentBean contentBean) {
        super(contentBean);
    }

    @Override
    public int save() {
        try {
            // The JSON form of contentBean only feeds the log line below; the bridge receives
            // buildParams(). Because serialization runs first, a failure here means nothing is
            // sent.
            String json = GsonUtils.bean2Json(this.contentBean);
            ComModuleBridge.sendData("com.elmelix.unite.comcourier.model.ComModuleBridgeCallBack", 120, this.buildParams());
            ScanLogUtils.d(json);
            return 1;
        } catch (Exception e) {
            Log.e("save()", e.getMessage(), e);
        }
        return 0;

    }
}
