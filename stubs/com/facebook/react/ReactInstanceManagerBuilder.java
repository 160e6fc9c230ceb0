/* Stand-in for React Native's ReactInstanceManagerBuilder (old architecture). */
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class ReactInstanceManagerBuilder {
    private final List<ReactPackage> mPackages = new ArrayList<>();
    private @Nullable Application mApplication;
    private @Nullable String mJSBundleFile;
    private @Nullable String mJSMainModulePath;
    private @Nullable String mBundleAssetName;
    private boolean mUseDeveloperSupport;
    private @Nullable LifecycleState mInitialLifecycleState;
    private @Nullable Activity mCurrentActivity;
    private @Nullable DefaultHardwareBackBtnHandler mDefaultHardwareBackBtnHandler;
    private @Nullable NativeModuleCallExceptionHandler mNativeModuleCallExceptionHandler;

    ReactInstanceManagerBuilder() {
    }

    public ReactInstanceManagerBuilder setApplication(Application application) {
        mApplication = application;
        return this;
    }

    public ReactInstanceManagerBuilder setJSBundleFile(String jsBundleFile) {
        mJSBundleFile = jsBundleFile;
        return this;
    }

    public ReactInstanceManagerBuilder setBundleAssetName(String bundleAssetName) {
        mBundleAssetName = bundleAssetName;
        return this;
    }

    public ReactInstanceManagerBuilder setJSMainModulePath(String jsMainModulePath) {
        mJSMainModulePath = jsMainModulePath;
        return this;
    }

    public ReactInstanceManagerBuilder addPackage(ReactPackage reactPackage) {
        mPackages.add(reactPackage);
        return this;
    }

    public ReactInstanceManagerBuilder addPackages(List<ReactPackage> reactPackages) {
        mPackages.addAll(reactPackages);
        return this;
    }

    public ReactInstanceManagerBuilder setUseDeveloperSupport(boolean useDeveloperSupport) {
        mUseDeveloperSupport = useDeveloperSupport;
        return this;
    }

    public ReactInstanceManagerBuilder setInitialLifecycleState(LifecycleState initialLifecycleState) {
        mInitialLifecycleState = initialLifecycleState;
        return this;
    }

    public ReactInstanceManagerBuilder setCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
        return this;
    }

    public ReactInstanceManagerBuilder setDefaultHardwareBackBtnHandler(DefaultHardwareBackBtnHandler handler) {
        mDefaultHardwareBackBtnHandler = handler;
        return this;
    }

    public ReactInstanceManagerBuilder setNativeModuleCallExceptionHandler(NativeModuleCallExceptionHandler handler) {
        mNativeModuleCallExceptionHandler = handler;
        return this;
    }

    public ReactInstanceManager build() {
        if (mApplication == null) {
            throw new IllegalStateException("Application property has not been set with this builder");
        }
        if (mInitialLifecycleState == null) {
            throw new IllegalStateException("Initial lifecycle state was not set");
        }
        if (!mUseDeveloperSupport && mJSBundleFile == null && mBundleAssetName == null) {
            throw new IllegalStateException("JS Bundle File or Asset URL has to be provided when dev support is disabled");
        }
        if (mJSMainModulePath == null && mJSBundleFile == null && mBundleAssetName == null) {
            throw new IllegalStateException("Either MainModulePath or JS Bundle File needs to be provided");
        }
        String bundle = mJSBundleFile != null ? mJSBundleFile
                : mBundleAssetName != null ? "assets://" + mBundleAssetName : null;
        return new ReactInstanceManager(mApplication, mCurrentActivity, mDefaultHardwareBackBtnHandler, bundle,
                mJSMainModulePath, mPackages, mUseDeveloperSupport, mInitialLifecycleState,
                mNativeModuleCallExceptionHandler);
    }
}
