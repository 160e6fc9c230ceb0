/*
 * Registers the signature pad with React Native: it exposes no native modules and one view
 * manager, RSSignatureCaptureViewManager, built with the bridge's application context.
 */
package com.elmelix.unite.digitalplatform.rim.module.rssignaturecapture;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

/**
 *    写字板 React Native 包
 */
public class RSSignatureCapturePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList();
    }

  /**
   * 该方法主要用来创建签名功能的视图
   */
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(
                new RSSignatureCaptureViewManager(reactContext)
        );
    }

    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Arrays.<Class<? extends JavaScriptModule>>asList();
    }
}
