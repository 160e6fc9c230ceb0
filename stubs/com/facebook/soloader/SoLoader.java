/*
 * Stand-in for SoLoader: the native libraries it would load (the JS engine, React Native's own) do not
 * exist here, so init records the context and loadLibrary loads nothing.
 */
package com.facebook.soloader;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class SoLoader {
    private static final Set<String> sRequested = Collections.synchronizedSet(new LinkedHashSet<String>());
    private static volatile boolean sInitialized;

    public static void init(Context context, boolean nativeExopackage) {
        sInitialized = true;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    /** Records the request and loads nothing; returns false as no library was loaded. */
    public static boolean loadLibrary(String shortName) {
        sRequested.add(shortName);
        return false;
    }
}
