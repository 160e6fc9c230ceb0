/*
 * Payload carried in JsMsgGetQrcodeByWxEntity.data: empNo and a timeStamp, as plain get/set
 * properties.
 */
package com.elmelix.webviewservice.entity;

public class GetQrCodeByWxBean {

    private String empNo;
    /**
     * Stays 0 until set.
     */
    private long timeStamp;

    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
