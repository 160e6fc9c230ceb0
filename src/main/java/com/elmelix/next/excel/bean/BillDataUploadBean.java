/*
 * Mutable holder for one uploaded batch of call records: identifying strings (batch number,
 * employee number, numberA, state, sysCode), an int operators value and the list of CdrBean
 * entries. Nothing is checked on set, so every field takes whatever the caller passes.
 */
package com.elmelix.next.excel.bean;

import java.util.List;

public class BillDataUploadBean {
    private String batchNumber;
    private String empNum;
    private String numberA;
    /**
     * Defaults to 0 until setOperators is called.
     */
    private int operators;
    private List<CdrBean> cdrList;

    private String state;
    private String sysCode;

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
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

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setNumberA(String numberA) {
        this.numberA = numberA;
    }

    public String getNumberA() {
        return numberA;
    }

    public void setOperators(int operators) {
        this.operators = operators;
    }

    public int getOperators() {
        return operators;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getCdrList; it
     * stays null until set.
     */
    public void setCdrList(List<CdrBean> cdrList) {
        this.cdrList = cdrList;
    }

    public List<CdrBean> getCdrList() {
        return cdrList;
    }
}
