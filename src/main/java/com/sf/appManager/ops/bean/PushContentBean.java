package com.sf.appManager.ops.bean;

/**
 * A pushed config change. status: 1 add or update, 2 delete, 3 fetch this config, anything else
 * fetch all; refType 2 is a plugin config (pluginCode), otherwise an app config.
 */
public class PushContentBean {

    private int status;
    private int refType;
    private String refId;
    private String pluginCode;
    private String configName;
    private String configType;
    private String configValue;
    private long updateTime;

    public int getStatus() {
        return status;
    }

    public int getRefType() {
        return refType;
    }

    public String getRefId() {
        return refId;
    }

    public String getPluginCode() {
        return pluginCode;
    }

    public String getConfigName() {
        return configName;
    }

    public String getConfigType() {
        return configType;
    }

    public String getConfigValue() {
        return configValue;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
