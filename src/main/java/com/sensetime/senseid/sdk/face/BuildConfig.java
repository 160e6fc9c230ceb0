package com.sensetime.senseid.sdk.face;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.sensetime.senseid.sdk.face";
    /**
     * @deprecated Use {@link #LIBRARY_PACKAGE_NAME} instead
     */
    @Deprecated
    public static final String APPLICATION_ID = "com.sensetime.senseid.sdk.face";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 13;
    public static final String VERSION_NAME = "3.0.0";
    // Fields from build type: release
    public static final String BUILD_TIME = "2020-07-20 10:58:41";
}
