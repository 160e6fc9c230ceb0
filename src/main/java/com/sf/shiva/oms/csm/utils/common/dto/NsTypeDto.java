package com.sf.shiva.oms.csm.utils.common.dto;

/** The type of a number segment: type code, check-code rule ("index:weight,...") and extend data. */
public class NsTypeDto {

    private String nsTypeCode;
    private String checkCodeRule;
    private String extend;

    public String getNsTypeCode() {
        return nsTypeCode;
    }

    public void setNsTypeCode(String nsTypeCode) {
        this.nsTypeCode = nsTypeCode;
    }

    public String getCheckCodeRule() {
        return checkCodeRule;
    }

    public void setCheckCodeRule(String checkCodeRule) {
        this.checkCodeRule = checkCodeRule;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
