/*
 * Bridges RN sync callbacks to the SyncManager singleton. One call starts an upload, one sets the
 * syncing flag, and six report whether merge or handling steps succeeded or failed.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elmelix.unite.digitalplatform.module.sync.SyncManager;

import javax.annotation.Nonnull;

/**
 * Each JS call is forwarded straight to the SyncManager singleton. Apart from settling the promise of
 * uploadDataToFYOSS, nothing is sent back to JS from these methods.
 */
public class ZhongTaiOSSMudule extends ReactContextBaseJavaModule {

    public ZhongTaiOSSMudule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "ZhongTaiOSSMudule";
    }

    @ReactMethod
    public void uploadDataToFYOSS(Promise promise) {
        try {
            SyncManager.getInstance().uploadDataToFYOSS();
            // Resolves with null once uploadDataToFYOSS returns, and rejects with any exception it
            // throws synchronously.
            promise.resolve(null);
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void setLoadingState(Boolean isLoading) {
        SyncManager.getInstance().setSyncingFlag(isLoading);
    }

    @ReactMethod
    public void FXGDataMergeOk() {
        SyncManager.getInstance().FXGDataMergeOk();
    }

    @ReactMethod
    public void FXGDataMergeFailed() {
        SyncManager.getInstance().FXGDataMergeFailed();
    }

    @ReactMethod
    public void FYDataHandleOk() {
        SyncManager.getInstance().FYDataHandleOk();
    }

    @ReactMethod
    public void FYDataHandleFailed() {
        // The JS name FYDataHandleFailed maps to SyncManager.FYDataHandleFiled.
        SyncManager.getInstance().FYDataHandleFiled();
    }

    @ReactMethod
    public void FYDataMergeOk() {
        SyncManager.getInstance().FYDataMergeOk();
    }

    @ReactMethod
    public void FYDataMergeFailed() {
        SyncManager.getInstance().FYDataMergeFailed();
    }
}
