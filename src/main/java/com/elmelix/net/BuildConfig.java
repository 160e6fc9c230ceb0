package com.elmelix.net;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  @Deprecated
  public static final String APPLICATION_ID = "com.elmelix.net";
  public static final String LIBRARY_PACKAGE_NAME = "com.elmelix.net";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String SDK_NAME = "sf-http-sdk";
  /**
   * sdk版本
   */
  public static final String SDK_VERSION = "1.1.2";
}
