package com.sf.appManager.ops.bean;

/** One config of a plugin, as handed to the plugin: name and value. */
public class PluginConfig {

    public String configName;
    public String configValue;

    public PluginConfig(String configName, String configValue) {
        this.configName = configName;
        this.configValue = configValue;
    }
}
