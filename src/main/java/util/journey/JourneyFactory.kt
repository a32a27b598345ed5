/*
 * Builds the journey entry point: it initialises AppConfig with the host application's server
 * root, stores the three host callbacks in the shared JourneyState, then returns a new
 * JourneyManager that reads them from there.
 */
package util.journey

import android.content.Context
import com.dratarel.djp.interfaces.IAuthorizationInterface
import com.dratarel.djp.interfaces.IDialogInterface
import com.dratarel.djp.interfaces.IDigitalJourney
import com.dratarel.djp.interfaces.ISessionInterface
import com.dratarel.mobile.hybrid.HalApplication
import util.config.AppConfig

class JourneyFactory {
    fun createJourneyManager(
        applicationContext: Context,
        dialogInterface: IDialogInterface,
        authorizationInterface: IAuthorizationInterface,
        sessionInterface: ISessionInterface
    ): IDigitalJourney {
        // The journey API is served by the bank server that the host app talks to.
        val host = (applicationContext as HalApplication).baseUrlHolder
        // Only scheme and authority are kept and a slash is appended, so any path or query in the
        // base URL is dropped; the cast throws if the context is not a HalApplication.
        AppConfig.initialize(applicationContext, "${host.scheme}://${host.authority}/")
        // These assignments must happen before any JourneyManager call that reads the lateinit
        // fields.
        JourneyState.dialogInterface = dialogInterface
        JourneyState.authorizationInterface = authorizationInterface
        JourneyState.sessionInterface = sessionInterface
        return JourneyManager()
    }
}
