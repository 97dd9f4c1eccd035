package com.cynotia.myrenault;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cynotia.myrenault";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.0.6_116";
  public static final int VERSION_CODE = 116;
}
