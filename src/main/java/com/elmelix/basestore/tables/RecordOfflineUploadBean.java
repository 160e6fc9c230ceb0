/*
 * Serializable record of one offline call recording: the audio file path, start and end times,
 * identifiers for the call, and an isUpload flag that tracks whether the recording has been sent.
 */
package com.elmelix.basestore.tables;

import java.io.Serializable;

/**
 * 描述:离线录音信息
 */

public class RecordOfflineUploadBean implements Serializable{
    public RecordOfflineUploadBean() {
    }

    public int id;

    public String name;

    public String phoneNum;

    /**
     * Primitive boolean, so a new instance starts as false, meaning not yet uploaded.
     */
    public boolean isUpload;

    public String filePath;

    public long startRecordTime;

    public long endRecordTime;

    public String type;

    public String orderNo;//运单号

    public String empId;

    public String waybillNo;//报备单号

    /**
     * Prints every field, with text fields in single quotes and numbers and the flag unquoted.
     */
    @Override
    public String toString() {
        return "RecordOfflineUploadBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", isUpload=" + isUpload +
                ", filePath='" + filePath + '\'' +
                ", startRecordTime=" + startRecordTime +
                ", endRecordTime=" + endRecordTime +
                ", type='" + type + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", empId='" + empId + '\'' +
                ", waybillNo='" + waybillNo + '\'' +
                '}';
    }
}
