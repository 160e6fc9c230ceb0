/*
 * Holds one plugin entry of the update-info response, the same shape for the native, H5 and RN
 * lists. The extension functions in AppBeanConvertKit turn it into the stored bean types. Fields
 * default to null, except pluginId and pluginVersionId, which start at 0.
 */
package com.elmelix.unite.updatemodule.bean

/**
 * The converters treat hideEntrance and upgradeType as flags where only the value 2 counts, so
 * null or any other number means visible and a normal update.
 */
class PluginModelBean {
    /**
     * 插件ID
     */
    var pluginId: Long? = 0

    /**
     * 插件名称
     */
    var pluginName: String? = null

    /**
     * 插件编码
     */
    var pluginCode: String? = null

    /**
     * 插件版本ID
     */
    var pluginVersionId: Int? = 0

    /**
     * 版本编号
     */
    var versionCode: String? = null

    /**
     * 版本名称
     */
    var versionName: String? = null

    /**
     * 插件图标
     */
    var icon: String? = null

    /**
     * 插件类型
     */
    var pluginType: Int? = null

    /**
     * 操作系统类型
     */
    var osType: Int? = null

    /**
     * 隐藏入口 2-隐藏，其他-显示
     */
    var hideEntrance: Int? = null

    /**
     * 更新包下载地址
     */
    var packageUrl: String? = null

    /**
     * MD5校验码
     */
    var packageMd5: String? = null

    /**
     * 插件包类型
     */
    var offlineType: Int? = null

    /**
     * 更新方式: 2 强制升级，其他为普通更新
     */
    var upgradeType: Int? = null


    /**
     * 版本描述
     */
    var releaseDesc: String? = null

    /**
     * 入口地址（RN的entry参数）
     */
    var entryAddress: String? = null

    /**
     * 启动入口名称
     */
    var bootEntryName: String? = null

    /**
     * 文件大小
     */
    var pluginSize: String? = null

    /**
     * The failure log in toPluginVersionInfoBean prints the bean through this method; offlineType
     * and pluginSize are not included.
     */
    override fun toString(): String {
        return "PluginModelBean(pluginId=$pluginId, pluginName=$pluginName, pluginCode=$pluginCode, pluginVersionId=$pluginVersionId, versionCode=$versionCode, versionName=$versionName, icon=$icon, pluginType=$pluginType, osType=$osType, hideEntrance=$hideEntrance, packageUrl=$packageUrl, packageMd5=$packageMd5, upgradeType=$upgradeType, releaseDesc=$releaseDesc, entryAddress=$entryAddress, bootEntryName=$bootEntryName)"
    }
}
