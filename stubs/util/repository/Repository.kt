// Stands in for the anti-fraud SDK's session repository (util.repository.Repository), which is not in the tree:
// the stored access token and session, the queued up requests and the resolver.
package util.repository

import util.cookie.Cookies
import util.protocol.UpRequest

abstract class Repository {
    abstract val accessToken: Cookies?

    abstract val sessionStore: SessionStore

    abstract fun pollV1(heartbeat: Any?): UpRequest?

    abstract fun pollV2(): UpRequest?

    abstract fun resolve(key: String): Any?

    interface SessionStore {
        fun save(session: Any)
    }
}
