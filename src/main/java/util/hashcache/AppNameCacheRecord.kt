/*
 * Holds one app's label with its package name and the lastUpdateTime it was read at.
 */
package util.hashcache

internal data class AppNameCacheRecord(
    val packageName: String,
    val lastUpdateTime: Long,
    val appName: String,
)
