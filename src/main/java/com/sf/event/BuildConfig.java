package com.sf.event;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "com.sf.event";
    @Deprecated
    public static final String APPLICATION_ID = "com.sf.event";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 20;
    public static final String VERSION_NAME = "1.0.0";
    // Fields from build type: debug
    public static final String HOST_IOT_TOKEN = "http://iot-http.sit.corp.example";
}
