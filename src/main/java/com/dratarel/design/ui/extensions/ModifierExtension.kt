/*
 * Applies the given modifier chain only when the condition holds; otherwise it returns the
 * receiver unchanged.
 */
package com.dratarel.design.ui.extensions

import androidx.compose.ui.Modifier

fun Modifier.conditional(condition : Boolean, modifier : Modifier.() -> Modifier) : Modifier {
    return if (condition) {
        then(modifier(Modifier))
    } else {
        this
    }
}
