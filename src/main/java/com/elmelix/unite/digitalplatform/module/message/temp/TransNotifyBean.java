/*
 * Mutable holder for one transfer notification. It carries the user, the task and its waybill
 * details, labels, a countdown, batch and limit figures, and an extras string. Every field is
 * private, with a plain getter and setter that store and return values unchanged and check
 * nothing, so any validation falls to callers. Fields that are never set keep Java defaults: null
 * for strings and the list, 0 for numbers, false for the flag.
 */
package com.elmelix.unite.digitalplatform.module.message.temp;

import java.util.List;

public class TransNotifyBean {
    private String userName;            //用户名
    private String userNo;              //用户账号
    private String taskId;              //当前转派任务id
    private String remark;              //运单右下角的描述
    private List<TaskLabelListBean> labels;    //收派标签列表
    private String taskType;            //任务类型
    private String address;             //地址
    private String waybillNo;           //运单号
    private String contact;             //运单联系人
    /**
     * Stays 0 when never set; this class fixes no unit for it.
     */
    private long limitTime;             //转派倒计时
    private int transferType;
    private int taskNum;
    private int transLimitNum;
    private String batchTranId;
    /**
     * Has the same name as the field in BatchTransBean; the two classes are not linked in this
     * code.
     */
    private String costSdsTransLimitId;
    private boolean deliveryFromBoxToHomeFlag;       //是否自提柜到到家
    private String courierRemark;    //转派原因

    //添加消息ID字段，对转派请求和取件中不作处理，保留字段
    private String messageId;
    private String empNum;//员工编号----和userNo一致

    /**
     * Held as one opaque string; this class does not parse it.
     */
    private String extras;

    public String getCostSdsTransLimitId() {
        return costSdsTransLimitId;
    }

    public void setCostSdsTransLimitId(String costSdsTransLimitId) {
        this.costSdsTransLimitId = costSdsTransLimitId;
    }

    public String getBatchTranId() {
        return batchTranId;
    }

    public void setBatchTranId(String batchTranId) {
        this.batchTranId = batchTranId;
    }

    public int getTransLimitNum() {
        return transLimitNum;
    }

    public void setTransLimitNum(int transLimitNum) {
        this.transLimitNum = transLimitNum;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public int getTransferType() {
        return transferType;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }

    public void setLimitTime(long limitTime) {
        this.limitTime = limitTime;
    }

    public long getLimitTime() {
        return limitTime;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }


    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }


    public String getAddress() {
        return address;
    }

    public String getCourierRemark() {
        return courierRemark;
    }

    public void setCourierRemark(String courierRemark) {
        this.courierRemark = courierRemark;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<TaskLabelListBean> getLabels() {
        return labels;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getLabels.
     */
    public void setLabels(List<TaskLabelListBean> labels) {
        this.labels = labels;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    /**
     * The boolean getter uses the is prefix, so bean-style mappers see the property as
     * deliveryFromBoxToHomeFlag.
     */
    public boolean isDeliveryFromBoxToHomeFlag() {
        return deliveryFromBoxToHomeFlag;
    }

    public void setDeliveryFromBoxToHomeFlag(boolean deliveryFromBoxToHomeFlag) {
        this.deliveryFromBoxToHomeFlag = deliveryFromBoxToHomeFlag;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }


    public String getEmpNum() {
        return empNum;
    }

    /**
     * empNum has its own storage; setting userNo does not update it.
     */
    public void setEmpNum(String empNum) {
        this.empNum = empNum;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }
}
