package it.teltarex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.rocketnews24.ja.android";
  public static final String BUILD_TYPE = "release";
  public static final String TELTAREX_VERSION = "2.87";
  public static final String VERSION_NAME = "1.0.25";
  public static final int VERSION_CODE = 26;
}
