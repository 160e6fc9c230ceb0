package com.elmelix.unite.digitalplatform.module.mine.model;

/**
 * A courier bound as my partner, as the partner query (findBindSFer) lists it.
 */
public class MyPartnerModel {
    private String empNum;
    private String fullName;

    public String getEmpNum() {
        return empNum;
    }

    public void setEmpNum(String empNum) {
        this.empNum = empNum;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
