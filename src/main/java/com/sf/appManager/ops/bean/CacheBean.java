package com.sf.appManager.ops.bean;

import com.sf.appManager.ops.db.dao.ConfigMsgDto;

import java.util.List;

/** A looked-up value kept in memory: one config, a user's configs, or a plugin's configs as JSON. */
public class CacheBean {

    private final String configType;
    private ConfigMsgDto configMsgDto;
    private List<ConfigMsgDto> configMsgDtos;
    private String configJsonStringValue;

    public CacheBean(String configType, ConfigMsgDto configMsgDto) {
        this.configType = configType;
        this.configMsgDto = configMsgDto;
    }

    public CacheBean(String configType, List<ConfigMsgDto> configMsgDtos) {
        this.configType = configType;
        this.configMsgDtos = configMsgDtos;
    }

    public CacheBean(String configType, String configJsonStringValue) {
        this.configType = configType;
        this.configJsonStringValue = configJsonStringValue;
    }

    public String getConfigType() {
        return configType;
    }

    public ConfigMsgDto getConfigMsgDto() {
        return configMsgDto;
    }

    public List<ConfigMsgDto> getConfigMsgDtos() {
        return configMsgDtos;
    }

    public String getConfigJsonStringValue() {
        return configJsonStringValue;
    }
}
