/*
 * Builds the payload that reports a phone call. The main path is the copy constructor, which takes
 * a subset of fields from a RecordReportBean and fills in a fixed system code and a connect status
 * of 1. A no-argument constructor also exists; it leaves every field at its default, so the caller
 * must fill them in.
 */
package com.elmelix.basestore.tables;

/**
 * @desc:
 * 电话上报实体类
 */
public class ReportPhoneIdleBean {
    public int id;

    public String userName;

    public long startRecordTime;

    public long endRecordTime;

    public String orderNo;//运单号

    public String waybillNo;//报备单号

    public String empId;

    /**
     * Starts as "0", and the copy constructor does not overwrite it.
     */
    public String isUpload = "0";

    public Integer audioType;//录音方式

    public String userMobile;// 用户安全号
    public String userXnMobile;// 用户小号

    public String pickupName;// 揽件员工
    public String pickupMobile;


    public String deliveryName;//派件员工
    public String deliveryMobile;//派件小号
    public Integer callToType;

    public String sysCode;//调用端系统标识:EOS-DOPS-APP
    /**
     * Neither constructor sets callDuration or callType, so both stay null unless assigned later.
     */
    public Integer callDuration;

    public  String callType;// 录音类型
    public Integer connectStatus;// 连通状态

    /**
     * Dereferences its argument at once, so passing null throws NullPointerException. sysCode is
     * always set to the constant, not copied from the source. id, empId, userMobile, userXnMobile,
     * callType and callDuration are not copied and keep their defaults.
     */
    public ReportPhoneIdleBean(RecordReportBean recordReportBean) {
        this.sysCode = "EOS-DOPS-APP";
        this.connectStatus = 1;
        this.orderNo = recordReportBean.orderNo;
        this.waybillNo = recordReportBean.waybillNo;
        this.startRecordTime = recordReportBean.startRecordTime;
        this.endRecordTime = recordReportBean.endRecordTime;
        this.audioType = recordReportBean.audioType;
        this.callToType = recordReportBean.callToType;
        this.userName = recordReportBean.userName;
        this.deliveryName = recordReportBean.deliveryName;
        this.deliveryMobile = recordReportBean.deliveryMobile;
        this.pickupName = recordReportBean.pickupName;
        this.pickupMobile = recordReportBean.pickupMobile;
    }

    /**
     * Leaves sysCode and connectStatus null, unlike the copy constructor.
     */
    public ReportPhoneIdleBean() {
    }

    /**
     * Omits isUpload, callDuration and callType, so two beans that differ only in those print the
     * same.
     */
    @Override
    public String toString() {
        return "ReportPhoneIdleBean{" +
                "id=" + id +
                ", userName='" + userName + '\'' +
                ", startRecordTime=" + startRecordTime +
                ", endRecordTime=" + endRecordTime +
                ", orderNo='" + orderNo + '\'' +
                ", waybillNo='" + waybillNo + '\'' +
                ", empId='" + empId + '\'' +
                ", audioType='" + audioType + '\'' +
                ", userMobile='" + userMobile + '\'' +
                ", userXnMobile='" + userXnMobile + '\'' +
                ", pickupName='" + pickupName + '\'' +
                ", pickupMobile='" + pickupMobile + '\'' +
                ", deliveryName='" + deliveryName + '\'' +
                ", callToType='" + callToType + '\'' +
                ", sysCode='" + sysCode + '\'' +
                ", deliveryMobile='" + deliveryMobile + '\'' +
                ", connectStatus='" + connectStatus + '\'' +
                '}';
    }
}
