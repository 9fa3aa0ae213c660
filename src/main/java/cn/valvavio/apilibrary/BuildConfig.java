package cn.valvavio.apilibrary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "cn.valvavio.apilibrary";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "atest";
  public static final String BASE_URL = "https://gateway-test.example";
  public static final String IM_URL = "203.0.113.10";
}
