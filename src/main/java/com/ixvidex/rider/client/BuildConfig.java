package com.ixvidex.rider.client;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixvidex.rider.samplecab";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "samplecab";
  public static final int VERSION_CODE = 3890;
  public static final String VERSION_NAME = "3.8.9";
}
