/*
 * Stores the first payload element's isFlikActivated value into AppState's isDemoMode on the
 * calling thread. Only "true", in any case, yields true, a missing value yields false, and a
 * payload without data changes nothing.
 */
package com.dratarel.mobile.hybrid.web.api

import com.dratarel.mobile.hybrid.AppState
import com.dratarel.mobile.hybrid.activity.MainActivity
import com.dratarel.mobile.model.JsonData

/** Receives the Flik activation state flag from JS. */
class OnUpdateFlikActivationState(activity: MainActivity) : AbstractOnWebEvent(activity) {

    override fun buildScript(json: String?): String? {
        val jsonData = JsonData.fromJson(json)
        jsonData?.data?.let { jsArray ->
            AppState.INSTANCE.isDemoMode = jsArray[0][FLIK_ACTIVATED_KEY]?.toString().toBoolean()
        }
        return null
    }

    companion object {
        const val FLIK_ACTIVATED_KEY = "isFlikActivated"
    }
}
