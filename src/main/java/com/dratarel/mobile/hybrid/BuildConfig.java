package com.dratarel.mobile.hybrid;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.dratarel.mobile.hybrid";
    public static final String BUILD_TYPE = "release";
    public static final long BUILD_TIMESTAMP = 1750069536144L;
    public static final boolean DEBUG = false;
}
