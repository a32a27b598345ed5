/*
 * Layout kinds a menu row can have; SETTINGS is the item default.
 */
package com.dratarel.mobile.hybrid.menu;

public enum RowType {
    SWITCH,
    SETTINGS,
    IMAGE,
    CHECKBOX
}
