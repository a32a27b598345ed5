package util.flow2

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The number of collectors of an [AbstractSharedFlow], seen as a [StateFlow]; the owner moves it
 * with [increment] after each slot is taken or freed.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
internal class SubscriptionCount private constructor(private val count: MutableStateFlow<Int>) : StateFlow<Int> by count {
    constructor(initialValue: Int) : this(MutableStateFlow(initialValue))

    /**
     * update applies the change by compare-and-set and retries on contention, so concurrent
     * changes from several collectors are not lost.
     */
    fun increment(delta: Int) {
        count.update { it + delta }
    }
}
