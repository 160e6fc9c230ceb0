package com.elmelix.unite.digitalplatform.rim.module.imagepicker;

import com.facebook.react.bridge.ReactApplicationContext;

/**
 * The image picker under the platform's own JS name.
 */
public class ZhongTaiImagePickerModule extends ImagePickerModule {

    public ZhongTaiImagePickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ZhongTaiImagePicker";
    }
}
