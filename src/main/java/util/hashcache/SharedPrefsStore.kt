/*
 * Base class for stores backed by one named shared-preferences file, which is fetched from
 * SystemServices on every call. Every write uses commit(), so it completes synchronously before
 * returning. The string-set methods always use one fixed key, so each store holds at most one set.
 */
package util.hashcache

import android.content.SharedPreferences
import util.control.SystemServices

abstract class SharedPrefsStore(
    private val contextRepository: SystemServices,
    private val preferencesFileKey: String,
) {

    companion object {
        private const val KEY = "ij98j2q90df7dap0"
    }

    /**
     * Removes every key in this preferences file, not only the ones written through this class.
     */
    fun clear() {
        getPreferences().edit().apply {
            clear()
            commit()
        }
    }

    fun putString(key: String, value: String) {
        getPreferences().edit().apply {
            putString(key, value)
            commit()
        }
    }

    fun putStringSet(value: Set<String>) {
        getPreferences().edit().apply {
            putStringSet(KEY, value)
            commit()
        }
    }

    fun getStringSet(): Set<String> {
        // Returns an empty set when nothing has been stored.
        return getPreferences().getStringSet(KEY, setOf())!!
    }

    internal fun getPreferences(): SharedPreferences {
        return contextRepository.getSharedPreferences(preferencesFileKey)
    }
}
