package com.sf.appManager.ops.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import io.reactivex.Single;

import java.util.List;

/**
 * Room DAO for ops_config_v2. Rows are looked up either per user (empId) or per plugin (pluginCode),
 * always narrowed by refType. Most lookups come in three forms over the same SQL. LiveData
 * re-emits whenever the table changes. Single emits once. The plain List or object form runs on
 * the caller's thread, which Room rejects on the main thread by default. The plain single-row form
 * returns null when nothing matches.
 */
@Dao
public interface ConfigDao extends BaseDao<ConfigMsgDto> {

    /**
     * 查询APP thema配置
     *
     * @param empId   当前用户
     * @param refType 类型
     * @return
     */
    @Query("select * from ops_config_v2 where empId=:empId and refType=:refType")
    LiveData<List<ConfigMsgDto>> queryLiveDataAppConfigValues(String empId, String refType);


    /**
     * 查询APP thema配置
     *
     * @param empId   当前用户
     * @param refType 类型
     * @return
     */
    @Query("select * from ops_config_v2 where empId=:empId and refType=:refType")
    Single<List<ConfigMsgDto>> querySingleDataAppConfigValues(String empId, String refType);

    /**
     * 查询APP thema配置
     *
     * @param empId   当前用户
     * @param refType 类型
     * @return
     */
    @Query("select * from ops_config_v2 where empId=:empId and refType=:refType")
    List<ConfigMsgDto> queryAppConfigValues(String empId, String refType);


    /**
     * 查询Plugin配置
     *
     * @param pluginCode 插件Id
     * @param refType    类型
     * @return
     */
    @Query("select * from ops_config_v2 where pluginCode=:pluginCode and refType=:refType")
    LiveData<List<ConfigMsgDto>> queryLiveDataPluginValues(String pluginCode, String refType);

    /**
     * 查询Plugin配置
     *
     * @param pluginCode 插件Id
     * @param refType    类型
     * @return
     */
    @Query("select * from ops_config_v2 where pluginCode=:pluginCode and refType=:refType")
    Single<List<ConfigMsgDto>> querySingleDataPluginValues(String pluginCode, String refType);

    /**
     * 查询Plugin配置
     *
     * @param pluginCode 插件Id
     * @param refType    类型
     * @return
     */
    @Query("select * from ops_config_v2 where pluginCode=:pluginCode and refType=:refType")
    List<ConfigMsgDto> queryPluginValues(String pluginCode, String refType);


    /**
     * 查询某一个属性
     *
     * @param empId      当前用户
     * @param refType    类型
     * @param configName plugin名称
     * @return
     */
    @Query("select * from ops_config_v2 where  empId=:empId  and refType=:refType and configName=:configName")
    LiveData<ConfigMsgDto> queryLiveDataAppConfigValue(String empId, String refType, String configName);

    /**
     * 查询某一个属性
     *
     * @param empId      当前用户
     * @param refType    类型
     * @param configName plugin名称
     * @return
     */
    @Query("select * from ops_config_v2 where  empId=:empId and refType=:refType and configName=:configName")
    ConfigMsgDto queryAppConfigValue(String empId, String refType, String configName);

    /**
     * 查询某一个属性
     *
     * @param pluginCode 插件Id
     * @param refType    类型
     * @param configName plugin名称
     * @return
     */
    @Query("select * from ops_config_v2 where  pluginCode=:pluginCode  and refType=:refType and configName=:configName")
    LiveData<ConfigMsgDto> queryLiveDataPluginValue(String pluginCode, String refType, String configName);

    /**
     * 查询某一个属性
     *
     * @param pluginCode 插件Id
     * @param refType    类型
     * @param configName plugin名称
     * @return
     */
    @Query("select * from ops_config_v2 where  pluginCode=:pluginCode  and refType=:refType and configName=:configName")
    ConfigMsgDto queryPluginConfigValue(String pluginCode, String refType, String configName);


    /**
     * Deletes every row for one opsId and configType, across all plugins and config names, and
     * returns the number of rows removed.
     */
    @Query("delete from ops_config_v2 where  opsId=:opsId  and configType=:configType ")
    int deleteItemByDispositionId(String opsId, String configType);



    /**
     * Removes the rows whose opsId is greater than ops and returns how many were deleted.
     */
    @Query("delete from ops_config_v2 where opsId >:ops ")
    int clearTab(String ops);
}
