// Stands in for the anti-fraud SDK's accessibility protection (util.accessibility.AccessibilityProtection), which is
// not in the tree.
package util.accessibility

import android.app.Application

object AccessibilityProtection {
    fun protect(application: Application) {}

    fun setup(application: Application) {}
}
