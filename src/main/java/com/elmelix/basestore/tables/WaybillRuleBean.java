/*
 * Serializable data holder for one rule record: five public String fields, each also reachable
 * through a plain getter and setter pair, so callers may read or write them either way; nothing is
 * validated or defaulted, so every field starts as null.
 */
package com.elmelix.basestore.tables;

import java.io.Serializable;

public class WaybillRuleBean implements Serializable {

    //网点ID
    public String nsCode;

    public String nsTypeCode;

    //更新时间
    public String modifyTm;

    //规则
    public String checkCodeRule;

    public String extend;

    public String getNsCode() {
        return nsCode;
    }

    public void setNsCode(String nsCode) {
        this.nsCode = nsCode;
    }

    public String getNsTypeCode() {
        return nsTypeCode;
    }

    public void setNsTypeCode(String nsTypeCode) {
        this.nsTypeCode = nsTypeCode;
    }

    public String getModifyTm() {
        return modifyTm;
    }

    public void setModifyTm(String modifyTm) {
        this.modifyTm = modifyTm;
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
