/*
 * Stand-in for React Native's ReactInstanceManager (old architecture). No JavaScript engine runs here: the
 * instance manager builds the React context with the native modules and view managers of its packages (and
 * the core UIManager and DeviceEventManager modules), on the UI thread after createReactContextInBackground,
 * then tells its listeners and runs the attached root views' applications on the JS side of the bridge
 * (recorded by CatalystInstanceImpl).
 */
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.Nullable;

public class ReactInstanceManager {

    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final Application mApplicationContext;
    private final @Nullable String mJSBundleFile;
    private final @Nullable String mJSMainModulePath;
    private final List<ReactPackage> mPackages;
    private final boolean mUseDeveloperSupport;
    private final @Nullable NativeModuleCallExceptionHandler mNativeModuleCallExceptionHandler;
    private final List<ReactRootView> mAttachedRootViews = Collections.synchronizedList(new ArrayList<ReactRootView>());
    private final CopyOnWriteArrayList<ReactInstanceEventListener> mReactInstanceEventListeners = new CopyOnWriteArrayList<>();
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    private LifecycleState mLifecycleState;
    private volatile @Nullable ReactContext mCurrentReactContext;
    private volatile boolean mHasStartedCreatingInitialContext;
    private @Nullable Activity mCurrentActivity;
    private @Nullable DefaultHardwareBackBtnHandler mDefaultBackButtonImpl;
    private int mNextRootTag = 1;

    ReactInstanceManager(Application applicationContext, @Nullable Activity currentActivity,
                         @Nullable DefaultHardwareBackBtnHandler defaultHardwareBackBtnHandler,
                         @Nullable String jsBundleFile, @Nullable String jsMainModulePath,
                         List<ReactPackage> packages, boolean useDeveloperSupport,
                         LifecycleState initialLifecycleState,
                         @Nullable NativeModuleCallExceptionHandler nativeModuleCallExceptionHandler) {
        mApplicationContext = applicationContext;
        mCurrentActivity = currentActivity;
        mDefaultBackButtonImpl = defaultHardwareBackBtnHandler;
        mJSBundleFile = jsBundleFile;
        mJSMainModulePath = jsMainModulePath;
        mPackages = new ArrayList<>(packages);
        mUseDeveloperSupport = useDeveloperSupport;
        mLifecycleState = initialLifecycleState;
        mNativeModuleCallExceptionHandler = nativeModuleCallExceptionHandler;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public List<ReactPackage> getPackages() {
        return new ArrayList<>(mPackages);
    }

    public @Nullable String getJSBundleFile() {
        return mJSBundleFile;
    }

    public @Nullable String getJSMainModulePath() {
        return mJSMainModulePath;
    }

    public boolean getUseDeveloperSupport() {
        return mUseDeveloperSupport;
    }

    /** Starts building the React context; it is ready once the UI thread has run the posted setup. */
    public void createReactContextInBackground() {
        if (mHasStartedCreatingInitialContext) {
            throw new IllegalStateException("createReactContextInBackground should only be called when creating the"
                    + " react application for the first time. When reloading JS, e.g. from a new file, explicitly"
                    + " use recreateReactContextInBackground");
        }
        recreateReactContextInBackground();
    }

    public void recreateReactContextInBackground() {
        mHasStartedCreatingInitialContext = true;
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                setupReactContext(createReactContext());
            }
        });
    }

    public boolean hasStartedCreatingInitialContext() {
        return mHasStartedCreatingInitialContext;
    }

    private ReactApplicationContext createReactContext() {
        ReactApplicationContext reactContext = new ReactApplicationContext(mApplicationContext);
        if (mNativeModuleCallExceptionHandler != null) {
            reactContext.setNativeModuleCallExceptionHandler(mNativeModuleCallExceptionHandler);
        }
        CatalystInstanceImpl catalystInstance = new CatalystInstanceImpl(ReactQueueConfiguration.create());
        reactContext.initializeWithInstance(catalystInstance);
        List<ViewManager> viewManagers = new ArrayList<>();
        for (ReactPackage reactPackage : mPackages) {
            viewManagers.addAll(reactPackage.createViewManagers(reactContext));
        }
        catalystInstance.registerNativeModule(new UIManagerModule(reactContext, viewManagers));
        catalystInstance.registerNativeModule(new DeviceEventManagerModule(reactContext, new DefaultHardwareBackBtnHandler() {
            @Override
            public void invokeDefaultOnBackPressed() {
                invokeDefaultOnBackPressedImpl();
            }
        }));
        for (ReactPackage reactPackage : mPackages) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                catalystInstance.registerNativeModule(module);
            }
        }
        catalystInstance.initializeModules();
        return reactContext;
    }

    private void setupReactContext(ReactApplicationContext reactContext) {
        mCurrentReactContext = reactContext;
        synchronized (mAttachedRootViews) {
            for (ReactRootView rootView : mAttachedRootViews) {
                attachRootViewToInstance(rootView);
            }
        }
        if (mLifecycleState == LifecycleState.RESUMED) {
            reactContext.onHostResume(mCurrentActivity);
        }
        for (ReactInstanceEventListener listener : mReactInstanceEventListeners) {
            listener.onReactContextInitialized(reactContext);
        }
    }

    public void attachRootView(ReactRootView rootView) {
        mAttachedRootViews.add(rootView);
        if (mCurrentReactContext != null && mCurrentReactContext.hasActiveCatalystInstance()) {
            attachRootViewToInstance(rootView);
        }
    }

    private void attachRootViewToInstance(ReactRootView rootView) {
        if (rootView.getRootViewTag() == 0) {
            rootView.setRootViewTag(mNextRootTag++);
        }
        rootView.runApplication();
    }

    public void detachRootView(ReactRootView rootView) {
        if (mAttachedRootViews.remove(rootView) && mCurrentReactContext != null
                && mCurrentReactContext.hasActiveCatalystInstance()) {
            mCurrentReactContext.getJSModule(com.facebook.react.modules.appregistry.AppRegistry.class)
                    .unmountApplicationComponentAtRootTag(rootView.getRootViewTag());
        }
    }

    public @Nullable ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public LifecycleState getLifecycleState() {
        return mLifecycleState;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        mReactInstanceEventListeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        mReactInstanceEventListeners.remove(listener);
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mDefaultBackButtonImpl = defaultBackButtonImpl;
        onHostResume(activity);
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
        mLifecycleState = LifecycleState.RESUMED;
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostResume(activity);
        }
    }

    public void onHostPause() {
        mDefaultBackButtonImpl = null;
        if (mLifecycleState == LifecycleState.RESUMED && mCurrentReactContext != null) {
            mCurrentReactContext.onHostPause();
        }
        mLifecycleState = LifecycleState.BEFORE_RESUME;
    }

    public void onHostPause(Activity activity) {
        if (activity != mCurrentActivity) {
            throw new AssertionError("Pausing an activity that is not the current activity, this is incorrect! "
                    + "Current activity: " + mCurrentActivity + " Paused activity: " + activity);
        }
        onHostPause();
    }

    public void onHostDestroy() {
        mDefaultBackButtonImpl = null;
        if (mCurrentReactContext != null && mLifecycleState != LifecycleState.BEFORE_CREATE) {
            mCurrentReactContext.onHostDestroy();
        }
        mLifecycleState = LifecycleState.BEFORE_CREATE;
        mCurrentActivity = null;
    }

    public void onHostDestroy(Activity activity) {
        if (activity == mCurrentActivity) {
            onHostDestroy();
        }
    }

    public void destroy() {
        onHostDestroy();
        if (mCurrentReactContext != null) {
            mCurrentReactContext.destroy();
            mCurrentReactContext = null;
        }
        mHasStartedCreatingInitialContext = false;
        mCurrentActivity = null;
    }

    /** Tells JS of the back press; with no JS to take it, the default handler runs as JS would ask. */
    public void onBackPressed() {
        ReactContext reactContext = mCurrentReactContext;
        if (reactContext == null || !reactContext.hasActiveCatalystInstance()) {
            invokeDefaultOnBackPressedImpl();
            return;
        }
        DeviceEventManagerModule module = reactContext.getNativeModule(DeviceEventManagerModule.class);
        module.emitHardwareBackPressed();
        module.invokeDefaultBackPressHandler();
    }

    private void invokeDefaultOnBackPressedImpl() {
        if (mDefaultBackButtonImpl != null) {
            mDefaultBackButtonImpl.invokeDefaultOnBackPressed();
        }
    }

    public void onNewIntent(Intent intent) {
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onNewIntent(mCurrentActivity, intent);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
