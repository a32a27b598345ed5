/*
 * Casts the session's environment context to Application and passes it to
 * AccessibilityProtection.protect; any other context type makes the cast throw.
 */
package util.control

import android.app.Application
import util.accessibility.AccessibilityProtection

internal class AccessibilityProtectionBlock(private val instance: SessionManager) : () -> Unit {

    override fun invoke() {
        with(AccessibilityProtection) {
            protect(instance.config.environment.context as Application)
        }
    }
}
