package com.dratarel.mobile.hybrid.web

import com.dratarel.mobile.hybrid.AppLogger
import com.dratarel.mobile.hybrid.activity.MainActivity
import com.dratarel.mobile.model.JsonData

/**
 * Resolves a JavaScript-supplied view name to a native fragment (or the Flik
 * main view) and shows it.
 *
 * Besides the activity's menu item lookup, the name is resolved as a class
 * inside the fixed fragment package prefix.
 */
class NativeFragmentLoader(
    private val viewName: String,
    private val activity: MainActivity
) {
    /**
     * MAIN_VIEW_NAME is checked before any fragment lookup. A menu or fragment class with that
     * name is never reached.
     */
    companion object {
        const val MAIN_VIEW_NAME = "FlikMainView"
        const val FRAGMENT_PACKAGE_PREFIX = "com.dratarel.mobile.hybrid.fragment."
    }

    private fun handleMainView(): Boolean {
        if (viewName == MAIN_VIEW_NAME) {
            activity.openFlikPage(false, null)
            return true
        }
        return false
    }

    private fun showFragment(data: JsonData?) {
        // A menu item match returns, so the class lookup below only runs when no menu item
        // matches the name.
        val menuItemClass = activity.menuProvider.getFragmentClass(viewName)
        if (menuItemClass != null) {
            activity.navigator.openScreenWithData(menuItemClass, data)
            return
        }
        try {
            // The name is appended as is: "Foo" resolves to
            // "com.dratarel.mobile.hybrid.fragment.Foo". An unknown name is logged and nothing is
            // shown.
            val clazz = Class.forName(FRAGMENT_PACKAGE_PREFIX + viewName)
            activity.navigator.openScreenWithData(clazz, data)
        } catch (e: ClassNotFoundException) {
            AppLogger.logException(e)
        }
    }

    fun loadFragment(data: JsonData?) {
        if (handleMainView()) return
        showFragment(data)
    }
}
