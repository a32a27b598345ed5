/*
 * Shared predicate that accepts a path only if it ends in ".so" or ".jar", matching case exactly.
 */
package util.device

internal class NativeLibFilter private constructor() : (String) -> Boolean {
    override fun invoke(path: String): Boolean {
        return path.endsWith(".so") || path.endsWith(".jar")
    }

    companion object {
        val instance = NativeLibFilter()
    }
}
