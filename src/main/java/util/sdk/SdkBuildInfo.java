/*
 * Compile-time constants: application id, release build type, and debug off.
 */
package util.sdk;

public final class SdkBuildInfo {
    public static final String APPLICATION_ID = "com.dratarel.ipqr.mobile.sdk";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG_ENABLED = false;
}
