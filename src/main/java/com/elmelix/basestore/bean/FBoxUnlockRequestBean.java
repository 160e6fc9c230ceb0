/*
 * Plain data holder for an unlock request: waybill numbers, the operating employee's code and
 * mobile number, and the operation time, each reached through a getter and setter with no
 * validation.
 */
package com.elmelix.basestore.bean;

import java.util.List;

/**
 * 解锁请求
 */

public class FBoxUnlockRequestBean {
    /**
     * 单号
     */
    private List<String> waybillNo;

    /**
     * 员工编码
     */
    private String operateEmpCode;

    /**
     * 员工电话
     */
    private String mobile;

    /**
     * 操作时间
     */
    private long operateTm;

    /**
     * Null until set; the setter stores the given list itself, so later changes to that list show
     * up here.
     */
    public List<String> getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(List<String> waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getOperateEmpCode() {
        return operateEmpCode;
    }

    public void setOperateEmpCode(String operateEmpCode) {
        this.operateEmpCode = operateEmpCode;
    }

    /**
     * Defaults to 0 when never set.
     */
    public long getOperateTm() {
        return operateTm;
    }

    public void setOperateTm(long operateTm) {
        this.operateTm = operateTm;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
