/*
 * Implements the host-facing journey API as a stateless facade over JourneyState. Starting and
 * continuing set the resume flag and the bottom-sheet dismiss callback, then build the navigation
 * route and refresh the given ComposeView. Other calls save headers or the auth token to
 * preferences, register the toolbar title callback, or close dialogs referenced in JourneyState.
 * JourneyFactory must have filled the interface fields first, otherwise getAuthorizationImpl
 * throws on the uninitialised lateinit.
 */
package util.journey

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import com.google.gson.Gson
import com.dratarel.djp.domain.Constants
import com.dratarel.djp.interfaces.IAuthorizationInterface
import com.dratarel.djp.interfaces.IDigitalJourney
import com.dratarel.djp.presentation.Screen
import java.util.HashMap
import util.annotation.PublicApi
import util.ik.PreferencesAccess
import util.lk.ViewRefresher

@PublicApi
class JourneyManager : IDigitalJourney {

    /**
     * Callers set resumingJourney first because it is embedded in the route; for example id abc
     * while resuming gives the step route followed by "/abc?resumingJourney=true". All state is
     * written before the view is refreshed.
     */
    private fun openJourney(composeView: ComposeView, journeyId: String) {
        // Combine route and query
        JourneyState.route = Screen.JourneyStepScreen.route +
                "/$journeyId?resumingJourney=${JourneyState.resumingJourney}"
        JourneyState.journeyId = journeyId
        JourneyState.journeyStarted = true
       ViewRefresher.refresh(composeView)
    }
    override fun startNewJourney(
        composeView: ComposeView,
        journeyId: String,
        onDismissBottomSheet: (() -> Unit)?
    ) {
        // Must be set before openJourney, which copies it into the route's query.
        JourneyState.resumingJourney = false
        JourneyState.bottomSheetDismissAction = onDismissBottomSheet
        openJourney(composeView, journeyId)
    }

    override fun continueJourney(
        composeView: ComposeView,
        journeyId: String,
        onDismissBottomSheet: (() -> Unit)?
    ) {
        JourneyState.resumingJourney = true
        JourneyState.bottomSheetDismissAction = onDismissBottomSheet
        openJourney(composeView, journeyId)
    }

    override fun showBackNavigationDialog(): Boolean {
        return JourneyState.showBackNavigation
    }

    override fun setHeaders(applicationContext: Context, headers: HashMap<String, String>) {
        val preferences = PreferencesAccess.getPreferences(applicationContext)
        // The headers are stored as one JSON object string under a single key, replacing any
        // earlier set; apply() writes asynchronously.
        val json = Gson().toJson(headers)
        preferences.edit().putString(Constants.HEADERS,json).apply()
    }

    override fun setAuthElement(applicationContext: Context, authToken: String) {
        // The token is kept both in memory and in preferences.
        JourneyState.authToken = authToken
        val preferences = PreferencesAccess.getPreferences(applicationContext)
        preferences.edit().putString(Constants.AUTH_TOKEN_SHARED_PREFERENCES, authToken).apply()
    }

    override fun getAuthorizationImpl(): IAuthorizationInterface {
        return JourneyState.authorizationInterface
    }

    override fun updateToolbarTitle(updateTitle: (String) -> Unit) {
        JourneyState.titleUpdater = updateTitle
    }

    override fun dismissDatePickerDialog() {
        // Does nothing when no picker is held; the reference is cleared after dismissing, so a
        // repeated call is a no-op.
        JourneyState.datePickerDialog?.let {
            it.dismiss()
            JourneyState.datePickerDialog = null
        }
    }

    override fun dismissBottomSheetDialog() {
        // Invokes whichever back action is currently registered, or nothing if none is.
        JourneyState.backAction?.invoke()
    }
}
