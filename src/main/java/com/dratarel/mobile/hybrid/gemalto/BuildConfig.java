package com.dratarel.mobile.hybrid.gemalto;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dratarel.mobile.hybrid.gemalto";
  public static final String BUILD_TYPE = "release";
}
