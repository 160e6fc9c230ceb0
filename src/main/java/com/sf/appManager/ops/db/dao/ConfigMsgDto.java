/*
 * Room entity for table ops_config_v2, where each row is one config value. A row is identified by
 * the composite key of opsid, configName and pluginCode, and opsid also gets its own index.
 */
package com.sf.appManager.ops.db.dao;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;

/**
 * 模拟sql存储
 */
@Entity(tableName = "ops_config_v2",
        primaryKeys = {"opsid", "configName","pluginCode"},
        indices = {@Index(value = {"opsid"})})
public class ConfigMsgDto {

    // Part of the key and defaults to 0, so rows inserted without setting it differ only by
    // configName and pluginCode.
    @NonNull
    public int opsid = 0;
    //人员code
    @ColumnInfo(name = "empId")
    public String empId;

    //插件code
    @NonNull
    @ColumnInfo(name = "pluginCode")
    public String pluginCode;

    @ColumnInfo(name = "configValue")
    public String configValue;

    @ColumnInfo(name = "configType")
    public String configType;

    //【1:app配置 2: plugin配置 3:单个】
    @ColumnInfo(name = "refType")
    public int refType;

    @ColumnInfo(name = "refId")
    public String refId;

    // configName and pluginCode are key columns, so neither may be null; a second insert with the
    // same three key values conflicts under Room's default abort strategy.
    @NonNull
    @ColumnInfo(name = "configName")
    public String configName;

    @ColumnInfo(name = "createTime")
    public long createTime;

}
