package com.elmelix.next.core.rn;

import android.os.Bundle;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReactContext;
import com.elmelix.next.R;
import com.elmelix.next.utils.MainLogUtils;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.digitalplatform.module.launchsetting.LaunchSettingActivity;
import com.elmelix.unite.updatemodule.rnzip.RNLogUtils;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

import java.io.File;

/**
 * React Native container whose business bundle is loaded into the application's instance when the
 * screen opens (after the instance's context exists), from a file or from the assets as the subclass
 * says, before the JS application named by {@link #getMainComponentName()} starts.
 */
public abstract class AsyncReactActivity extends SfReactActivity {

    public enum ScriptType {
        FILE, ASSET
    }

    private TipsDialog tipsDialogUpdate;

    /** The bundle: a file path for {@link ScriptType#FILE}, an asset name for {@link ScriptType#ASSET}. */
    protected abstract String getScriptPath();

    protected abstract ScriptType getScriptPathType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final ReactInstanceManager manager = getReactNativeHost().getReactInstanceManager();
        ReactContext context = manager.getCurrentReactContext();
        if (context != null) {
            loadScript(context);
        } else {
            manager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                @Override
                public void onReactContextInitialized(ReactContext context) {
                    manager.removeReactInstanceEventListener(this);
                    loadScript(context);
                }
            });
        }
        super.onCreate(savedInstanceState);
    }

    private void loadScript(ReactContext context) {
        CatalystInstance instance = context.getCatalystInstance();
        if (!(instance instanceof CatalystInstanceImpl)) {
            return;
        }
        String path = getScriptPath();
        if (getScriptPathType() == ScriptType.FILE && !new File(path).isAbsolute()) {
            // a bundle name is taken from the folder of the instance's own bundle file
            String own = getReactNativeHost().getReactInstanceManager().getJSBundleFile();
            path = new File(new File(String.valueOf(own)).getParentFile(), path).getAbsolutePath();
        }
        try {
            if (getScriptPathType() == ScriptType.FILE) {
                ((CatalystInstanceImpl) instance).loadScriptFromFile(path, path, false);
            } else {
                ((CatalystInstanceImpl) instance).loadScriptFromAssets(getAssets(), "assets://" + path, false);
            }
        } catch (RuntimeException e) {
            MainLogUtils.e(e, "AsyncReactActivity load %s", path);
        }
    }

    /**
     * Shows the update prompt when the resident RN package has an update; false hides it.
     */
    protected void tipsUpdate(boolean isForceUpdate, boolean isVisible) {
        if (!isVisible) {
            if (tipsDialogUpdate != null && tipsDialogUpdate.isShowing()) {
                tipsDialogUpdate.hide();
            }
            return;
        }
        int status = ReactNativeManager.getInstance().checkResidentPackageStatus();
        if (((ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE_FORCE.value()
                | ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE.value()
                | ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE.value()
                | ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE.value()) & status) == 0) {
            return;
        }
        RNLogUtils.log("AsyncReactActivity.tipsUpdate()-1");
        if (tipsDialogUpdate == null) {
            tipsDialogUpdate = new TipsDialog.Builder(this)
                    .setLeftDescripter(isForceUpdate ? "" : getString(R.string.sfsp_btn_cancel))
                    .setRightDescripter(getString(R.string.goto_update_assistant))
                    .setMessage(isForceUpdate ? getString(R.string.force_update_tips) : getString(R.string.normal_update_tips))
                    .create();
        }
        if (tipsDialogUpdate.isShowing()) {
            return;
        }
        tipsDialogUpdate.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                if (tipsDialogUpdate.isShowing()) {
                    tipsDialogUpdate.dismiss();
                }
            }

            @Override
            public void rightClick() {
                if (tipsDialogUpdate.isShowing()) {
                    tipsDialogUpdate.dismiss();
                }
                LaunchSettingActivity.updateAssistant(AsyncReactActivity.this);
            }
        });
        tipsDialogUpdate.show();
    }
}
