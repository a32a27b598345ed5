package util.ik

import android.content.Context
import android.content.SharedPreferences

/**
 * The one preferences store of the module: JourneyManager writes the auth token and headers,
 * RetrofitClient reads them, LoginViewModel gets it injected.
 */
object PreferencesAccess {
    /**
     * Changing this name opens a different file, so the saved token and headers would no longer be
     * found.
     */
    private const val PREFERENCES_NAME = "djp_preferences"

    fun getPreferences(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
}
