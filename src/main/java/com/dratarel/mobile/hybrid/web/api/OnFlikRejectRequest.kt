/*
 * On the UI thread, reloads received Flik items with the first payload element's requestId as a
 * string, or null when missing. A payload without data loads nothing, and no script is returned.
 */
package com.dratarel.mobile.hybrid.web.api

import com.dratarel.mobile.hybrid.activity.MainActivity
import com.dratarel.mobile.model.JsonData

/** Called from JS when a Flik payment request is rejected. */
class OnFlikRejectRequest(activity: MainActivity) : AbstractOnWebEvent(activity) {

    override fun buildScript(data: String?): String? {
        activity.runOnUiThread {
            val json = JsonData.fromJson(data)
            json?.data?.let { jsArray ->
                activity.loadFlikReceivedItems(jsArray[0][REQUEST_ID_KEY]?.toString())
            }
        }
        return null
    }

    companion object {
        const val REQUEST_ID_KEY = "requestId"
    }
}
