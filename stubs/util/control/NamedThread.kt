// Stands in for the anti-fraud SDK's named worker thread (util.control.NamedThread), which is not in the tree.
package util.control

open class NamedThread(name: ThreadName, runnable: () -> Unit) : Thread(runnable, name.name) {
    enum class ThreadName {
        NETWORKING,
        WALLPAPER_HASHES_LOAD,
        SIGNATURE_HASHES_LOAD,
        APK_HASHES_LOAD,
        APP_INFO_LOAD,
        APP_NAME_LOAD
    }
}
