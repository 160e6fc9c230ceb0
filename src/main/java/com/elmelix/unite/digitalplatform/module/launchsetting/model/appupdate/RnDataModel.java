/*
 * Fixes DataModel's payload type to ReactNativeInfoObject and forwards name, description and
 * payload unchanged to the superclass.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.model.appupdate;

import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

public class RnDataModel extends DataModel<ReactNativeInfoObject> {
    public RnDataModel(String name, String depoct, ReactNativeInfoObject object) {
        super(name, depoct, object);
    }
}
