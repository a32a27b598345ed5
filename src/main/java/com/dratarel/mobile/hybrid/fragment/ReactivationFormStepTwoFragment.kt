/*
 * Runs the second step of the reactivation form, where three spinners pick security questions and
 * three text fields take their answers before one request is sent. The questions arrive through a
 * ReactivationViewModel observer. It fills the id and text lists, binds the answer fields and then
 * the spinners, whose adapters and listeners share selectedIds so a question taken in one spinner
 * is hidden and disabled in the others. The next button validates and then picks the save, the
 * reactivate or the unblock request by session and provisioning state. Each request reports back
 * through its own LiveData: progress, a success dialog that hands control to the navigator's back
 * handling, or an error shown by AppErrorHandler.
 */
package com.dratarel.mobile.hybrid.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.dratarel.mobile.hybrid.AppState
import com.dratarel.mobile.hybrid.HalApplication
import com.dratarel.mobile.hybrid.R
import com.dratarel.mobile.hybrid.activity.AppErrorHandler
import com.dratarel.mobile.hybrid.activity.MainActivity
import com.dratarel.mobile.hybrid.model.common.ResponseStatus
import com.dratarel.mobile.hybrid.model.reactivation.ArReactivationQuestionAnswerData
import com.dratarel.mobile.hybrid.model.reactivation.ArReactivationReactivateRequest
import com.dratarel.mobile.hybrid.model.reactivation.ArReactivationUserDataSaveRequest
import com.dratarel.mobile.hybrid.model.reactivation.ReactivationSecurityQuestions
import com.dratarel.mobile.hybrid.otp.AuthToken
import com.dratarel.mobile.hybrid.utils.FormValidator
import com.dratarel.mobile.hybrid.utils.OnSafeClickListener
import com.dratarel.mobile.hybrid.viewmodel.ReactivationViewModel

/**
 * Declared open, and setUpSpinnerAdapter is open, so the dropdown behaviour can be replaced in a
 * subclass while the protected steps are reused.
 */
open class ReactivationFormStepTwoFragment : BaseNativeFragment() {

    companion object {
        var pageKey = "reactivation_step_two"

        /**
         * Held in the companion, so these arrays belong to the class rather than to one instance:
         * a newer view's spinners replace an earlier one's, and validateInputs and buildAnswers
         * read whichever was bound last.
         */
        var spinners: Array<Spinner?>? = null

        /**
         * Set by bindAnswerFields in the same order as spinners; buildAnswers relies on index i of
         * both arrays describing the same question.
         */
        var answerFields: Array<EditText?>? = null
    }

    private var viewModel: ReactivationViewModel? = null
    private var errorHandler: AppErrorHandler? = null
    /**
     * Read once in onViewCreated as exact opposites of isProvisioningCompleted, so when no session
     * is active exactly one of the two reactivation branches in the click handler runs.
     */
    var provisioningPending = false
    var provisioningCompleted = false

    var answerOne: EditText? = null
    var answerTwo: EditText? = null
    var answerThree: EditText? = null

    var questionOne: Spinner? = null
    var questionTwo: Spinner? = null
    var questionThree: Spinner? = null

    /**
     * Adapter positions currently chosen in any of the three spinners, at most one per spinner;
     * every adapter hides and disables these rows.
     */
    private val selectedIds = mutableListOf<Int>()
    /**
     * Question texts in server order with the placeholder appended last; an index here is a
     * spinner position.
     */
    private val questionTexts: MutableList<String> = mutableListOf()
    /**
     * Server ids matching questionTexts index for index, without the placeholder, so a spinner
     * position maps straight to an id.
     */
    private val questionIds: MutableList<Int> = mutableListOf()

    override fun pageName(): String {
        return pageKey
    }

    /**
     * Chooses by the same isSessionActive flag that makes the next button save user data instead
     * of reactivating.
     */
    override fun useTitleId(): Int {
        return if (halApplication.isSessionActive) {
            R.string.reactivation_security_questions_init_title
        } else {
            R.string.reactivation_form_title
        }
    }

    override fun useFragmentLayoutId(): Int {
        return R.layout.reactivation_step_two
    }

    override fun shouldOverrideView(activity: MainActivity, view: String): Class<out AbstractBaseFragment>? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorHandler = AppErrorHandler(activity)
        provisioningPending = !activity.app.authToken.isProvisioningCompleted
        provisioningCompleted = activity.app.authToken.isProvisioningCompleted
        // Starts the question load; the spinners and answer fields stay unbound until it succeeds.
        initViewModel(view)

        // Nothing is sent unless validateInputs passes, and an active session takes priority over
        // either reactivation path.
        view.findViewById<Button>(R.id.reactivation_step_two_next_button).setOnClickListener(object : OnSafeClickListener() {
            override fun onSafeClick(view: View) {
                if (validateInputs()) {
                    if (halApplication.isSessionActive) {
                        submitUserData()
                    } else if (provisioningPending) {
                        reactivateWithoutToken()
                    } else if (provisioningCompleted) {
                        reactivateWithToken()
                    }
                }
            }
        })
    }

    override fun useBackPressed(): Boolean {
        // Back always leads to step one and reports the press as handled.
        activity.navigator.openScreen(ReactivationFormStepOneFragment::class.java)
        return true
    }

    private fun validateInputs(): Boolean {
        // Until the questions have loaded and been bound to this view there is nothing to check.
        if (answerOne == null) return false
        var validQuestions = true
        // Every spinner still on the placeholder is marked, not only the first, so all missing
        // choices show at once.
        spinners!!.forEach { spinner ->
            if (getString(R.string.reactivation_security_question_placeholder) == spinner!!.selectedItem.toString()) {
                spinner.setBackgroundResource(R.drawable.dr_edit_input_error)
                validQuestions = false
            }
        }

        // Computed even when validQuestions is already false, so the answers are checked in the
        // same tap.
        val validInputs = FormValidator(halApplication)
                .addFieldFromResource(answerOne, R.string.setting_reactivation_input_regex, getString(R.string.common_modal_label_error_mandatory_field))
                .addFieldFromResource(answerTwo, R.string.setting_reactivation_input_regex, getString(R.string.common_modal_label_error_mandatory_field))
                .addFieldFromResource(answerThree, R.string.setting_reactivation_input_regex, getString(R.string.common_modal_label_error_mandatory_field))
                .validate()

        return validInputs && validQuestions
    }

    /**
     * Gives each bound spinner its adapter and a listener that keeps selectedIds in step with the
     * choices and unlocks the matching answer field; does nothing before bindSpinners has run.
     */
    private fun setupSpinnerListeners() {
        if (spinners != null) {
            spinners!!.forEach { spinner ->
                setUpSpinnerAdapter(spinner)
                // A separate listener object is made per spinner, so each keeps its own previous
                // position; only the counter matching the spinner's id is used.
                spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    // -1 means nothing chosen yet; it is never in selectedIds, so the first swap
                    // removes nothing.
                    var selectedOne = -1
                    var selectedTwo = -1
                    var selectedThree = -1

                    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                        // The last entry is the placeholder and is not a real selection
                        if (position != questionTexts.size - 1) {

                            // Swaps the spinner's previous position for the new one (remove takes
                            // the element here, not an index): if spinner one goes from position 2
                            // to 4, selectedIds loses 2 and gains 4, freeing that question for the
                            // other spinners.
                            when {
                                parent.id == R.id.reactivation_spinner_question_one -> {
                                    if (selectedIds.contains(this.selectedOne)) {
                                        selectedIds.remove(this.selectedOne)
                                    }
                                    this.selectedOne = position
                                    selectedIds.add(this.selectedOne)
                                    // The answer field stays disabled from bindAnswerFields until
                                    // its spinner gets a real question.
                                    enableField(answerOne)
                                }
                                parent.id == R.id.reactivation_spinner_question_two -> {
                                    if (selectedIds.contains(this.selectedTwo)) {
                                        selectedIds.remove(this.selectedTwo)
                                    }
                                    this.selectedTwo = position
                                    selectedIds.add(this.selectedTwo)
                                    enableField(answerTwo)
                                }
                                parent.id == R.id.reactivation_spinner_question_three -> {
                                    if (selectedIds.contains(this.selectedThree)) {
                                        selectedIds.remove(this.selectedThree)
                                    }
                                    this.selectedThree = position
                                    selectedIds.add(this.selectedThree)
                                    enableField(answerThree)
                                }
                            }

                            // Clears the error background validateInputs may have set on this
                            // spinner.
                            spinner?.setBackgroundResource(R.drawable.dr_edit_input)
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) { }
                }
            }
        }
    }

    /**
     * Turns a field on and gives it the normal input background; a null field throws.
     */
    protected fun enableField(field: EditText?) {
        field!!.isEnabled = true
        if (field.isEnabled) {
            field.setBackgroundResource(R.drawable.dr_edit_input)
        } else {
            field.setBackgroundResource(R.drawable.dr_edit_input_error)
        }
    }

    /**
     * Looks up the three answer fields in the loaded view and disables them, so no answer can be
     * typed before its question is chosen.
     */
    protected fun bindAnswerFields(container: View) {
        answerOne = container.findViewById<View>(R.id.security_question_answer_one) as EditText
        answerTwo = container.findViewById<View>(R.id.security_question_answer_two) as EditText
        answerThree = container.findViewById<View>(R.id.security_question_answer_three) as EditText
        answerFields = arrayOf(answerOne, answerTwo, answerThree)
        answerFields!!.forEach { field ->
            field?.isEnabled = false
        }
    }

    /**
     * Must run after populateQuestions, because setupSpinnerListeners builds each adapter from
     * questionTexts as it then stands.
     */
    protected fun bindSpinners(container: View) {
        questionOne = container.findViewById(R.id.reactivation_spinner_question_one)
        questionTwo = container.findViewById(R.id.reactivation_spinner_question_two)
        questionThree = container.findViewById(R.id.reactivation_spinner_question_three)
        spinners = arrayOf(questionOne, questionTwo, questionThree)
        setupSpinnerListeners()
    }

    /**
     * With questionIds [11, 12, 13] and spinner two on position 1, the second entry pairs id 12
     * with answerTwo's text; if answerFields is null the list comes back empty.
     */
    protected fun buildAnswers(): List<ArReactivationQuestionAnswerData> {
        val questionAnswerDataList = mutableListOf<ArReactivationQuestionAnswerData>()
        // Each answer is paired with the id of the question chosen in its own spinner (answer one
        // with spinner one, and so on). validateInputs only runs this after all three spinners
        // have a real choice.
        answerFields?.forEachIndexed { index, reactivationAnswer ->
            questionAnswerDataList.add(ArReactivationQuestionAnswerData(
                    questionIds[spinners!![index]!!.selectedItemPosition],
                    reactivationAnswer!!.text.toString()
            ))
        }
        return questionAnswerDataList
    }

    /**
     * Saves the chosen questions for a signed-in user, sending the trustee id from AppState, the
     * email kept by ReactivationFormStepOneFragment and the answers.
     */
    protected fun submitUserData() {
        viewModel!!.let { viewModel ->
            viewModel.getReactivationUserDataSaveRequest(AppState.INSTANCE.trusteeId, ArReactivationUserDataSaveRequest(
                    AppState.INSTANCE.trusteeId,
                    ReactivationFormStepOneFragment.email,
                    buildAnswers()
            ))

            // The observer uses the activity as owner and is added only when none is active, so
            // repeated taps reuse one observer instead of stacking several that would each show
            // the dialog.
            if (!viewModel.getUserDataSaveRequest().hasActiveObservers()) {
                viewModel.getUserDataSaveRequest().observe(activity, Observer { response ->
                    val (status, _, error) = response
                    when (status) {
                        ResponseStatus.SUCCESS -> {
                            hideProgress()
                            // Marks firstTimeLoginKey false once questions are saved;
                            // reactivateWithoutToken sets it true instead.
                            val editor = halApplication.getSharedPreferences(HalApplication.preferencesName, 0).edit()
                            editor.putBoolean(ReactivationQuestionsFeatureFragment.firstTimeLoginKey, false)
                            editor.apply()
                            activity.showAlertDialog(activity, activity.getString(R.string.common_label_success),
                                    activity.getString(R.string.reactivation_form_success_security_questions_setup),
                                    activity.getString(R.string.common_button_ok),
                                    DialogInterface.OnClickListener { _, _ -> activity.navigator.handleBackPress() },
                                    null, null, null)
                        }
                        ResponseStatus.LOADING -> showProgress()
                        // EMPTY is handled the same way as ERROR.
                        ResponseStatus.EMPTY, ResponseStatus.ERROR -> {
                            errorHandler?.handleErrorWithDisplay(error, false)
                            hideProgress()
                        }
                    }
                })
            }
        }
    }


    /**
     * The placeholder, the list's last item, is left out of the count so it never appears in the
     * dropdown, yet it is still the starting selection. With three questions the list holds four
     * strings, count is 3 and position 3 is the placeholder.
     */
    protected open fun setUpSpinnerAdapter(updateSpinner: Spinner?) {
        val adapter = object : ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, questionTexts) {

            // The placeholder is the last item and is shown only as a hint
            override fun getCount(): Int {
                return super.getCount() - 1
            }

            @RequiresApi(api = android.os.Build.VERSION_CODES.N)
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                var v: View
                val defaultText: TextView
                // Rows chosen in any spinner, this one included, come back as a gone, zero-height
                // TextView so they vanish from the list; other rows are inflated with a null
                // convertView so a hidden row is never reused for a visible one.
                v = if (selectedIds.stream().filter { it == position }.findFirst().orElse(null) != null) {
                    defaultText = TextView(context)
                    defaultText.visibility = View.GONE
                    defaultText.height = 0
                    defaultText
                } else {
                    super.getDropDownView(position, null, parent)
                }
                return v
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view: View = super.getView(position, convertView, parent)
                val text = view.findViewById<View>(android.R.id.text1) as TextView
                // position equals count only for the placeholder, since count stops one short of
                // the list; it is drawn as hint text so it reads as a prompt, not an answer.
                if (position == count) {
                    text.text = ""
                    text.hint = getItem(count)
                    text.setHintTextColor(activity.resources.getColor(R.color.colorTextThemed))
                    text.setPadding(40, 0, 0, 0)
                }
                return view
            }

            @RequiresApi(android.os.Build.VERSION_CODES.N)
            override fun isEnabled(position: Int): Boolean {
                // The same test as getDropDownView, so taken rows cannot be clicked either and two
                // spinners never hold the same question.
                return selectedIds.stream().filter { it == position }.findFirst().orElse(null) == null
            }
        }
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        updateSpinner?.adapter = adapter
        // Starts on the placeholder; this selection reaches onItemSelected, which ignores it
        // because it is the last position.
        updateSpinner?.setSelection(adapter.count)
    }

    /**
     * Rebuilds the id and text lists from the server's questions in one order, so each position
     * maps to one question.
     */
    protected fun populateQuestions(questionData: List<ReactivationSecurityQuestions>) {
        // A later delivery (a new view, or the reload after a rotation) replaces the list and the
        // choices made in it instead of adding to them.
        questionIds.clear()
        questionTexts.clear()
        selectedIds.clear()
        questionData.forEach { (id, question) ->
            questionIds.add(id)
            questionTexts.add(question)
        }
        // Appended after the questions so it sits at the last position, which the adapters and the
        // listener treat as no choice.
        questionTexts.add(getString(R.string.reactivation_security_question_placeholder))
    }

    /**
     * Creates the ViewModel once per fragment instance, asks it to load questions on every call
     * and registers at most one observer.
     */
    protected fun initViewModel(container: View) {
        if (viewModel == null) {
            viewModel = ViewModelProvider(this).get(ReactivationViewModel::class.java)
        }
        viewModel?.let { viewModel ->
            viewModel.getReactivationQuestions()
            if (!viewModel.getSecurityQuestions().hasActiveObservers()) {
                // Observing with the view as owner ends this callback with the view it binds to, so
                // a recreated view registers its own.
                viewModel.getSecurityQuestions().observe(viewLifecycleOwner, Observer { response ->
                    val (status, questions, error) = response
                    when (status) {
                        // Lists are filled first, then answer fields are bound before spinners, so
                        // the fields exist when a spinner listener enables them; a null question
                        // list here throws.
                        ResponseStatus.SUCCESS -> {
                            hideProgress()
                            populateQuestions(questions!!)
                            bindAnswerFields(container)
                            bindSpinners(container)
                        }
                        ResponseStatus.LOADING -> showProgress()
                        ResponseStatus.EMPTY, ResponseStatus.ERROR -> {
                            hideProgress()
                            // Load failures go to handleError, while request failures use
                            // handleErrorWithDisplay.
                            errorHandler!!.handleError(error)
                        }
                    }
                })
            }
        }
    }

    /**
     * Reactivates with no token serial, the path taken when provisioning is not completed, using
     * the trustee id kept by step one.
     */
    protected fun reactivateWithoutToken() {
        viewModel!!.let { viewModel ->
            val trusteeId = ReactivationFormStepOneFragment.trusteeId
            viewModel.getTrusteeReactivationProcess(trusteeId, ArReactivationReactivateRequest(
                    trusteeId,
                    null,
                    buildAnswers()
            ))
            if (!viewModel.getTrusteeReactivationProcess().hasActiveObservers()) {
                viewModel.getTrusteeReactivationProcess().observe(activity, Observer { response ->
                    val (status, _, error) = response
                    when (status) {
                        ResponseStatus.SUCCESS -> {
                            hideProgress()
                            val editor = halApplication.getSharedPreferences(HalApplication.preferencesName, 0).edit()
                            // Sets firstTimeLoginKey true after reactivation, the opposite of
                            // submitUserData.
                            editor.putBoolean(ReactivationQuestionsFeatureFragment.firstTimeLoginKey, true)
                            editor.apply()
                            activity.showAlertDialog(activity, activity.getString(R.string.common_label_success),
                                    activity.getString(R.string.reactivation_modal_successful_reactivation),
                                    activity.getString(R.string.common_button_ok),
                                    DialogInterface.OnClickListener { _, _ -> activity.navigator.handleBackPress() },
                                    null, null, null)
                        }
                        ResponseStatus.LOADING -> showProgress()
                        ResponseStatus.EMPTY, ResponseStatus.ERROR -> {
                            hideProgress()
                            errorHandler!!.handleErrorWithDisplay(error, false)
                        }
                    }
                })
            }
        }
    }

    /**
     * Sends the serial number of the entry at 0 of tokenMap, cast to AuthToken.TokenInfo; an entry
     * of any other type throws ClassCastException.
     */
    protected fun reactivateWithToken() {
        viewModel!!.let { viewModel ->
            val trusteeId = ReactivationFormStepOneFragment.trusteeId
            viewModel.getUnblockPinProcess(trusteeId, ArReactivationReactivateRequest(
                    trusteeId,
                    (activity.app.authToken.tokenMap[0] as AuthToken.TokenInfo).serialNumber,
                    buildAnswers()
            ))
            if (!viewModel.getUnblockPinProcess().hasActiveObservers()) {
                viewModel.getUnblockPinProcess().observe(activity, Observer { response ->
                    val (status, _, error) = response
                    when (status) {
                        ResponseStatus.SUCCESS -> {
                            hideProgress()
                            // Unlike the other two paths, success here leaves the
                            // firstTimeLoginKey preference untouched.
                            activity.showAlertDialog(activity, activity.getString(R.string.common_label_success),
                                    activity.getString(R.string.reactivation_form_success_unblock_token_process),
                                    activity.getString(R.string.common_button_ok),
                                    DialogInterface.OnClickListener { _, _ -> activity.navigator.handleBackPress() },
                                    null, null, null)
                        }
                        ResponseStatus.LOADING -> showProgress()
                        ResponseStatus.EMPTY, ResponseStatus.ERROR -> {
                            hideProgress()
                            errorHandler!!.handleErrorWithDisplay(error, false)
                        }
                    }
                })
            }
        }
    }
}
