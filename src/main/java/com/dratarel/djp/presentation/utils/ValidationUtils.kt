/*
 * Checks one input element against the rules for its input type and records the outcome on the
 * element itself. validateInputElement dispatches by type and chains the checks with &&, so the
 * mandatory check runs first and only the first failing check writes its message. A failing check
 * sets isError and errorText unless suppressErrors is true, and a passing result from
 * validateInputElement clears both.
 */
package com.dratarel.djp.presentation.utils

import android.content.Context
import com.dratarel.djp.domain.model.enums.InputType
import com.dratarel.djp.domain.model.responses.InputElement
import com.dratarel.djp.presentation.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern
import util.config.AppConfig

object ValidationUtils {

    /**
     * Fails only for a mandatory element whose value is null, empty or whitespace-only;
     * validateInputElement runs it first for every type except CHECKBOX and MULTI_VALUE_CHECKBOX.
     */
    private fun allowsNull(context: Context, element: InputElement, suppressErrors: Boolean = false): Boolean {
        if (!element.allowNull && (element.value == null || element.value!!.isBlank())) {
            if (!suppressErrors) {
                element.isError = true
                element.errorText = context.resources.getString(R.string.djp_validation_message_mandatory_field)
            }
            return false
        }
        return true
    }

    /**
     * Uses the configured date pattern for messages, so AppConfig.config must be set before any
     * relative date check fails, or the !! throws. Locale.US keeps the output independent of the
     * device locale.
     */
    private fun getFormattedValidationDate(calendar: Calendar) : String {
        val dateFormat = AppConfig.config!!.input.dateFormat
        return SimpleDateFormat(dateFormat, Locale.US).format(calendar.time)
    }

    /**
     * Passes for null with allowNull, for exactly "true", or for exactly "false" with allowNull;
     * toBooleanStrictOrNull accepts no other spelling, so "TRUE", "1" or an empty string fail. A
     * mandatory checkbox therefore has to hold "true".
     */
    private fun validateCheckbox(context: Context, element: InputElement, suppressErrors: Boolean = false): Boolean {
        if (element.value == null && element.allowNull) {
            return true
        }

        if (element.value != null && element.value!!.toBooleanStrictOrNull() == true){
            return true
        }

        if (element.value != null && element.value!!.toBooleanStrictOrNull() == false && element.allowNull) {
            return true
        }

        if (!suppressErrors) {
            element.isError = true
            element.errorText = context.resources.getString(R.string.djp_validation_message_mandatory_field)
        }
        return false
    }

    private fun validateDate(context: Context, element: InputElement, suppressErrors: Boolean = false): Boolean {
        // A blank value only reaches here when allowNull is set, because validateInputElement runs
        // allowsNull first.
        if (element.value.isNullOrBlank()) {
            return element.allowNull
        }

        // The value must be in yyyy-MM-dd form; an unparsable string makes parse throw
        // ParseException rather than return false. The parsed date is midnight of that day.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val selected = format.parse(element.value!!)

        val inputDateCal = Calendar.getInstance()
        inputDateCal.time = selected!!

        // Here minValue and maxValue are day offsets from now. minDateCal is now plus earliest-1
        // days, including the current time of day, so with earliest 2 the cutoff is tomorrow at
        // the current time: tomorrow at midnight fails and the day after passes, which makes
        // today+earliest the first accepted day.
        if (element.relativeMinMaxDate) {
            element.minValue?.let {earliest ->
                val minDateCal = Calendar.getInstance()
                minDateCal.add(Calendar.DAY_OF_MONTH, earliest.toInt() - 1)
                if (minDateCal.after(inputDateCal)) {
                    if (!suppressErrors) {
                        element.isError = true
                        // The message shows the cutoff date, which is the day before the first
                        // accepted day.
                        element.errorText =
                            context.resources.getString(R.string.djp_validation_message_date_before, getFormattedValidationDate(minDateCal))
                    }
                    return false
                }
            }

            element.maxValue?.let {latest ->
                val maxDateCal = Calendar.getInstance()
                // maxDateCal is now plus latest days, and midnight of that day is still before it
                // and passes. So with latest 30 the last accepted day is today+30, and today+31
                // fails.
                maxDateCal.add(Calendar.DAY_OF_MONTH, latest.toInt())
                if (maxDateCal.before(inputDateCal)) {
                    if (!suppressErrors) {
                        element.isError = true
                        element.errorText =
                                context.resources.getString(R.string.djp_validation_message_date_after, getFormattedValidationDate(maxDateCal))
                    }
                    return false
                }
            }
            return true
        } else {
            // Absolute bounds are yyyy-MM-dd dates compared with strict after/before, so both
            // bound days are accepted. Their messages show the bound in yyyy-MM-dd, not in the
            // configured format used by the relative branch.
            val maxMinDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            element.minValue?.let {
                val earliestDate = maxMinDateFormat.parse(it)
                if (earliestDate!!.after(selected)){
                    if (!suppressErrors) {
                        element.isError = true
                        element.errorText = context.resources.getString(R.string.djp_validation_message_date_before, format.format(maxMinDateFormat.parse(it)!!))
                    }
                    return false
                }
            }

            element.maxValue?.let {
                val latestDate = maxMinDateFormat.parse(it)
                if (latestDate!!.before(selected)){
                    if (!suppressErrors) {
                        element.isError = true
                        element.errorText = context.resources.getString(R.string.djp_validation_message_date_after, format.format(maxMinDateFormat.parse(it)!!))
                    }
                    return false
                }
            }
            return true
        }
    }

    fun validateInputElement(context: Context, inputElement: InputElement, decimalSeparator: String, suppressErrors: Boolean = false): Boolean {
        val validationResult: Boolean
        // Types with no branch here get only the mandatory check; CHECKBOX and
        // MULTI_VALUE_CHECKBOX handle allowNull inside their own validators.
        when (inputElement.inputType) {
            InputType.CHECKBOX -> {
                validationResult = validateCheckbox(context, inputElement, suppressErrors)
            }
            InputType.NUMBER, InputType.DECIMAL_NUMBER -> {
                validationResult = allowsNull(context, inputElement, suppressErrors) && validateNumberInput(context, inputElement, decimalSeparator, suppressErrors)
            }
            InputType.DROPDOWN, InputType.RADIO_BUTTON -> {
                validationResult = allowsNull(context, inputElement, suppressErrors) && validateSelectValues(context, inputElement, suppressErrors)
            }
            InputType.TEXT, InputType.TEXT_AREA -> {
                // Order matters: a missing value reports the mandatory message first, then length,
                // then format, and later checks are skipped once one fails.
                validationResult = allowsNull(context, inputElement, suppressErrors) &&  validateTextInput(context, inputElement, suppressErrors) && validateRegex(context, inputElement, suppressErrors)
            }
            InputType.DATE -> {
                validationResult = allowsNull(context, inputElement, suppressErrors) && validateDate(context, inputElement, suppressErrors)
            }
            InputType.MULTI_VALUE_CHECKBOX -> {
                validationResult = validateMultiValue(context, inputElement, suppressErrors)
            }
            else -> { validationResult = allowsNull(context, inputElement, suppressErrors) }
        }

        // Clearing happens even when suppressErrors is true, so a silent check can still remove an
        // earlier error shown on the element.
        if (validationResult) {
            inputElement.isError = false
            inputElement.errorText = null
        }

        return validationResult
    }

    /**
     * Checks the values list instead of value. Both count bounds are inclusive, e.g. maxNoSelected
     * 3 accepts 3 values and rejects 4; an empty non-null list with allowNull still has to meet
     * minNoSelected.
     */
    private fun validateMultiValue(context: Context, element: InputElement, suppressErrors: Boolean = false): Boolean {
        if (!element.allowNull && (element.values.isNullOrEmpty())) {
            if (!suppressErrors) {
                element.isError = true
                element.errorText = context.resources.getString(R.string.djp_validation_message_mandatory_field)
            }
            return false
        }
        // values is non-empty here unless allowNull; with allowNull, null values mean no selection
        // and pass.
        if (element.values == null) {
            return true
        }
        if (element.maxNoSelected != null && element.values!!.size > element.maxNoSelected!!) {
            if (!suppressErrors) {
                element.isError = true
                element.errorText = context.resources.getString(R.string.djp_validation_message_max_selected_options_multi_value_field, element.maxNoSelected!!)
            }
            return false
        }
        if (element.minNoSelected != null && element.values!!.size < element.minNoSelected!!) {
            if (!suppressErrors) {
                element.isError = true
                element.errorText = context.resources.getString(R.string.djp_validation_message_min_selected_options_multi_value_field, element.minNoSelected!!)
            }
            return false
        }
        return true
    }

    /**
     * Compares as Float after the separator swap, with inclusive bounds, e.g. minValue "0" rejects
     * "-0,5" once it becomes -0.5. Any other unparsable text, such as "1.2.3", makes toFloat throw
     * NumberFormatException. The messages quote minValue or maxValue as stored.
     */
    private fun validateNumberInput(context: Context, element: InputElement, decimalSeparator: String, suppressErrors: Boolean = false): Boolean {
        if (element.value.isNullOrBlank()) {
            return element.allowNull
        }

        // Separator becomes "." so toFloat can parse, e.g. "2,5" becomes "2.5". A lone "-" from
        // partial entry, or a lone separator with or without it, fails without setting an error text.
        val value = element.value!!.replace(decimalSeparator, ".")

        if (value == "-" || value == "." || value == "-.") {
            return false
        }
        if (element.minValue != null && value.toFloat() < element.minValue!!.toFloat()) {
            if (!suppressErrors) {
                element.isError = true
                element.errorText = context.resources.getString(R.string.djp_validation_message_value_too_small, element.minValue)
            }
            return false
        }
        if (element.maxValue != null && value.toFloat() > element.maxValue!!.toFloat()) {
            if (!suppressErrors) {
                element.isError = true
                element.errorText = context.resources.getString(R.string.djp_validation_message_value_too_large, element.maxValue)
            }
            return false
        }
        return true
    }

    /**
     * matches() requires the whole value to fit the pattern, so "[0-9]{4}" rejects "12345". The
     * pattern is compiled on each call, an invalid one throws PatternSyntaxException, and an empty
     * string is still tested against it.
     */
    private fun validateRegex(context: Context, element: InputElement, suppressErrors: Boolean = false): Boolean {
        if (!element.regex.isNullOrBlank()) {
            val pattern = Pattern.compile(element.regex!!)
            if (element.value == null) {
                return element.allowNull
            }
            val matcher = pattern.matcher(element.value.toString())
            if (!matcher.matches()) {
                if (!suppressErrors) {
                    element.isError = true
                    element.errorText = context.resources.getString(R.string.djp_validation_message_wrong_format)
                }
                return false
            }
        }
        return true
    }

    /**
     * Passes when value equals the id of one of inputValues. With no inputValues defined any value
     * is accepted, and a blank value passes directly when allowNull is set.
     */
    private fun validateSelectValues(context: Context, element: InputElement, suppressErrors: Boolean = false): Boolean {
        if ((element.value.isNullOrBlank()) && element.allowNull) {
            return true
        }
        if (!element.inputValues.isNullOrEmpty() && element.inputValues!!.none {
                element.value == it.id
            }) {
                if (!suppressErrors) {
                    element.isError = true
                    element.errorText = context.resources.getString(R.string.djp_validation_message_selected_value_not_defined)
                }
                return false
        }
        return true
    }

    /**
     * minValue and maxValue are lengths here, compared inclusively against String.length, which
     * counts UTF-16 units; e.g. maxValue "10" rejects an 11-character value. These checks reuse
     * the same too-small and too-large messages as numbers.
     */
    private fun validateTextInput(context: Context, element: InputElement, suppressErrors: Boolean = false): Boolean {
        if (element.value == null) {
            return element.allowNull
        }

        val length = element.value!!.length

        if (element.minValue != null && length < element.minValue!!.toInt()) {
            if (!suppressErrors) {
                element.isError = true
                element.errorText = context.resources.getString(R.string.djp_validation_message_value_too_small, element.minValue)
            }
            return false
        }

        if (element.maxValue != null && length > element.maxValue!!.toInt()) {
            if (!suppressErrors) {
                element.isError = true
                element.errorText = context.resources.getString(R.string.djp_validation_message_value_too_large, element.maxValue)
            }
            return false
        }
        return true
    }

}
