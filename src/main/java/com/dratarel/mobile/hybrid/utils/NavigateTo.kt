/*
 * Mutable navigation flags that callers set and then check together through hasAnyEnabled.
 */
package com.dratarel.mobile.hybrid.utils

import com.dratarel.mobile.model.JsonData

internal data class NavigateTo(
    var infoAndShare: Boolean = false,
    var settings: Boolean = false,
    var flikHomePage: Boolean = false,
    var openPayMainPage: Boolean = false,
    var openPayManualInputFormPage: Pair<Boolean, JsonData?> = Pair<Boolean, JsonData?>(first = false, second = null)
) {
    public fun hasAnyEnabled(): Boolean {
        // The manual-input form counts only through its Boolean; the attached JsonData is ignored
        // here.
        return infoAndShare || settings || flikHomePage || openPayMainPage || openPayManualInputFormPage.first
    }
}
