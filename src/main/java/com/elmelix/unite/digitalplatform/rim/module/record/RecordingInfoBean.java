package com.elmelix.unite.digitalplatform.rim.module.record;

/**
 * One call recording as its file name tells it: user, contact, number called, waybill, time and call type.
 */
public class RecordingInfoBean {
    private String audioPath;
    private String userName;
    private String contactName;
    private String outgoingPhoneNumber;
    private String waybillNo;
    private String date;
    private String callType;

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getOutgoingPhoneNumber() {
        return outgoingPhoneNumber;
    }

    public void setOutgoingPhoneNumber(String outgoingPhoneNumber) {
        this.outgoingPhoneNumber = outgoingPhoneNumber;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }
}
