package com.elmelix.feature.bean;

/**
 * One whitelist entry of the masking settings: what it matches (e.g. "templateCode"), the value
 * that matches, and the areas it covers (comma separated, "all" or empty for every area).
 */
public class WhitelistConfigBean {

    private String whitelistCode;
    private String whitelistValue;
    private String detailValue;

    public String getWhitelistCode() {
        return whitelistCode;
    }

    public String getWhitelistValue() {
        return whitelistValue;
    }

    public String getDetailValue() {
        return detailValue;
    }
}
