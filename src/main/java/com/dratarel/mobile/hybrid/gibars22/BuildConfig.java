package com.dratarel.mobile.hybrid.gibars22;

public final class BuildConfig {
  public static final boolean debug = false;

  public static final String applicationId = "com.dratarel.mobile.hybrid.gibars22";

  public static final String buildType = "release";

  public static final String flavor = "version2";

  public static final int versionCode = 40060030;

  public static final String versionName = "4.6.3";

  public static final long buildTime = 1750069536284L;
}
