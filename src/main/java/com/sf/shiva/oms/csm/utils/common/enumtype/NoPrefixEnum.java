package com.sf.shiva.oms.csm.utils.common.enumtype;

/** Prefixes of 15-character numbers that have a built-in check-code rule (see MatchRuleBiz). */
public enum NoPrefixEnum {
    SF("SF"),
    FW_99("99"),
    FW_66("66"),
    KY("SKY");

    private final String code;

    NoPrefixEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
