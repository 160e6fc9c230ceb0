package com.elmelix.unite.digitalplatform.rim.utils;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReactContext;
import com.elmelix.unite.digitalplatform.rim.MPReactNativeInstanceManager;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads the business bundles (delivery, pickup) into the main ("pd") React Native instance once its context
 * exists, and preloads the authentication instance.
 */
public class ScriptLoadUtil {
    private static final String PD = "pd";
    private static final Set<String> sLoaded = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Loads bundleName into the pd instance once per module: from the pd package's install folder, else
     * from the app's assets. False when there is no pd context or no such bundle.
     */
    public static boolean loadMainModule(Context context, String moduleName, String bundleName) {
        if (sLoaded.contains(moduleName)) {
            return true;
        }
        ReactInstanceManager manager = MPReactNativeInstanceManager.getInstance().get(PD);
        ReactContext reactContext = manager == null ? null : manager.getCurrentReactContext();
        if (reactContext == null || !reactContext.hasActiveCatalystInstance()) {
            DigitalplatformLogUtils.d("[ScriptLoadUtil] no pd context for %s", moduleName);
            return false;
        }
        CatalystInstance instance = reactContext.getCatalystInstance();
        if (!(instance instanceof CatalystInstanceImpl)) {
            return false;
        }
        try {
            ReactNativeInfoObject pd = ReactNativeManager.getInstance().getReactNative(PD);
            File file = pd == null ? null : new File(new File(pd.getWorkSpacePath()).getParentFile(), bundleName);
            if (file != null && file.isFile()) {
                ((CatalystInstanceImpl) instance).loadScriptFromFile(file.getAbsolutePath(), file.getAbsolutePath(), false);
            } else {
                ((CatalystInstanceImpl) instance).loadScriptFromAssets(context.getAssets(), "assets://" + bundleName, false);
            }
        } catch (RuntimeException e) {
            DigitalplatformLogUtils.e(e, "[ScriptLoadUtil] %s not loaded", moduleName);
            return false;
        }
        sLoaded.add(moduleName);
        return true;
    }

    /** Creates the authentication app's instance ahead of its first screen. */
    public static void preloadAuthentication() {
        ReactInstanceManager manager = MPReactNativeInstanceManager.getInstance()
                .get(ReactNativeManager.RN_APPNAME, "index", true);
        if (manager != null && !manager.hasStartedCreatingInitialContext()) {
            manager.createReactContextInBackground();
        }
    }
}
