/*
 * A JsMessage carrying a FileDataBean in data, which stays null until setData is called.
 */
package com.elmelix.webviewservice.entity;

import com.elmelix.hybridbridge.JsMessage;

public class JsFileEntity extends JsMessage {

    private FileDataBean data;

    public FileDataBean getData() {
        return data;
    }

    public void setData(FileDataBean data) {
        this.data = data;
    }

}
