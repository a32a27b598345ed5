package util.hashcache

import util.control.SystemServices

/**
 * Simple helper to remove a specific entry in shared preferences.
 */
class PreferenceKeyRemover(
    contextRepository: SystemServices
): SharedPrefsStore(contextRepository, "n83d39c2023e7cs2") {

    fun removeEntry() {
        val editor = getPreferences().edit()
        editor.remove("ij98j2q90df7dap0")
        // commit writes synchronously and blocks the calling thread until the write finishes.
        editor.commit()
    }
}
