/*
 * Reads the session repository's accessToken and returns it as Any?.
 */
package util.control

internal class RetrieveTokenBlock(private val instance: SessionManager) : () -> Any? {

    override fun invoke(): Any? {
        return instance.repository.accessToken
    }
}
