/*
 * Replaces only the last occurrence, so "a.b.c".replaceLast(".", "-") gives "a.b-c".
 */
package com.dratarel.design.ui.extensions

fun String.replaceLast(oldValue: String, newValue: String): String {
    val lastIndex = lastIndexOf(oldValue)
    if (lastIndex == -1) {
        return this // Vráti pôvodný reťazec, ak sa nenájde `oldValue`
    }
    val prefix = substring(0, lastIndex)
    val suffix = substring(lastIndex + oldValue.length)
    return prefix + newValue + suffix
}
