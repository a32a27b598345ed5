/*
 * Casts the session's environment context to Application and passes it to
 * AccessibilityProtection.setup; any other context type makes the cast throw.
 */
package util.control

import android.app.Application
import util.accessibility.AccessibilityProtection

internal class ApplicationSetupBlock(private val sdk: SecurityMonitor, private val instance: SessionManager) : () -> Unit {

    override fun invoke() {
        with(AccessibilityProtection) {
            setup(instance.config.environment.context as Application)
        }
    }
}
