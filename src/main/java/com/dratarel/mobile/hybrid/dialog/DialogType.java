/*
 * Lists the dialog kinds and maps a name to one of them without regard to case.
 */
package com.dratarel.mobile.hybrid.dialog;

public enum DialogType {

    Warning,
    Error,
    Success,
    Info,
    Native,
    CheckAccount;

    /**
     * For example, 'success' returns Success, while a null or unknown name matches nothing and
     * throws IllegalArgumentException.
     */
    public static DialogType valueOfIgnoreCase(String string) {
        for (DialogType type : values()) {
            if (type.name().equalsIgnoreCase(string)) {
                return type;
            }
        }

        throw new IllegalArgumentException(String.format("There is no value with name '%s' in Enum DialogType", string));
    }
}
