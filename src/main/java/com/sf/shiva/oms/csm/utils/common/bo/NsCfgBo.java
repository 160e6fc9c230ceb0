package com.sf.shiva.oms.csm.utils.common.bo;

import java.util.Map;

/** A number segment's type, its parsed check-code rule (index to weight) and owning organization. */
public class NsCfgBo {

    private final String nsTypeCode;
    private final Map<Integer, Integer> checkCodeRule;
    private final String organization;

    public NsCfgBo(String nsTypeCode, Map<Integer, Integer> checkCodeRule, String organization) {
        this.nsTypeCode = nsTypeCode;
        this.checkCodeRule = checkCodeRule;
        this.organization = organization;
    }

    public String getNsTypeCode() {
        return nsTypeCode;
    }

    public Map<Integer, Integer> getCheckCodeRule() {
        return checkCodeRule;
    }

    public String getOrganization() {
        return organization;
    }
}
