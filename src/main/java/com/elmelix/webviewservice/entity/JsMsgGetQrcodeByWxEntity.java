/*
 * A JsMessage whose data member carries a GetQrCodeByWxBean holding empNo and timeStamp; data is
 * null until set.
 */
package com.elmelix.webviewservice.entity;

import com.elmelix.hybridbridge.JsMessage;

public class JsMsgGetQrcodeByWxEntity extends JsMessage {
    private GetQrCodeByWxBean data;

    public GetQrCodeByWxBean getData() {
        return data;
    }

    public void setData(GetQrCodeByWxBean data) {
        this.data = data;
    }
}
