package com.dratarel.mobile.model.web

object InlineFunctions {
    // Returns the first enum constant whose selected property equals the given value
    inline fun <reified E : Enum<E>, V> ((E) -> V).findBy(value: V): E? = enumValues<E>().firstOrNull { this(it) == value }
}
