/*
 * Connects the workbench list in React Native with the native home screen. Scroll and drag-scan
 * calls from JavaScript are posted into static LiveData on HomeViewModel, and isDraging answers
 * JavaScript from the foreground HomeActivity. sendEvent works the other way, emitting a tab
 * double-click event to JavaScript listeners. postValue lets these bridge-thread calls reach
 * observers on the main thread.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.app.Activity;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.elmelix.base.AppContext;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.homepage.HomeViewModel;

import javax.annotation.Nonnull;

/**
 * 工作台滑动消息
 */

public class FlatlistEventModule extends ReactContextBaseJavaModule {



    public FlatlistEventModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }


    @Nonnull
    @Override
    public String getName() {
        return "FlatlistEventModule";
    }

    /**
     * 允许切换
     * @param promise
     */
    @ReactMethod
    public void isDraging(Promise promise) {
        // getCurrentActivity is null when no activity is in the foreground, and only HomeActivity
        // has the drag layout; without it nothing is being dragged.
        Activity activity = getCurrentActivity();
        if(activity!= null && activity instanceof HomeActivity){
            // The activity's isDragingRN result is handed straight back to JavaScript.
            promise.resolve(((HomeActivity) activity).isDragingRN());
        } else {
            promise.resolve(false);
        }
    }

    /**
     * 拖动扫
     */
    @ReactMethod
    public void dragScanStatus(int status) {
        // postValue is used because bridge methods run off the main thread.
        HomeViewModel.dragScanStatus.postValue(status);
    }

    /**
     * 监听滑动事件
     * @param fullContentLength
     * @param offsetY
     */
    @ReactMethod
    public void onScrollBeginDrag(int fullContentLength, double offsetY) {
        // The offset is cast to int, which truncates it: 12.9 becomes 12. fullContentLength is not
        // used.
        HomeViewModel.onScroll.postValue((int)offsetY);
    }

    @ReactMethod
    public void onScrollEndDrag(int fullContentLength, double offsetY) {
    }
    @ReactMethod
    public void onscroll(int fullContentLength, double offsetY){
        // This does the same as onScrollBeginDrag, so the start of a drag and the ongoing scroll
        // both update the same onScroll value.
        HomeViewModel.onScroll.postValue((int)offsetY);
    }

    /**
     * 触发tabbar双击
     * @param tab
     */
    public static void sendEvent(String tab) {
        // The method is static and reaches React through the application object. The cast requires
        // the Application to implement ReactApplication; otherwise it throws ClassCastException.
        ReactInstanceManager manager = ((ReactApplication) AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager();
        ReactContext reactContext = manager.getCurrentReactContext();
        // When no React context exists yet, or it has been torn down, the event is silently
        // dropped.
        if (reactContext != null) {
            // JavaScript receives this through DeviceEventEmitter under "doubleClickedPDTabbar",
            // with the tab string as payload.
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("doubleClickedPDTabbar", tab);
        }
    }
}
