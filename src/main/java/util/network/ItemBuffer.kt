/*
 * Keeps items in a synchronized list that callers add to, remove from or drain at once.
 */
package util.network

import java.util.Collections

internal abstract class ItemBuffer<T> {

    protected var items: MutableList<T> = Collections.synchronizedList(mutableListOf<T>())
        private set

    /**
     * Returns a copy, then empties the list.
     */
    fun drainAll(): MutableList<T> {
        val all = items.toMutableList()
        items.clear()
        return all
    }

    fun add(item: T): Boolean {
        return items.add(item)
    }

    fun remove(item: T) {
        items.remove(item)
    }
}
