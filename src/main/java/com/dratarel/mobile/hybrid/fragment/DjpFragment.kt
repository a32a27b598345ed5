/*
 * Hosts a digital journey screen that signs a server challenge with the app token, either from an
 * entered PIN or from a credential passed back to it. onCreateView finds the compose and keyboard
 * views and, only when the application has a digital journey, registers a toolbar-title callback
 * and starts or resumes that journey by the id in jsonData. Signatures are built from
 * challengeData, so setChallengeData must be called before signing. The compose view and keyboard
 * view are toggled so that one is visible and the other gone, and both journey exit callbacks flag
 * pending offers and return home.
 */
package com.dratarel.mobile.hybrid.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import com.dratarel.mobile.hybrid.AppLogger
import com.dratarel.mobile.hybrid.AppSettings
import com.dratarel.mobile.hybrid.AppState
import com.dratarel.mobile.hybrid.R
import com.dratarel.mobile.hybrid.fragment.otp.AbstractOathOtpCalculator
import util.token.Credential

class DjpFragment : AbstractOathOtpCalculator() {

    private val pageIdentifier: String = "djp_fragment"

    private lateinit var composeView: ComposeView
    private lateinit var keyboardView: View

    /**
     * Null until setChallengeData is called, and passed unchanged to the token signature.
     */
    private var challengeData: String? = null

    override fun shouldAutoAuthenticate(): Boolean = false

    /**
     * Returns 0 for the title resource; the visible title comes instead from the journey's
     * updateToolbarTitle callback wired in onCreateView.
     */
    override fun useTitleId(): Int = 0

    override fun pageName(): String = pageIdentifier

    fun setChallengeData(data: String) {
        challengeData = data
    }

    override fun onPinEntered(pin: String?) {
        // When checkServerTime reports true, the PIN is ignored and nothing is signed.
        if (checkServerTime()) return

        try {
            val signature = authToken.signature(Credential(pin), challengeData)
            if (halApplication.getDigitalJourney() != null) {
                // The non-null assertion throws if the token returns no signature, which lands in
                // the catch below. The true flag marks the PIN path, while onSigningResult passes
                // false.
                halApplication.getDigitalJourney()!!.authorizationImpl.executeSigning(signature!!, true)
            }
        } catch (e: Exception) {
            // Any failure, including a missing signature, resets the keyboard, hides progress and
            // logs; the journey itself is not signalled.
            closeJourney()
            activity.hideProgress(true)
            AppLogger.logException(e)
        }
    }

    override fun onSigningResult(sign: Credential?) {
        try {
            val signature = authToken.signature(sign, challengeData)
            if (halApplication.getDigitalJourney() != null) {
                halApplication.getDigitalJourney()!!.authorizationImpl.executeSigning(signature!!, false)
            }
        } catch (e: Exception) {
            // Unlike the PIN path, a failure here is only logged, with no keyboard reset or
            // progress change.
            AppLogger.logException(e)
        }
    }

    override fun useFragmentLayoutId(): Int = R.layout.fragment_djp

    override fun useKeepAliveFrame(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(useFragmentLayoutId(), container, false)
        composeView = root.findViewById(R.id.compose_view)
        keyboardView = root.findViewById(R.id.oath_page_top_containter)
        // Without a digital journey, no title callback is registered and no journey is started.
        halApplication.getDigitalJourney()?.let {
            it.updateToolbarTitle { title -> setToolbarTitle(title) }
            startOrResumeJourney()
        }
        return root
    }

    private fun startOrResumeJourney() {
        val action = jsonData.getString("action")
        // Any action other than exactly "resume", including a missing one, starts a new journey.
        val isResume = action == "resume"

        if (isResume) {
            halApplication.getDigitalJourney()?.continueJourney(composeView, jsonData.getString("id")) {
                onResumedJourneyLeft()
            }
        } else {
            halApplication.getDigitalJourney()?.startNewJourney(composeView, jsonData.getString("id")) {
                onNewJourneyLeft()
            }
        }

        activity.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    }

    private fun onResumedJourneyLeft() {
        AppState.INSTANCE.isDjpOffersPending = true
        activity.navigator.openHome()
    }

    private fun onNewJourneyLeft() {
        AppState.INSTANCE.isDjpOffersPending = true
        activity.navigator.openHome()
    }

    override fun onDestroy() {
        super.onDestroy()
        activity.hideProgress(false)
    }

    override fun onResume() {
        super.onResume()

        if (AppSettings.PropertiesKeys.afterLoginRedirect == null) {
            AppState.INSTANCE.isRooted = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the status bar is coloured even when no journey was started.
        activity.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    }

    private fun setToolbarTitle(title: String) {
        activity.setTitle(title)
    }

    /**
     * Reads the lateinit view, so calling this before onCreateView throws.
     */
    fun isKeyboardVisible(): Boolean = keyboardView.visibility == View.VISIBLE

    fun showComposeView() {
        composeView.visibility = View.VISIBLE
        keyboardView.visibility = View.GONE
    }

    fun showKeyboardView() {
        composeView.visibility = View.GONE
        keyboardView.visibility = View.VISIBLE
    }

    fun closeJourney() {
        // Called from the PIN failure path in onPinEntered.
        keyboard.reset(activity)
    }
}
