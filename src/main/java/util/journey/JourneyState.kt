/*
 * Process-wide mutable state shared between the journey factory and the manager: host callbacks,
 * the current route and journey flags, the auth token and any open date picker.
 */
package util.journey

import android.app.DatePickerDialog
import com.dratarel.djp.interfaces.IAuthorizationInterface
import com.dratarel.djp.interfaces.IDialogInterface
import com.dratarel.djp.interfaces.ISessionInterface

object JourneyState {
    var backAction: (() -> Unit)? = null
    var showBackNavigation = true
    /**
     * These three lateinit fields throw if read before JourneyFactory assigns them.
     */
    lateinit var dialogInterface: IDialogInterface
    lateinit var authorizationInterface: IAuthorizationInterface
    lateinit var sessionInterface: ISessionInterface
    /**
     * Assigned when a journey is opened; reading it earlier throws.
     */
    lateinit var route: String
    var journeyId: String = ""
    var resumingJourney = false
    var backNavigationBlocked = false
    var authToken: String? = null
    var journeyStarted = false
    var titleUpdater: ((String) -> Unit)? = null
    var bottomSheetDismissAction: (() -> Unit)? = null
    var datePickerDialog: DatePickerDialog? = null
}
