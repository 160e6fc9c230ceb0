package com.elmelix.next.core.rn;

import android.os.Bundle;

import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.comui.utils.StatusBarUtils;

/**
 * React Native container of the NextDelivery module (its bundle nextdelivery.android.bundle), started by the action
 * the manifest gives it; its launch options are the starting intent's extras, as in {@link TaskActivity}.
 */
public class DeliveryActivity extends AsyncReactActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparent(this);
        LiveDataBus.get("key_rn_plugin_update", Boolean.class).observe(this, aBoolean -> {
            if (aBoolean == null) {
                return;
            }
            tipsUpdate(true, aBoolean);
        });
    }

    @Override
    protected String getScriptPath() {
        return "nextdelivery.android.bundle";
    }

    @Override
    protected String getMainComponentName() {
        return "NextDelivery";
    }

    @Override
    protected ScriptType getScriptPathType() {
        if (((CustomReactNativeHost) getReactNativeHost()).getType().equals("FILE")) {
            return ScriptType.FILE;
        }
        return ScriptType.ASSET;
    }

    @Override
    protected Bundle setLaunchOptions() {
        return getIntent().getExtras();
    }
}
