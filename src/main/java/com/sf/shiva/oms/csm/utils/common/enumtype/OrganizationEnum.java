package com.sf.shiva.oms.csm.utils.common.enumtype;

/** The organization a number segment belongs to: the first field of its extend data. */
public enum OrganizationEnum {
    KY("KY"),
    FW("FW");

    private final String code;

    OrganizationEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
