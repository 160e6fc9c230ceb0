package com.elmelix.printer.template.bean;

import java.io.Serializable;

/**
 * QR data of a lottery ticket.
 */
public class QrInfoBean implements Serializable {
    private String qrCode;
    private String cityCode;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

}
