/*
 * Builds a PluginExtraInfo for the given plugin name with version 0 and an empty pluginInit, so a
 * first install runs no extra setup.
 */
package com.elmelix.unite.updatemodule.extraplugin.factory;

import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtraInfo;

public class PluginExtraFactory {

    public static PluginExtraInfo createPluginInfo(final String pluginName) {
        return new PluginExtraInfo(pluginName, 0) {
            @Override
            public void pluginInit(boolean isFirstInstall) {

            }
        };
    }
}
