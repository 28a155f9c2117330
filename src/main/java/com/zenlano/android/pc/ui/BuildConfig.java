package com.zenlano.android.pc.ui;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenlano.android.pc.ui";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prodValet";
  public static final int VERSION_CODE = 24111390;
  public static final String VERSION_NAME = "24.1.13";
  // Fields from product flavor: prodValet
  public static final String FLAVOR_channel = "valet";
  public static final String FLAVOR_environment = "prod";
  public static final boolean VALET = true;
}
