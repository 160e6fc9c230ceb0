package com.elmelix.unite.comuser.model.bean;

import java.io.Serializable;

/**
 * The O2O part of a user (UserBean.o2oRes): lock, payment binding, audit and supplier state that
 * UserInfoManager.checkPermission reads.
 */
public class UserInfoBean implements Serializable {
    private boolean locked;
    private long freezeEnd;
    private boolean bindPay;
    private String sfPayId;
    private String identifyUrl;
    private String isAudit;
    private String supplierLifnr;
    private String supplierName;
    private boolean onlineExam;
    private String manageStatus;
    private boolean payment;

    public UserInfoBean() {
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public long getFreezeEnd() {
        return freezeEnd;
    }

    public void setFreezeEnd(long freezeEnd) {
        this.freezeEnd = freezeEnd;
    }

    public boolean isBindPay() {
        return bindPay;
    }

    public void setBindPay(boolean bindPay) {
        this.bindPay = bindPay;
    }

    public String getSfPayId() {
        return sfPayId;
    }

    public void setSfPayId(String sfPayId) {
        this.sfPayId = sfPayId;
    }

    public String getIdentifyUrl() {
        return identifyUrl;
    }

    public void setIdentifyUrl(String identifyUrl) {
        this.identifyUrl = identifyUrl;
    }

    public String getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(String isAudit) {
        this.isAudit = isAudit;
    }

    public String getSupplierLifnr() {
        return supplierLifnr;
    }

    public void setSupplierLifnr(String supplierLifnr) {
        this.supplierLifnr = supplierLifnr;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public boolean isOnlineExam() {
        return onlineExam;
    }

    public void setOnlineExam(boolean onlineExam) {
        this.onlineExam = onlineExam;
    }

    public String getManageStatus() {
        return manageStatus;
    }

    public void setManageStatus(String manageStatus) {
        this.manageStatus = manageStatus;
    }

    public boolean isPayment() {
        return payment;
    }

    public void setPayment(boolean payment) {
        this.payment = payment;
    }
}
