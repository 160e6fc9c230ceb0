/*
 * Hosts the NextPickup component from nextpickup.android.bundle. It passes the intent extras as
 * launch props and picks file or asset loading from the host's type. It also observes the
 * plugin-update bus to show or hide the forced update prompt through the inherited tipsUpdate.
 */
package com.elmelix.next.core.rn;

import android.content.Intent;
import android.os.Bundle;

import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.comui.utils.StatusBarUtils;

public class TaskActivity extends AsyncReactActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparent(this);
        LiveDataBus.get("key_rn_plugin_update", Boolean.class).observe(this, aBoolean -> {
            if(aBoolean == null){
                return;
            }
            tipsUpdate(true, aBoolean);
        });
    }

    @Override
    protected String getScriptPath() {
        return "nextpickup.android.bundle";
    }


    @Override
    protected String getMainComponentName() {
        return "NextPickup";
    }

    @Override
    protected ScriptType getScriptPathType() {
        // The cast requires the host to be a CustomReactNativeHost; only a type equal to FILE
        // selects file loading, and any other value uses assets.
        if (((CustomReactNativeHost)getReactNativeHost()).getType().equals("FILE")){
            return ScriptType.FILE;
        }
        return ScriptType.ASSET;
    }

    @Override
    protected Bundle setLaunchOptions() {
        Intent intent = getIntent();
        return intent.getExtras();
    }
}
