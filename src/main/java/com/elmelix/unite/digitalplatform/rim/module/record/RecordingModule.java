package com.elmelix.unite.digitalplatform.rim.module.record;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elmelix.utils.GsonUtils;

import javax.annotation.Nonnull;

/**
 * The call recordings for JS: list them, play one, delete those older than a number of days, and the
 * retention time.
 */
public class RecordingModule extends ReactContextBaseJavaModule {

    public RecordingModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "RecordingModule";
    }

    /** Resolves the recordings as a JSON array. */
    @ReactMethod
    public void getRecordingList(Promise promise) {
        promise.resolve(GsonUtils.bean2Json(RecordingManager.getInstance().getRecordingInfoBeanList()));
    }

    @ReactMethod
    public void play(String audioPath) {
        RecordingManager.getInstance().play(audioPath);
    }

    @ReactMethod
    public void deleteRecord(String days) {
        RecordingManager.getInstance().deleteRecord(days);
    }

    @ReactMethod
    public void getRecordRentionTime(Promise promise) {
        promise.resolve((double) RecordingManager.getInstance().getRecordRentionTime());
    }
}
