package com.elmelix.unite.updatemodule.bean

import com.elmelix.basestore.tables.RNDBInfoBean

/**
 * 获取应用更新信息实体类
 */
class McAppResult {
    /**
     * h5更新信息
     */
    var html5List: List<MicroServiceBean>? = null

    /**
     * 原生插件更新信息
     */
    var pluginList: List<PluginVersionInfoBean>? = null

    /**
     * rn插件更新信息
     */
    var rnList: List<RNDBInfoBean>? = null
}
