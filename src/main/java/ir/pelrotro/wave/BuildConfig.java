package ir.pelrotro.wave;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ir.pelrotro.mowj";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "siteVersion";
  public static final int VERSION_CODE = 342;
  public static final String VERSION_NAME = "28.4.3";
  public static final int WhichMarkt = 3;
}
