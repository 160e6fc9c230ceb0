/*
 * Describes one call recording to be uploaded: who was called, start and end times, the order and
 * report numbers, the employee and user numbers, the pickup and delivery staff, and where the data
 * came from. Instances are Serializable and compare by value. equals and hashCode cover the same
 * fixed set of fields, so two beans that differ only in fields outside that set count as equal.
 * toString prints a slightly different set of fields.
 */
package com.elmelix.basestore.tables;

import java.io.Serializable;

/**
 * @desc:
 * 录音文件上传实体类
 */
public class RecordReportBean implements Serializable {
    public int id;

    public String callType;

    public String userName;

    public long startRecordTime;

    public long endRecordTime;

    public String orderNo;//运单号

    public String waybillNo;//报备单号

    public String empId;

    /**
     * Upload state is a string that starts as "0", not a boolean, so it is compared with equals in
     * equals and hashed like other text.
     */
    public String isUpload = "0";

    public String phoneNumber;

    /**
     * Boxed Integer, so it can be null; equals and hashCode handle null explicitly.
     */
    public Integer audioType;//录音方式

    public String fileName;//录音文件名
    public  String empMobile;//员工主号码
    public  String empXnMobile;//员工挂机小号
    public  String userMobile;// 用户安全号
    public  String userXnMobile;// 用户小号
    public  String pickupName;// 揽件员工
    public  String pickupMobile;
    public  String deliveryName;//派件员工
    /**
     * callToType, sysCode, unlock and deliveryMobileAES take no part in equals or hashCode, so
     * beans that differ only in these are equal and hash the same.
     */
    public  Integer callToType;// 拨打电话类型
    public  String  sysCode;//调用端系统标识:EOS-DOPS-APP
    public  String deliveryMobile;//派件员工电话
    public String dataSource; //数据来源
    public String unlock;//解锁号码
    public String deliveryMobileAES;

    /**
     * Requires the exact same runtime class, so an instance of a subclass never equals a
     * RecordReportBean. The primitive id and times are compared first as a cheap early exit, then
     * each object field is compared null-safely: two nulls match, and null against non-null does
     * not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RecordReportBean that = (RecordReportBean) o;

        if (id != that.id) return false;
        if (startRecordTime != that.startRecordTime) return false;
        if (endRecordTime != that.endRecordTime) return false;
        if (callType != null ? !callType.equals(that.callType) : that.callType != null)
            return false;
        if (userName != null ? !userName.equals(that.userName) : that.userName != null)
            return false;
        if (orderNo != null ? !orderNo.equals(that.orderNo) : that.orderNo != null) return false;
        if (waybillNo != null ? !waybillNo.equals(that.waybillNo) : that.waybillNo != null)
            return false;
        if (empId != null ? !empId.equals(that.empId) : that.empId != null) return false;
        if (isUpload != null ? !isUpload.equals(that.isUpload) : that.isUpload != null)
            return false;
        if (phoneNumber != null ? !phoneNumber.equals(that.phoneNumber) : that.phoneNumber != null)
            return false;
        if (audioType != null ? !audioType.equals(that.audioType) : that.audioType != null)
            return false;
        if (fileName != null ? !fileName.equals(that.fileName) : that.fileName != null)
            return false;
        if (empMobile != null ? !empMobile.equals(that.empMobile) : that.empMobile != null)
            return false;
        if (empXnMobile != null ? !empXnMobile.equals(that.empXnMobile) : that.empXnMobile != null)
            return false;
        if (userMobile != null ? !userMobile.equals(that.userMobile) : that.userMobile != null)
            return false;
        if (userXnMobile != null ? !userXnMobile.equals(that.userXnMobile) : that.userXnMobile != null)
            return false;
        if (pickupName != null ? !pickupName.equals(that.pickupName) : that.pickupName != null)
            return false;
        if (pickupMobile != null ? !pickupMobile.equals(that.pickupMobile) : that.pickupMobile != null)
            return false;
        if (deliveryName != null ? !deliveryName.equals(that.deliveryName) : that.deliveryName != null)
            return false;
        if (deliveryMobile != null ? !deliveryMobile.equals(that.deliveryMobile) : that.deliveryMobile != null)
            return false;
        // The last field's result is returned directly instead of through another if statement.
        return dataSource != null ? dataSource.equals(that.dataSource) : that.dataSource == null;
    }

    /**
     * Combines the same fields that equals compares, in a fixed order with multiplier 31, so equal
     * beans always get equal hashes; a null field adds 0.
     */
    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (callType != null ? callType.hashCode() : 0);
        result = 31 * result + (userName != null ? userName.hashCode() : 0);
        // A long is folded into 32 bits by XOR of its high and low halves. For example,
        // startRecordTime of 1L<<32 gives (1L<<32) ^ 1, which casts to int 1.
        result = 31 * result + (int) (startRecordTime ^ (startRecordTime >>> 32));
        result = 31 * result + (int) (endRecordTime ^ (endRecordTime >>> 32));
        result = 31 * result + (orderNo != null ? orderNo.hashCode() : 0);
        result = 31 * result + (waybillNo != null ? waybillNo.hashCode() : 0);
        result = 31 * result + (empId != null ? empId.hashCode() : 0);
        result = 31 * result + (isUpload != null ? isUpload.hashCode() : 0);
        result = 31 * result + (phoneNumber != null ? phoneNumber.hashCode() : 0);
        result = 31 * result + (audioType != null ? audioType.hashCode() : 0);
        result = 31 * result + (fileName != null ? fileName.hashCode() : 0);
        result = 31 * result + (empMobile != null ? empMobile.hashCode() : 0);
        result = 31 * result + (empXnMobile != null ? empXnMobile.hashCode() : 0);
        result = 31 * result + (userMobile != null ? userMobile.hashCode() : 0);
        result = 31 * result + (userXnMobile != null ? userXnMobile.hashCode() : 0);
        result = 31 * result + (pickupName != null ? pickupName.hashCode() : 0);
        result = 31 * result + (pickupMobile != null ? pickupMobile.hashCode() : 0);
        result = 31 * result + (deliveryName != null ? deliveryName.hashCode() : 0);
        result = 31 * result + (deliveryMobile != null ? deliveryMobile.hashCode() : 0);
        result = 31 * result + (dataSource != null ? dataSource.hashCode() : 0);
        return result;
    }

    /**
     * Includes callToType and sysCode even though equals ignores them, but leaves out unlock and
     * deliveryMobileAES; audioType and callToType print in quotes, as in audioType='null'.
     */
    @Override
    public String toString() {
        return "RecordReportBean{" +
                "id=" + id +
                ", callType='" + callType + '\'' +
                ", userName='" + userName + '\'' +
                ", startRecordTime=" + startRecordTime +
                ", endRecordTime=" + endRecordTime +
                ", orderNo='" + orderNo + '\'' +
                ", waybillNo='" + waybillNo + '\'' +
                ", empId='" + empId + '\'' +
                ", isUpload='" + isUpload + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", audioType='" + audioType + '\'' +
                ", fileName='" + fileName + '\'' +
                ", empMobile='" + empMobile + '\'' +
                ", empXnMobile='" + empXnMobile + '\'' +
                ", userMobile='" + userMobile + '\'' +
                ", userXnMobile='" + userXnMobile + '\'' +
                ", pickupName='" + pickupName + '\'' +
                ", pickupMobile='" + pickupMobile + '\'' +
                ", deliveryName='" + deliveryName + '\'' +
                ", callToType='" + callToType + '\'' +
                ", sysCode='" + sysCode + '\'' +
                ", deliveryMobile='" + deliveryMobile + '\'' +
                ", dataSource='" + dataSource + '\'' +
                '}';
    }

}
