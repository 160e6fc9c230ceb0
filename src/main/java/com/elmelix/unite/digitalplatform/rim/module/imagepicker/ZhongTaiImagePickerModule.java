package com.elmelix.unite.digitalplatform.rim.module.imagepicker;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

/**
 * The image picker under the platform's own JS name (the bridge reads only the methods a module's class
 * declares, so they are declared here again).
 */
public class ZhongTaiImagePickerModule extends ImagePickerModule {

    public ZhongTaiImagePickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ZhongTaiImagePicker";
    }

    @ReactMethod
    @Override
    public void launchCamera(ReadableMap options, Callback callback) {
        super.launchCamera(options, callback);
    }

    @ReactMethod
    @Override
    public void launchImageLibrary(ReadableMap options, Callback callback) {
        super.launchImageLibrary(options, callback);
    }
}
