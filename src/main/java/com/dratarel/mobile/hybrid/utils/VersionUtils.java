/*
 * Holds version and feature checks. Both feature checks return true.
 */
package com.dratarel.mobile.hybrid.utils;

public class VersionUtils {
    public static boolean isVersion2(String version) {
        // The comparison ignores case, so "VERSION2" also counts. A null version throws
        // NullPointerException.
        return version.equalsIgnoreCase(Constants.VERSION_2);
    }

    public static boolean isFeatureEnabled() {
        return true;
    }

    public static boolean isFeatureSupported() {
        return true;
    }

}
