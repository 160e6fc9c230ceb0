/*
 * Holds one encryption rule as private fields with getter and setter pairs. There is no logic or
 * validation: setters store whatever they receive, including null, and getters return it
 * unchanged.
 */
package com.elmelix.feature.bean;

public class EncryptRulesBean {

    /**
     * The codes are plain strings, and nothing here checks them against the referenced tables.
     */
    private String contentCode;      //关联T_CLOUDPRINT_SENSITIVE_CONTENT
    private String dimensionCode;    //关联T_CLOUDPRINT_ENCRYPT_DIMENSION
    private String dimensionName;
    private String encryptCodes;     //仓库编码或加密包编码，多个则逗号隔开
    /**
     * A primitive int, so an unset range reads 0, which matches neither documented value.
     */
    private int issueRange;          //1 出港,2 入港
    private String issueCityCodes;
    private String sourceCityCodes;
    private String encryptVersion; //加密规则版本号

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getDimensionCode() {
        return dimensionCode;
    }

    public void setDimensionCode(String dimensionCode) {
        this.dimensionCode = dimensionCode;
    }

    public String getDimensionName() {
        return dimensionName;
    }

    public void setDimensionName(String dimensionName) {
        this.dimensionName = dimensionName;
    }

    public String getEncryptCodes() {
        return encryptCodes;
    }

    public void setEncryptCodes(String encryptCodes) {
        this.encryptCodes = encryptCodes;
    }

    /**
     * Returns 0 if setIssueRange was never called.
     */
    public int getIssueRange() {
        return issueRange;
    }

    public void setIssueRange(int issueRange) {
        this.issueRange = issueRange;
    }

    public String getIssueCityCodes() {
        return issueCityCodes;
    }

    public void setIssueCityCodes(String issueCityCodes) {
        this.issueCityCodes = issueCityCodes;
    }

    public String getSourceCityCodes() {
        return sourceCityCodes;
    }

    public void setSourceCityCodes(String sourceCityCodes) {
        this.sourceCityCodes = sourceCityCodes;
    }

    public String getEncryptVersion() {
        return encryptVersion;
    }

    public void setEncryptVersion(String encryptVersion) {
        this.encryptVersion = encryptVersion;
    }
}
