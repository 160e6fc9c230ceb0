package com.elmelix.unite.updatemodule.bean;

/**
 * One install result of a monitoring report.
 */
public class InstallSuccessBeanItem {
    public String updateResult;
    public String updatePluginVersion;
    public long updateStartTime;
    public long updateEndTime;
}
