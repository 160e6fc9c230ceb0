package com.elmelix.unite.updatemodule.extraplugin.impl;

import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtraInfo;

import java.util.List;
import java.util.Map;

/**
 * The catalogue of native plug-ins that the update flow works on: the known plug-ins, the merge
 * of server versions into them, and enabling the ones that may be shown.
 */
public interface PluginExtraImpl {

    void enableExtraPlugin();

    List<PluginExtraInfo> getPluginExtraList();

    Map<String, PluginExtraInfo> getPluginExtraMap();

    void mergeNewPluginInfo(List<PluginVersionInfoBean> pluginlist, PluginExtraInfo.PublishChannel channal, boolean increase);
}
