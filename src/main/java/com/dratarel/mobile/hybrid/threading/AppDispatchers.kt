package com.dratarel.mobile.hybrid.threading

import kotlinx.coroutines.CoroutineDispatcher as Dispatcher

/**
 * Groups the dispatchers passed in, so one instance supplies main-thread, IO and CPU work.
 */
class AppDispatchers(
    /**
     * Dispatcher that is confined to the Main thread operating with UI objects.
     */
    val main: Dispatcher,

    /**
     * Dispatcher that is intended for IO operations.
     */
    val io: Dispatcher,

    /**
     * Dispatcher that is best suited for CPU-intensive tasks - e.g. sorting a large list, running
     * loads of calculations etc.
     */
    val default: Dispatcher
)
