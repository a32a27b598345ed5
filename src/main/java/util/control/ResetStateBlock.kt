/*
 * Clears the session's cookies by setting an empty Cookies value.
 */
package util.control

import util.cookie.Cookies

internal class ResetStateBlock(private val instance: SessionManager) : () -> Unit {

    override fun invoke() {
        instance.setCookies(Cookies.empty())
    }
}
