/*
 * Runs the navigator's back handling on the UI thread for a JavaScript request, ignoring data and
 * returning no script.
 */
package com.dratarel.mobile.hybrid.web.api

import com.dratarel.mobile.hybrid.activity.MainActivity

/** Navigates back natively when requested from JavaScript. */
class DoNativeOnBack(activity: MainActivity?) : AbstractOnWebEvent(activity) {

    override fun buildScript(data: String?): String? {
        activity.runOnUiThread { activity.navigator.handleBackPress() }
        return null
    }
}
