/*
 * Wraps one status string; the constructor's result argument is stored in status and read back
 * through getResult.
 */
package com.solrodor.sdk_login.bean.rs;

import java.io.Serializable;

/**
 * 获取服务端返回的信息
 */
public class SendSmsRsBean implements Serializable {
    private String status;

    public String getResult() {
        return status;
    }

    public SendSmsRsBean(String result) {
        this.status = result;
    }
}
