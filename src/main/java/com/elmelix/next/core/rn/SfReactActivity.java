package com.elmelix.next.core.rn;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

/**
 * React Native container whose delegate adds the keyboard layer and the network banner, and hands
 * the subclass's launch options to the JS application.
 */
public abstract class SfReactActivity extends ReactActivity {

    // Set while the super constructor creates the delegate, so it has no initializer.
    private SfReactActivityDelegate mSfDelegate;

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        mSfDelegate = new SfReactActivityDelegate(this, getMainComponentName());
        return mSfDelegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mSfDelegate.setLaunchOptions(setLaunchOptions());
        super.onCreate(savedInstanceState);
    }

    /**
     * The props the JS application starts with.
     */
    @Nullable
    protected Bundle setLaunchOptions() {
        return null;
    }
}
