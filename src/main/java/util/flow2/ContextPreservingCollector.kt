/*
 * Wraps a collector so that each emitted value reaches it inside the captured context, without
 * redispatching. The thread-context state and the emit lambda are both built once at construction
 * and reused by every emit.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package util.flow2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

internal class ContextPreservingCollector<T>(
    collector: FlowCollector<in T>,
    private val context: CoroutineContext
) : FlowCollector<T> {

    private val contextState: Any = threadContextElements(context)
    private val collectBlock: (suspend (T) -> Unit) = { collector.emit(it) }

    override suspend fun emit(value: T) {
        withContextUndispatched(
            context, value, contextState, collectBlock
        )
    }
}
