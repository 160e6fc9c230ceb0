/*
 * Carries one recording's metadata as public mutable fields with no validation. Utils splits
 * fileName on underscores and reads an employee id, phone number, waybill number and millisecond
 * start time at positions 0, 2, 3 and 4, so that parsing depends on this layout. toString lists
 * every field for logging and quotes isInLocal like the strings.
 */
package com.elmelix.unite;

public class RequestRecordBean {

    public String container;
    public String fileName;
    public String uploadDt;
    public String fileAddr;
    public String flag;
    public String userMobile;
    /**
     * 小件员号码
     */
    public String userXnMobile;
    public String audioType;
    public String waybillNo;
    public String customerName;
    public String startRecordTm;
    public int isInLocal;

    @Override
    public String toString() {
        return "RequestRecordBean{" +
                "container='" + container + '\'' +
                ", fileName='" + fileName + '\'' +
                ", uploadDt='" + uploadDt + '\'' +
                ", fileAddr='" + fileAddr + '\'' +
                ", flag='" + flag + '\'' +
                ", userMobile='" + userMobile + '\'' +
                ", userXnMobile='" + userXnMobile + '\'' +
                ", audioType='" + audioType + '\'' +
                ", waybillNo='" + waybillNo + '\'' +
                ", customerName='" + customerName + '\'' +
                ", startRecordTm='" + startRecordTm + '\'' +
                ", isInLocal='" + isInLocal + '\'' +
                '}';
    }
}
