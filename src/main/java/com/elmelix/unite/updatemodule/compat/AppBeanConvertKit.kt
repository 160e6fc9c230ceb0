/*
 * Maps the unified plugin model onto the three stored plugin types (RN, H5 and native), and maps
 * H5 entries back. Each single-item converter copies fields one by one and rewrites the two
 * integer flags, and each list converter applies it element by element. Fields the target type
 * lacks are dropped.
 */
package com.elmelix.unite.updatemodule.compat

import com.elmelix.basestore.tables.RNDBInfoBean
import com.elmelix.unite.updatemodule.bean.MicroServiceBean
import com.elmelix.unite.updatemodule.bean.PluginModelBean
import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils

/**
 * Example: upgradeType 2 and hideEntrance null give forceUpgrade 1 and visiable 1, while
 * pluginCode becomes rnName and bootEntryName becomes appRegistryName.
 */
fun PluginModelBean.toRNInfoBean(): RNDBInfoBean {
    val rnBean = RNDBInfoBean()
    rnBean.rnName = pluginCode
    rnBean.titleName = pluginName
    rnBean.icon = icon
    rnBean.downloadUrl = packageUrl
    rnBean.description = releaseDesc
    rnBean.forceUpgrade = if (upgradeType == 2) 1 else 0
    rnBean.visiable = if (hideEntrance == 2) 0 else 1
    rnBean.rnVersion = versionCode
    rnBean.size = pluginSize
    rnBean.entry = entryAddress
    rnBean.md5 = packageMd5
    rnBean.appRegistryName = bootEntryName
    return rnBean
}

/**
 * Only the code, name, icon, entry page, visibility and version are copied; the download URL, MD5
 * and description are left out.
 */
fun PluginModelBean.toMicroServiceBean(): MicroServiceBean {
    val newH5Plugin = MicroServiceBean()
    newH5Plugin.appId = pluginCode
    newH5Plugin.name = pluginName
    newH5Plugin.channel = 1
    newH5Plugin.icon = icon
    newH5Plugin.index = bootEntryName
    newH5Plugin.visiable = if (hideEntrance == 2) 0 else 1
    newH5Plugin.version = versionCode
    return newH5Plugin
}

/**
 * Reverses the visibility flag: visiable 0 gives hideEntrance 2 and any other value gives 1, so a
 * null hideEntrance comes back as 1.
 */
fun MicroServiceBean.toPluginModel(): PluginModelBean {
    val newH5Plugin = PluginModelBean()
    newH5Plugin.pluginCode = appId
    newH5Plugin.pluginName = name
    newH5Plugin.icon = icon
    newH5Plugin.bootEntryName = index
    newH5Plugin.hideEntrance = if (visiable == 0) 2 else 1
    newH5Plugin.versionCode = version
    return newH5Plugin
}

fun PluginModelBean.toPluginVersionInfoBean(): PluginVersionInfoBean {
    val newNativePlugin = PluginVersionInfoBean()
    newNativePlugin.pluginName = pluginCode
    newNativePlugin.titleName = pluginName
    newNativePlugin.icon = icon
    newNativePlugin.description = releaseDesc
    newNativePlugin.forceUpgrade = if (upgradeType == 2) 1 else 0
    newNativePlugin.visiable = if (hideEntrance == 2) 0 else 1
    newNativePlugin.size = pluginSize
    newNativePlugin.classStartName = entryAddress
    newNativePlugin.md5 = packageMd5
    newNativePlugin.downloadUrl = packageUrl
    // versionCode must be a plain integer: "12" gives 12 and null gives 0, while "1.2.0" throws,
    // which is logged, and pluginVersion is never assigned.
    try {
        newNativePlugin.pluginVersion = versionCode?.toInt() ?: 0
    } catch (e: Exception) {
        UpdateModuleLogUtils.e("toPluginVersionInfoBean 版本转化失败 信息this：$this")
    }
    return newNativePlugin
}

/**
 * A null receiver yields an empty list and input order is kept; the two list converters below
 * behave the same way.
 */
fun List<PluginModelBean>?.toRNInfoBeanList(): List<RNDBInfoBean> {
    val rnList = ArrayList<RNDBInfoBean>()
    this?.let {
        for (item in it) {
            rnList.add(item.toRNInfoBean())
        }
    }
    return rnList
}

fun List<PluginModelBean>?.toMicroServiceList(): List<MicroServiceBean> {
    val html5List = ArrayList<MicroServiceBean>()
    this?.let {
        for (item in it) {
            html5List.add(item.toMicroServiceBean())
        }
    }
    return html5List
}

fun List<PluginModelBean>?.toPluginVersionList(): List<PluginVersionInfoBean> {
    val pluginVersionList = ArrayList<PluginVersionInfoBean>()
    this?.let {
        for (item in it) {
            pluginVersionList.add(item.toPluginVersionInfoBean())
        }
    }
    return pluginVersionList
}
