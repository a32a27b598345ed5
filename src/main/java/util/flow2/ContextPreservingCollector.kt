package util.flow2

import kotlin.coroutines.CoroutineContext
import util.coroutines.ThreadContextUtil
import util.flow.FlowCollector

internal class ContextPreservingCollector<T>(
    collector: FlowCollector<in T>,
    private val context: CoroutineContext
) : FlowCollector<T> {

    /**
     * Thread context elements are computed once and reused for every emit.
     */
    private val contextState: Any = ThreadContextUtil.threadContextElements(context)
    /**
     * The lambda is allocated once rather than per emitted value.
     */
    private val collectBlock: (suspend (T) -> Unit) = { collector.emit(it) }

    override suspend fun emit(value: T) {
        ContextPreserver.withContextUndispatched(
            context, value, contextState, collectBlock
        )
    }
}
