package com.galvivio.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String LIBRARY_PACKAGE_NAME = "com.galvivio.sdk";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0.0";

  public static final String URL_DIGITAL_SKY = "https://digitalsky.braterex.gov.in/";

  public static final String FLAVOR = "live";
}
