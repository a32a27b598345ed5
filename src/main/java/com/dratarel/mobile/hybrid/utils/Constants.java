/*
 * Holds shared string keys and values. VERSION_2 is what VersionUtils compares against, ignoring
 * case.
 */
package com.dratarel.mobile.hybrid.utils;

public class Constants {

    public static final String VERSION_1 = "version1";

    public static final String VERSION_2 = "version2";

    public static final String DRAWABLE = "drawable";
    public static final String TABBAR = "tabbar";
    public static final String MENU = "menu";
    public static final String FROM_WHERE = "fromWhere";
    public static final String OPEN_FROM = "openFrom";
    public static final String PROFILE = "profile";

    public static final String LOGOUT = "logout";

    /**
     * The trailing slash lets a further path segment be appended directly.
     */
    public static final String COMMUNICATION_CENTER_INBOX_PATH = "communicationcenter/inbox/";
}
