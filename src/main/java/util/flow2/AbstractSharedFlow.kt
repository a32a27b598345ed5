@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_TYPE_PARAMETER_BOUND")

package util.flow2

import kotlin.coroutines.resume
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot

/**
 * Base class that manages the collector slots of a shared flow.
 */
abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {
    protected var slots: Array<S?>? =
        null
        private set
    protected var collectorCount = 0
        private set
    private var nextSlotIndex = 0
    private var subscriptionCount: SubscriptionCount? = null

    protected abstract fun createSlot(): S

    protected abstract fun createSlotArray(size: Int): Array<S?>

    /**
     * Returns a [StateFlow] of the number of subscribers.
     */
    fun getSubscriptionCount(): StateFlow<Int> = synchronized(this) {
        // Created lazily, seeded with the current collector count.
        subscriptionCount
            ?: SubscriptionCount(
                collectorCount
            ).also { subscriptionCount = it }
    }

    @Suppress("UNCHECKED_CAST")
    protected fun allocateSlot(): S {
        // Actually create slot under lock
        val subscriptionCount: SubscriptionCount?
        val slot = synchronized(this) {
            // Try to allocate slot, check if a new allocation is required
            var slots = slots
            if (slots == null) {
                // The array starts at 2 slots and doubles (2, 4, 8) once every slot is in use.
                slots = createSlotArray(2)
                this.slots = slots
            } else if (collectorCount >= slots.size) {
                this.slots = slots.copyOf(2 * slots.size)
                slots = this.slots!!
            }
            // Scan linearly over slots, starting at nextSlotIndex, to find a first free slot
            var index = nextSlotIndex
            var slot: S
            // The loop always ends, because growth above guarantees collectorCount < slots.size,
            // so a free slot exists. The index wraps to 0.
            while (true) {
                slot = slots[index] ?: createSlot().also { slots[index] = it }
                index++
                if (index >= slots.size) index = 0
                if ((slot as AbstractSharedFlowSlot<Any>).allocateLocked(this)) break // false if already allocated
            }
            // The next search starts just after the slot taken.
            nextSlotIndex = index
            collectorCount++
            subscriptionCount = this.subscriptionCount
            // The count flow is read under the lock but updated only after the lock is released.
            slot
        }
        // Increment the number of subscribers
        subscriptionCount?.increment(1)
        return slot
    }

    @Suppress("UNCHECKED_CAST")
    protected fun freeSlot(slot: S) {
        // Release slot under lock
        val subscriptionCount: SubscriptionCount?
        val emitters = synchronized(this) {
            collectorCount--
            subscriptionCount = this.subscriptionCount
            if (collectorCount == 0) nextSlotIndex = 0 // reset search index when no collectors remain
            (slot as AbstractSharedFlowSlot<Any>).freeLocked(this)
        }
        // Resume the continuations released by the slot outside the lock
        for (emitter in emitters) {
            // Continuations returned by freeLocked are resumed outside the lock, so resumed code
            // never runs while holding it.
            emitter?.resume(Unit)
        }
        // Decrement the number of subscribers
        subscriptionCount?.increment(-1)
    }

    /**
     * Caller must hold the lock on this. Empty slot entries are skipped.
     */
    protected fun forEachSlotLocked(block: (S) -> Unit) {
        if (collectorCount == 0) return
        slots?.forEach { slot ->
            if (slot != null) block(slot)
        }
    }
}
