package com.elmelix.feature.bean;

import java.util.List;

/**
 * The masking settings of a print request: the fields to mask in their order (comma separated),
 * whether all of them must match a rule (hitType 1) or any one, and the whitelist that exempts
 * templates or areas.
 */
public class EncryptBean {

    private int hitType;
    private String hitOrder;
    private List<WhitelistConfigBean> whitelistConfig;

    public int getHitType() {
        return hitType;
    }

    public String getHitOrder() {
        return hitOrder;
    }

    public List<WhitelistConfigBean> getWhitelistConfig() {
        return whitelistConfig;
    }
}
