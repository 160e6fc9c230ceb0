/*
 * Plain data holder for one batch record, with a getter and setter for each of its five fields and
 * no logic of its own.
 */
package com.elmelix.unite.digitalplatform.mobilebill.bean;

/**
 * Description ：批次信息
 */
public class BatchList {
    private String batchNumber;
    private String empNum;
    /**
     * The int fields default to 0 when never set, so a reader cannot tell an unset state from a
     * real 0.
     */
    private int state;
    private int enableCount;
    private int batchType;

    public void setBatchType(int batchType) {
        this.batchType = batchType;
    }

    public int getBatchType() {
        return batchType;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setEmpNum(String empNum) {
        this.empNum = empNum;
    }

    public String getEmpNum() {
        return empNum;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setEnableCount(int enableCount) {
        this.enableCount = enableCount;
    }

    public int getEnableCount() {
        return enableCount;
    }
}
