package com.dratarel.djp.interfaces

/**
 * Lets the module keep the host's session alive.
 */
interface ISessionInterface {
    /**
     * Called by the module to keep the host's session from expiring.
     */
    fun extendSession()
}
