package com.example.runfastpeisong;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.qingyun.distributor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "oem";
  public static final int VERSION_CODE = 918;
  public static final String VERSION_NAME = "9.1.8";
  public static final boolean isTencent = true;
}
