/*
 * Fixes DataModel's payload type to PluginExtra and passes name, description and payload straight
 * through.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.model.appupdate;

import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtra;

public class PluginDataModel extends DataModel<PluginExtra>{
    public PluginDataModel(String name, String depoct, PluginExtra object) {
        super(name, depoct, object);
    }
}
