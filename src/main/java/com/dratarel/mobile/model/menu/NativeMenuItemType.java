/*
 * Lists the kinds of entry a native menu item can be.
 */
package com.dratarel.mobile.model.menu;

public enum NativeMenuItemType {

    WebViewLoad,
    WebViewAjax,
    Native,
    NativeClientInfo,
    NativeHeader,
    Title,
    Action,
    ActionOpenWeb,

}
