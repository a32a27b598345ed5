/*
 * Reports a login as an action: the username and rememberMe, as the text "true" or "false", go
 * into a Login passed to actionHandler with ActionType2.LOGIN.
 */
package util.control

import android.util.Log
import util.protocol.ActionType2
import util.protocol.Login

internal class LoginBlock(private val sdk: SecurityMonitor, private val username: String, private val rememberMe: Boolean) :
    (SessionManager) -> Unit {

    override fun invoke(instance: SessionManager) {
        sdk.actionHandler(instance, Login(username, rememberMe.toString()), ActionType2.LOGIN)
        if (sdk.isMonitoringEnabled()) {
            Log.d("pltm", "Login")
        }
    }
}
