package com.sf.andlib.log;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sf.andlib.log";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String SDK_NAME = "sf-log-sdk";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "1.0.1.19";
  public static final String VERSION= "2.0.0.9-01252511";
}
