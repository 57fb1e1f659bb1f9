package com.hpplay.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.hpplay.common";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 32818;
  public static final String VERSION_NAME = "3.28.18";
  public static final String COMMIT_ID = "baa1ebfa";
}
