/*
 * Collects the first step of account reactivation and moves on to step two. With an active session
 * it hides the username input, checks only the email and opens step two at once. Without a session
 * it checks both fields, asks the view model for a trustee id and waits for its credential check
 * result before moving on. The entered username, email and returned trustee id are written to the
 * companion, where they outlive this fragment instance.
 */
package com.dratarel.mobile.hybrid.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.dratarel.mobile.hybrid.HalApplication
import com.dratarel.mobile.hybrid.R
import com.dratarel.mobile.hybrid.activity.MainActivity
import com.dratarel.mobile.hybrid.model.common.ResponseStatus
import com.dratarel.mobile.hybrid.utils.FormValidator
import com.dratarel.mobile.hybrid.utils.OnSafeClickListener
import com.dratarel.mobile.hybrid.viewmodel.ReactivationViewModel

class ReactivationFormStepOneFragment : BaseNativeFragment() {
    private var viewModel: ReactivationViewModel? = null
    private var usernameField: EditText? = null
    private var emailField: EditText? = null
    /**
     * Set from the session state when the view is created, then read by the next button and by
     * back handling, so both follow the mode the screen opened in.
     */
    private var securityQuestionsEnabled = false

    override fun useFragmentLayoutId() = R.layout.reactivation_step_one
    override fun useTitleId() =
        if (halApplication.isSessionActive) R.string.reactivation_security_questions_init_title else R.string.reactivation_form_title
    override fun pageName() = pageKey

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        securityQuestionsEnabled = halApplication.isSessionActive
        // Scoped to this fragment, so the same view model is reused if the view is recreated while
        // the fragment lives.
        if (viewModel == null) viewModel = ViewModelProvider(this)[ReactivationViewModel::class.java]
        usernameField = view.findViewById<View>(R.id.reactivation_step_one_username) as EditText
        emailField = view.findViewById<View>(R.id.reactivation_step_one_email) as EditText
        if (securityQuestionsEnabled)
            (view.findViewById<View>(R.id.reactivation_username_container) as LinearLayout).visibility = View.GONE
        else
            HalApplication.getInstance().isSessionActive = false
        view.findViewById<Button>(R.id.reactivation_step_one_next_button).setOnClickListener(object :OnSafeClickListener(){
            override fun onSafeClick(view: View) {
                // Stored before any validation, so the companion holds the typed email even when
                // the checks below fail.
                email = emailField!!.text.toString()
                // In session mode only the email is checked and no credential call is made before
                // step two opens.
                if (securityQuestionsEnabled && validateEmail())
                    activity.navigator.openScreen(ReactivationFormStepTwoFragment::class.java)
                else if (validateUsername()) {
                    username = usernameField!!.text.toString()
                    // Starts the credential lookup; its result arrives through the LiveData
                    // returned by getCheckCredentials, which is observed below.
                    viewModel!!.getTrusteeId(username!!, email!!)
                    // The observer is tied to the activity's lifecycle, so it stays registered
                    // after the first click; this check keeps later clicks from adding a second
                    // observer that would repeat the dialog or navigation.
                    if (!viewModel!!.getCheckCredentials().hasActiveObservers()) {
                        viewModel!!.getCheckCredentials().observe(activity, { (status, data) ->
                            when (status) {
                                ResponseStatus.LOADING -> showProgress()
                                ResponseStatus.SUCCESS -> {
                                    hideProgress()
                                    // The non-null assertion assumes a SUCCESS result always
                                    // carries data.
                                    trusteeId = data!!.trusteeId
                                    activity.navigator.openScreen(ReactivationFormStepTwoFragment::class.java)
                                }
                                // EMPTY and ERROR are treated alike as wrong credentials and show
                                // the same dialog without leaving the screen.
                                ResponseStatus.EMPTY, ResponseStatus.ERROR -> {
                                    hideProgress()
                                    activity.showNativeDialog(
                                        activity,
                                        activity.getString(R.string.common_label_error),
                                        activity.getString(R.string.reactivation_form_error_incorrect_credentials),
                                        activity.getString(R.string.common_button_ok),
                                        null, null, null, null
                                    )
                                }
                            }
                        })
                    }
                }
            }
        })


    }

    override fun useBackPressed(): Boolean {
        // In session mode back returns to the security-question feature screen and reports the
        // press as consumed; otherwise false leaves back handling to the caller.
        return if (securityQuestionsEnabled) {
            activity.navigator.openScreen(ReactivationQuestionsFeatureFragment::class.java)
            true
        } else false
    }

    override fun shouldOverrideView(activity: MainActivity, view: String): Class<out AbstractBaseFragment>? = null

    private fun validateUsername(): Boolean {
        // Both fields are validated so that all errors are shown at once
        val usernameValid = FormValidator(halApplication)
            .addFieldFromResource(usernameField, R.string.setting_reactivation_input_regex, getString(R.string.common_modal_label_error_mandatory_field))
            .validate()
        return validateEmail() && usernameValid
    }

    /**
     * The email-format check, with its invalid-format message, is only reached once the field
     * passes the check paired with the mandatory-field message.
     */
    private fun validateEmail(): Boolean {
        return if (FormValidator(halApplication)
                .addFieldFromResource(emailField, R.string.setting_reactivation_input_regex, getString(R.string.common_modal_label_error_mandatory_field))
                .validate()
        ) {
            FormValidator(halApplication)
                .addFieldFromResource(emailField, R.string.setting_email_regex, getString(R.string.common_label_error_validation_invalid_format))
                .validate()
        } else false
    }

    companion object {
        var pageKey = "reactivation_step_one"
        /**
         * Shared through the companion rather than held per instance; set by this screen's next
         * button and not cleared in this class.
         */
        var username: String? = null
        var email: String? = null
        /**
         * Stays 0 until a SUCCESS credential check stores the returned id.
         */
        var trusteeId = 0
    }
}
