/* Stand-in for React Native's ReactRootView (old architecture): the view a JS application is run in. */
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.appregistry.AppRegistry;

import javax.annotation.Nullable;

public class ReactRootView extends FrameLayout {
    private @Nullable ReactInstanceManager mReactInstanceManager;
    private @Nullable String mJSModuleName;
    private @Nullable Bundle mAppProperties;
    private int mRootViewTag;

    public ReactRootView(Context context) {
        super(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName) {
        startReactApplication(reactInstanceManager, moduleName, null);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName,
                                      @Nullable Bundle initialProperties) {
        if (mReactInstanceManager != null) {
            throw new IllegalStateException("This root view has already been attached to a catalyst instance manager");
        }
        mReactInstanceManager = reactInstanceManager;
        mJSModuleName = moduleName;
        mAppProperties = initialProperties;
        if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
            reactInstanceManager.createReactContextInBackground();
        }
        reactInstanceManager.attachRootView(this);
    }

    void runApplication() {
        ReactContext reactContext = mReactInstanceManager == null ? null : mReactInstanceManager.getCurrentReactContext();
        if (reactContext == null || mJSModuleName == null) {
            return;
        }
        WritableMap appParams = Arguments.createMap();
        appParams.putDouble("rootTag", mRootViewTag);
        if (mAppProperties != null) {
            appParams.putMap("initialProps", Arguments.fromBundle(mAppProperties));
        }
        reactContext.getJSModule(AppRegistry.class).runApplication(mJSModuleName, appParams);
    }

    public void unmountReactApplication() {
        if (mReactInstanceManager != null) {
            mReactInstanceManager.detachRootView(this);
            mReactInstanceManager = null;
        }
    }

    public @Nullable ReactInstanceManager getReactInstanceManager() {
        return mReactInstanceManager;
    }

    public @Nullable String getJSModuleName() {
        return mJSModuleName;
    }

    public @Nullable Bundle getAppProperties() {
        return mAppProperties;
    }

    public void setAppProperties(@Nullable Bundle appProperties) {
        mAppProperties = appProperties;
        if (mRootViewTag != 0) {
            runApplication();
        }
    }

    public int getRootViewTag() {
        return mRootViewTag;
    }

    public void setRootViewTag(int rootViewTag) {
        mRootViewTag = rootViewTag;
    }
}
