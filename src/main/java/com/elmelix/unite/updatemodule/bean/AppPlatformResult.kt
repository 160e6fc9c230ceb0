package com.elmelix.unite.updatemodule.bean

/**
 * 获取应用更新信息实体类
 */
class AppPlatformResult {
    /**
     * 原生插件列表
     */
    var nativeList: List<PluginModelBean>? = null

    /**
     * H5插件列表
     */
    var h5List: List<PluginModelBean>? = null

    /**
     * RN插件列表
     */
    var rnList: List<PluginModelBean>? = null
}
