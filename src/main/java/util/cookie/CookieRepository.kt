package util.cookie

import android.util.Log
import util.control.LoggingState
import util.network.Loggable

class CookieRepository(private val cookiesPreferencesStore: CookiesPreferencesStore) : Loggable {

    override val isLoggingEnabled: Boolean get() = LoggingState.isEnabled
    private var cookies: Cookies = Cookies.Factory.empty()

    /**
     * An empty in-memory state falls back to the persisted device tag.
     */
    fun currentCookies(): Cookies = if (cookies.isEmpty()) {
        loadCookies()
    } else {
        cookies
    }

    /**
     * stores all used Cookies received from call response.
     * if a cookie name matches the known cookie name, it is stored, overriding a previously persisted cookie
     */
    fun storeCookies(cookies: Cookies) {
        // log cookies
        if (LoggingState.isEnabled()) {
            // Split into 4000-character pieces so long lines are not cut off by the logcat message
            // limit.
            val tag = this.tag
            "Store cookies: ${cookies.masked()}".chunked(4000).forEach { Log.d(tag, it) }
        }

        // save cookie
        cookies.getDeviceTagCookie()
            ?.also { (name, value) ->
                if (LoggingState.isEnabled()) {
                    val tag = this.tag
                    "Persist cookie: $name".chunked(4000).forEach { Log.d(tag, it) }
                }
                // Clearing first keeps the store at one entry, which loadCookies depends on
                // because it reads only the first entry.
                cookiesPreferencesStore.clear()
                cookiesPreferencesStore.putString(name, value)
            }

        // merge cookies
        this.cookies = currentCookies().merge(cookies)
    }

    fun loadCookies(): Cookies {
        // Only the first stored entry is used, and its value is turned into a string.
        return cookiesPreferencesStore.getAllEntries()?.entries?.map { it.key to it.value.toString() }?.firstOrNull()?.let { (cookieName, cookie) ->
            Cookies(cookies = mapOf(cookieName to cookie), deviceTagName = cookieName, visitCookieMaxAgeMs = null)
        } ?: Cookies.empty()
    }

}
