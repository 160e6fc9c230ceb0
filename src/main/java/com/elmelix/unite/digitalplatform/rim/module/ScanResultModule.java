/*
 * Registers an empty native module named ScanResultModule, so JS can find it in NativeModules even
 * though it exposes no methods.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import javax.annotation.Nonnull;

public class ScanResultModule extends ReactContextBaseJavaModule {
    public ScanResultModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "ScanResultModule";
    }
}
