/*
 * Collects an OpenPay authorization code typed by the user, validates it and hands it to the
 * activity for processing. onViewCreated binds the input and submit button, lets the keyboard's Go
 * action trigger the same submit click, and pre-fills the field from jsonData when an authCode is
 * supplied. Validation is two-staged: a digits check first, then an exact six-digit check. Back
 * press returns explicitly to the OpenPay main screen.
 */
package com.dratarel.mobile.hybrid.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.dratarel.mobile.hybrid.R
import com.dratarel.mobile.hybrid.utils.FormValidator
import com.dratarel.mobile.hybrid.utils.OnSafeClickListener

class OpenPayManualInputFormFragment : BaseNativeFragment() {

    private var authCodeInput: EditText? = null

    fun getAuthCodeInput(): EditText? = authCodeInput
    fun setAuthCodeInput(editText: EditText?) {
        this.authCodeInput = editText
    }

    override fun pageName(): String = "open_pay_manual_input_form"

    /**
     * Back press opens the OpenPay main screen and reports true.
     */
    override fun useBackPressed(): Boolean {
        activity?.navigator?.openScreen(OpenPayMainFragment::class.java)
        return true
    }

    override fun useFragmentLayoutId(): Int = R.layout.fragment_open_pay_manual_input

    override fun useTitleId(): Int = R.string.openpay_manual_input_form_title

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws ClassCastException if this id does not resolve to an EditText.
        authCodeInput = view.findViewById<View>(R.id.open_pay_manual_input_form_auth_code) as EditText
        val submitBtn = view.findViewById<Button>(R.id.open_pay_manual_input_form_button)

        authCodeInput?.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener handleImeAction(submitBtn, v, actionId, event)
        }

        submitBtn.setOnClickListener(object : OnSafeClickListener() {
            override fun onSafeClick(v: View) {
                if (validateForm()) {
                    // The code is processed only after both validation stages pass, with false as
                    // the second argument.
                    activity.processOpenPayQr(getAuthCodeInput()?.text.toString(), false)
                }
            }
        })

        val authCode = jsonData.getString("authCode")
        // TextUtils.isEmpty covers both null and "", so the field is left untouched unless a real
        // code was passed in.
        if (!TextUtils.isEmpty(authCode)) {
            authCodeInput?.setText(authCode)
        }
    }

    private fun handleImeAction(
        submitBtn: Button,
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {

        if (actionId == EditorInfo.IME_ACTION_GO) {
            submitBtn.performClick()
        }
        // Returns false even after triggering submit, so the editor action is never reported as
        // consumed.
        return false
    }

    private fun validateForm(): Boolean {
        val numbersValidator = FormValidator(halApplication)
            .addField(authCodeInput, "[0-9]{1,}", getString(R.string.common_modal_label_error_mandatory_field))

        val codeLengthValidator = FormValidator(halApplication)
            .addField(authCodeInput, "^[0-9]{6}$", getString(R.string.common_label_error_validation_min_length))


        // The length check runs only when the digits check passes, so an empty field fails the
        // mandatory rule, while "12345" passes it and then fails ^[0-9]{6}$.
        return if(!numbersValidator.validate()) {
            false
        } else codeLengthValidator.validate()
    }

}
