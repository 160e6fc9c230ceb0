package com.sf.shiva.oms.csm.utils.common.dto;

/** One number-segment configuration: the segment code and its {@link NsTypeDto} fields. */
public class NsCfgDto extends NsTypeDto {

    private String nsCode;

    public String getNsCode() {
        return nsCode;
    }

    public void setNsCode(String nsCode) {
        this.nsCode = nsCode;
    }
}
