/*
 * Serves JS a tag string kept in a public static field that other native code can assign.
 * getUserTags resolves with whatever value is there at call time, which is an empty string until
 * something sets it.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elmelix.unite.business.utils.BusinessLogUtils;

import javax.annotation.Nonnull;

public class ZhongTaiUserProfileModule extends ReactContextBaseJavaModule {

    public static String userTags = "";

    public ZhongTaiUserProfileModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "ZhongTaiUserProfileModule";
    }

    @ReactMethod
    public void getUserTags(Promise promise) {
        BusinessLogUtils.d("ZhongTaiUserProfileModule-userTags: " + userTags);
        promise.resolve(userTags);
    }
}
