/*
 * Looks up the request's key in the session repository and returns whatever resolve yields.
 */
package util.control

import util.requests.ResolveRequest

internal class ResolveBlock(private val instance: SessionManager, private val request: ResolveRequest) : () -> Any? {

    override fun invoke(): Any? {
        return instance.repository.resolve(request.key)
    }
}
