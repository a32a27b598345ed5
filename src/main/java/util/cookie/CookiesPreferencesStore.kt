/*
 * Wraps one shared-preferences file for cookies and returns all of its entries, or null when
 * reading fails.
 */
package util.cookie

import util.control.ContextRepository
import util.hashcache.SharedPrefsStore

class CookiesPreferencesStore(contextRepository: ContextRepository) : SharedPrefsStore(
    contextRepository,
    "XqKZ4MS3pZ7yUUEsEgKc"
) {

    fun getAllEntries(): Map<String, *>? = runCatching { getPreferences().all }.getOrNull()

}
