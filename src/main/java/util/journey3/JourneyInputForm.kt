/*
 * Renders one Compose form for a journey's input elements and writes each edit straight into the
 * mutable InputElement objects. Each element gets a widget chosen by its input type: integer or
 * decimal text with an optional slider, a dropdown, a multi-value checkbox, a checkbox, a date
 * picker, a radio group, or plain text or a text area. Most change handlers clear the element's
 * error, store the new value, set a shared refresh flag so JourneyRecordEntry recomposes, and
 * validate that element. Most then call scheduleDebouncedValidation, which checks every element
 * without showing errors. When validation is enabled and all elements pass, it posts a 500 ms
 * delayed send of the form as JSON through validationFunction; otherwise it calls resetValidation.
 * AppConfig.config must be loaded before composition, because many paths assert it non-null.
 */
package util.journey3

import android.app.DatePickerDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import com.dratarel.design.ui.checkboxes.CheckboxElement
import com.dratarel.design.ui.checkboxes.MultiValueCheckboxElement
import com.dratarel.design.ui.dropdowns.DropdownItem
import com.dratarel.design.ui.dropdowns.InputDropdownMenu
import com.dratarel.design.ui.inputs.SliderResolver
import com.dratarel.design.ui.inputs.TextInputResolver
import com.dratarel.design.ui.radio_buttons.RadioButtonGroup
import com.dratarel.design.ui.text.SupportingErrorText
import com.dratarel.design.ui.theme.Dimensions
import com.dratarel.design.ui.theme.label
import com.dratarel.design.ui.theme.supporting
import com.dratarel.djp.domain.model.enums.InputType
import com.dratarel.djp.domain.model.parameters.JourneyValidationParameters
import com.dratarel.djp.domain.model.responses.InputElement
import com.dratarel.djp.domain.model.responses.JourneyInformation
import com.dratarel.djp.domain.model.responses.UiDesign
import com.dratarel.djp.presentation.R
import com.dratarel.djp.presentation.utils.ResponseBodyUtils
import com.dratarel.djp.presentation.utils.ValidationUtils
import com.dratarel.djp.presentation.utils.number.DecimalInputVisualTransformation
import com.dratarel.djp.presentation.utils.number.IntegerVisualTransformation
import com.dratarel.djp.presentation.utils.number.charAt
import util.config.AppConfig
import util.date.DateFormatter
import util.journey.JourneyState
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.time.ZoneId
import java.util.Calendar
import java.util.Locale

/**
 * The flag is only ever set to true, on the first focus gain. After that, any focus state without
 * focus requests a refresh and validates with errors shown. So a field the user never entered
 * shows no error, and every later blur revalidates it.
 */
private fun onNumberFocusChanged(context: Context, input: InputElement, hasInputBeenFocused: androidx.compose.runtime.MutableState<Boolean>, refreshState: androidx.compose.runtime.MutableState<Boolean>, focusState: androidx.compose.ui.focus.FocusState, text: String) {
    if (focusState.isFocused) writeNumberFocusFlag(hasInputBeenFocused, isFocused = true)
    if (readNumberFocusFlag(hasInputBeenFocused) && !focusState.hasFocus) {
        writeRefreshFlag(refreshState, true)
        validateElement(context, input, false)
    }
}

/**
 * These four read/write focus-flag helper pairs (number, decimal, dropdown, text) have identical
 * bodies. Each reads or writes the remembered MutableState that belongs to one field.
 */
private fun readDecimalFocusFlag(state: androidx.compose.runtime.MutableState<Boolean>) = state.value

private fun writeDecimalFocusFlag(state: androidx.compose.runtime.MutableState<Boolean>, isFocused: Boolean) {
    state.value = isFocused
}

/**
 * Follows the same rule as the integer focus handler: validation with errors shown runs only on a
 * blur that comes after the field has been focused at least once.
 */
private fun onDecimalFocusChanged(context: Context, input: InputElement, hasInputBeenFocused: androidx.compose.runtime.MutableState<Boolean>, refreshState: androidx.compose.runtime.MutableState<Boolean>, focusState: androidx.compose.ui.focus.FocusState, text: String) {
    if (focusState.isFocused) writeDecimalFocusFlag(hasInputBeenFocused, isFocused = true)
    if (readDecimalFocusFlag(hasInputBeenFocused) && !focusState.hasFocus) {
        writeRefreshFlag(refreshState, true)
        validateElement(context, input, false)
    }
}

/**
 * Any early return leaves input.value unchanged and requests no refresh. The text field is bound
 * to the stored text, so it keeps showing the previous text and the keystroke is rejected. The
 * order is: format check, debounced form check, empty case, character checks, then slider bounds
 * and storage.
 */
private fun onDecimalInputChanged(context: Context, handler: Handler, runnable: androidx.compose.runtime.MutableState<Runnable>, journeyInformation: JourneyInformation, validationFunction: (JourneyValidationParameters) -> Unit, resetValidation: () -> Unit, input: InputElement, inputValue: String, sliderPosition: FloatArray, refreshState: androidx.compose.runtime.MutableState<Boolean>, symbols: DecimalFormatSymbols, it: String) {
    // Rejects stray characters and numbers that cannot be parsed. Partial entries such as "-" and
    // "-," pass through to the checks below.
    if (isInvalidDecimalInput(it)) return
    scheduleDebouncedValidation(context, handler, runnable, journeyInformation, validationFunction, resetValidation)
    // Emptying the field stores "" and clears the error before revalidating. The slider position
    // is not touched in this case.
    if (it == "") {
        input.errorText = null
        input.isError = false
        input.value = ""
        writeRefreshFlag(refreshState, true)
        validateElement(context, input, false)
        return
    }
    // Accepts only digits, the locale symbols' decimal separator (taken from the configured
    // separator by the caller) and '-'.
    if (it.any { char -> !Character.isDigit(char) && char != symbols.decimalSeparator && char != '-' }) return
    // Allows at most two fraction digits. With ',' as separator, "12,345" leaves "345" (three
    // digits) and is rejected, while "12,34" passes. Text with no separator gives "" through the
    // default and passes. The configured separator must be exactly one character, or single()
    // throws.
    if (it.substringAfterLast(AppConfig.config!!.input.decimalSeparator.single(), "").length > 2) return
    // The check is against the previous value, not the new one. It ignores edits made while the
    // text is "-" on a slider whose minimum is not negative.
    if (inputValue == "-" && input.uiDesign == UiDesign.SLIDER && input.minValue != null && input.minValue!!.toFloat() >= 0f) return

    // Swaps the separator to '.' so toFloatOrNull can parse it, e.g. "3,5" becomes 3.5f. Only the
    // upper bound is checked here: with maxValue "10", typing "12" returns before anything is
    // stored.
    val newSliderPosition = if (input.uiDesign == UiDesign.SLIDER) {
        if (it != "-" && it != "-,") {
            val candidate = it.replace(AppConfig.config!!.input.decimalSeparator, ".").toFloatOrNull() ?: return
            if (input.maxValue!!.toFloat() < candidate) return
            candidate
        } else if (input.minValue!!.toFloat() <= 0) {
            input.minValue!!.toFloat()
        } else return
    } else {
        // Non-slider fields still compute a position: the parsed number, or 0f for the bare minus
        // forms. Unparsable text returns early.
        if (it != "-" && it != "-,") it.replace(AppConfig.config!!.input.decimalSeparator, ".").toFloatOrNull() ?: return else 0.toFloat()
    }
    // sliderPosition is rebuilt from elem.value on every composition, so input.value is the state
    // that persists. The array write only affects the current pass.
    sliderPosition[0] = newSliderPosition
    input.errorText = null
    input.isError = false
    input.value = it
    writeRefreshFlag(refreshState, true)
    validateElement(context, input, false)
}

/**
 * Formats the slider float with pattern "#" and CEILING rounding, so 12.3f becomes "13" and -2.7f
 * becomes "-2". While dragging, the decimal field therefore shows whole numbers. No element
 * validation runs here; the form check is left to the slider's validation callback.
 */
private fun onDecimalSliderChanged(input: InputElement, sliderPosition: FloatArray, refreshState: androidx.compose.runtime.MutableState<Boolean>, it: Float) {
    input.errorText = null
    input.isError = false
    val decimalFormat = DecimalFormat("#")
    decimalFormat.roundingMode = RoundingMode.CEILING
    input.value = decimalFormat.format(it).toLong().toString()
    writeRefreshFlag(refreshState, true)
    sliderPosition[0] = it
}

/**
 * Passed as the decimal slider's validation callback. It only schedules the form-wide check and
 * does not validate the single element.
 */
private fun onDecimalSliderFinished(context: Context, handler: Handler, runnable: androidx.compose.runtime.MutableState<Runnable>, journeyInformation: JourneyInformation, validationFunction: (JourneyValidationParameters) -> Unit, resetValidation: () -> Unit) {
    scheduleDebouncedValidation(context, handler, runnable, journeyInformation, validationFunction, resetValidation)
}

private fun readDropdownFocusFlag(state: androidx.compose.runtime.MutableState<Boolean>) = state.value

private fun writeDropdownFocusFlag(state: androidx.compose.runtime.MutableState<Boolean>, isFocused: Boolean) {
    state.value = isFocused
}

/**
 * Uses the same focus-then-blur rule as the other focus handlers, applied to the dropdown's own
 * remembered flag.
 */
private fun onDropdownFocusChanged(context: Context, input: InputElement, hasInputBeenFocused: androidx.compose.runtime.MutableState<Boolean>, refreshState: androidx.compose.runtime.MutableState<Boolean>, focusState: androidx.compose.ui.focus.FocusState, text: String) {
    if (focusState.isFocused) writeDropdownFocusFlag(hasInputBeenFocused, isFocused = true)
    if (readDropdownFocusFlag(hasInputBeenFocused) && !focusState.hasFocus) {
        writeRefreshFlag(refreshState, true)
        validateElement(context, input, false)
    }
}

/**
 * Stores the clicked item's string form. The displayed text is found by comparing elem.value with
 * each inputValues id, and is empty when none matches.
 */
private fun onDropdownValueChanged(input: InputElement, context: Context, handler: Handler, runnable: androidx.compose.runtime.MutableState<Runnable>, journeyInformation: JourneyInformation, validationFunction: (JourneyValidationParameters) -> Unit, resetValidation: () -> Unit, refreshState: androidx.compose.runtime.MutableState<Boolean>, it: Any) {
    input.errorText = null
    input.isError = false
    input.value = it.toString()
    writeRefreshFlag(refreshState, true)
    validateElement(context, input, false)
    scheduleDebouncedValidation(context, handler, runnable, journeyInformation, validationFunction, resetValidation)
}

/**
 * Keeps input.values free of duplicates: a value is added only when absent and removed only when
 * present. A repeated callback with the same selection therefore leaves one copy. input.value is
 * not touched, because the selection lives in values, which the composable sets to an empty list
 * before rendering.
 */
private fun onMultiValueToggled(input: InputElement, context: Context, handler: Handler, runnable: androidx.compose.runtime.MutableState<Runnable>, journeyInformation: JourneyInformation, validationFunction: (JourneyValidationParameters) -> Unit, resetValidation: () -> Unit, refreshState: androidx.compose.runtime.MutableState<Boolean>, selected: Boolean, value: String) {
    if (selected && !input.values!!.contains(value)) {
        input.values!!.add(value)
    } else if (!selected && input.values!!.contains(value)) {
        input.values!!.remove(value)
    }
    input.errorText = null
    input.isError = false
    writeRefreshFlag(refreshState, true)
    validateElement(context, input, false)
    scheduleDebouncedValidation(context, handler, runnable, journeyInformation, validationFunction, resetValidation)
}

/**
 * Flips the one-element array that was seeded from elem.value.toBoolean(), then stores the result
 * as "true" or "false". For example, a null or "yes" value reads as false and becomes "true". The
 * array lets the lambda write state that was captured during composition.
 */
private fun onCheckboxToggled(inputValue: BooleanArray, input: InputElement, context: Context, handler: Handler, runnable: androidx.compose.runtime.MutableState<Runnable>, journeyInformation: JourneyInformation, validationFunction: (JourneyValidationParameters) -> Unit, resetValidation: () -> Unit, refreshState: androidx.compose.runtime.MutableState<Boolean>, newValue: Boolean) {
    inputValue[0] = !inputValue[0]
    input.value = inputValue[0].toString()
    input.errorText = null
    input.isError = false
    writeRefreshFlag(refreshState, true)
    validateElement(context, input, false)
    scheduleDebouncedValidation(context, handler, runnable, journeyInformation, validationFunction, resetValidation)
}

/**
 * Reads the pressed state collected from the date field's interaction source. The composable uses
 * it as a LaunchedEffect key, so the effect restarts on every press and release.
 */
private fun readPressedFlag(state: androidx.compose.runtime.State<Boolean>) = state.value

/**
 * Typed text is not stored, so the date value changes only through the picker. This handler clears
 * the error, requests a refresh and revalidates the existing elem.value.
 */
private fun onDateTextChanged(input: InputElement, context: Context, refreshState: androidx.compose.runtime.MutableState<Boolean>, newVal: String) {
    input.errorText = null
    input.isError = false
    writeRefreshFlag(refreshState, true)
    validateElement(context, input, false)
}

/**
 * Stores the chosen option id and schedules only the debounced form-wide check. The element itself
 * is not revalidated here.
 */
private fun onRadioSelected(input: InputElement, context: Context, handler: Handler, runnable: androidx.compose.runtime.MutableState<Runnable>, journeyInformation: JourneyInformation, validationFunction: (JourneyValidationParameters) -> Unit, resetValidation: () -> Unit, refreshState: androidx.compose.runtime.MutableState<Boolean>, selected: Boolean, value: String) {
    input.errorText = null
    input.isError = false
    input.value = value
    writeRefreshFlag(refreshState, true)
    scheduleDebouncedValidation(context, handler, runnable, journeyInformation, validationFunction, resetValidation)
}

private fun readTextFocusFlag(state: androidx.compose.runtime.MutableState<Boolean>) = state.value

private fun writeTextFocusFlag(state: androidx.compose.runtime.MutableState<Boolean>, isFocused: Boolean) {
    state.value = isFocused
}

/**
 * Uses the same focus-then-blur validation rule for plain text and text area fields.
 */
private fun onTextFocusChanged(context: Context, input: InputElement, hasInputBeenFocused: androidx.compose.runtime.MutableState<Boolean>, refreshState: androidx.compose.runtime.MutableState<Boolean>, focusState: androidx.compose.ui.focus.FocusState, text: String) {
    if (focusState.isFocused) writeTextFocusFlag(hasInputBeenFocused, isFocused = true)
    if (readTextFocusFlag(hasInputBeenFocused) && !focusState.hasFocus) {
        writeRefreshFlag(refreshState, true)
        validateElement(context, input, false)
    }
}

/**
 * Blank text, including whitespace-only input such as "  ", is stored as null rather than kept as
 * typed. The composable shows null as "".
 */
private fun onTextValueChanged(input: InputElement, context: Context, handler: Handler, runnable: androidx.compose.runtime.MutableState<Runnable>, journeyInformation: JourneyInformation, validationFunction: (JourneyValidationParameters) -> Unit, resetValidation: () -> Unit, refreshState: androidx.compose.runtime.MutableState<Boolean>, it: String) {
    val tempVal = if (it.isBlank()) null else it
    input.errorText = null
    input.isError = false
    input.value = tempVal
    writeRefreshFlag(refreshState, true)
    validateElement(context, input, false)
    scheduleDebouncedValidation(context, handler, runnable, journeyInformation, validationFunction, resetValidation)
}

/**
 * This is the integer field's focus-flag pair, used by onNumberFocusChanged above.
 */
private fun readNumberFocusFlag(state: androidx.compose.runtime.MutableState<Boolean>) = state.value

private fun writeNumberFocusFlag(state: androidx.compose.runtime.MutableState<Boolean>, isFocused: Boolean) {
    state.value = isFocused
}

/**
 * Debounces the send. Each call cancels the pending callback and creates a new one, so changes at
 * 0, 200 and 400 ms produce a single send at about 900 ms. When the check below fails, the
 * cancelled callback is not replaced, so no earlier request fires after an edit that fails.
 */
private fun scheduleDebouncedValidation(context: Context, handler: Handler, runnable: androidx.compose.runtime.MutableState<Runnable>, information: JourneyInformation, validationFunction: (JourneyValidationParameters) -> Unit, resetValidation: () -> Unit) {
    handler.removeCallbacks(runnable.value)
    runnable.value = Runnable {
        runValidation(validationFunction, information)
    }
    // Every element is validated without marking errors; one that passes has its old error cleared
    var valid = true
    // inputElements must be non-null here. Validation uses the same configured separator as the
    // element-level checks.
    information.inputElements!!.forEach {
        // Every element is checked with suppressErrors set to true, so one failing element marks the
        // whole form invalid while the loop still visits the rest.
        if (!ValidationUtils.validateInputElement(context, it, AppConfig.config!!.input.decimalSeparator, true) || !valid) valid = false
    }
    // Posts only when the journey has validation enabled and every element passed. In every other
    // case resetValidation runs at once.
    if (information.validationEnabled && valid) handler.postDelayed(runnable.value, 500) else resetValidation()
}

/**
 * Runs when the delayed runnable fires, so it serialises the elements as they are at that moment.
 * Values that a handler stores after scheduling are included. journeyUuid must be non-null.
 */
private fun runValidation(validationFunction: (JourneyValidationParameters) -> Unit, information: JourneyInformation) {
    validationFunction(
        JourneyValidationParameters(
            information.journeyUuid!!,
            ResponseBodyUtils.createJsonData(information.inputElements, AppConfig.config!!.input.decimalSeparator)
        )
    )
}

/**
 * Picks the label suffix. With resource text "X", an optional field gets " (X)" when the star
 * indicator is off. When the indicator is on, every field gets " *" whatever isOptional is. A
 * required field with the indicator off, or a null config, gets "".
 */
private fun optionalLabelSuffix(resource: String, isOptional: Boolean) = when {
    isOptional && AppConfig.config != null && AppConfig.config?.optionalFieldStarIndicator == false -> " ($resource)"
    AppConfig.config != null && AppConfig.config?.optionalFieldStarIndicator == true -> " *"
    else -> ""
}

/**
 * Returns true to reject the text. Null, blank, "-", "-," and "-0" count as valid partial entries.
 * After one leading '-' is stripped, any character other than a digit or charAt(0) of the
 * configured separator rejects the text.
 */
private fun isInvalidDecimalInput(input: String?): Boolean {
    if (input.isNullOrBlank() || input == "-," || input == "-" || input == "-0") return false
    if (input.removePrefix("-").any { !it.isDigit() && it != AppConfig.config?.input?.decimalSeparator?.charAt(0) }) return true
    return try {
        // A trailing separator is dropped before parsing, so "12," is checked as "12" and accepted
        // while the user is still typing the fraction.
        if (input.endsWith(AppConfig.config?.input?.decimalSeparator?.charAt(0)!!)) {
            input.dropLast(1).toFloat()
        } else if (AppConfig.config!!.input.decimalSeparator.single() == ',') {
            NumberFormat.getInstance(Locale.ITALY).parse(input)!!.toFloat()
        } else {
            NumberFormat.getInstance(Locale.US).parse(input)!!.toFloat()
        }
        false
    } catch (e: NumberFormatException) { true }
}

/**
 * After one optional leading '-', only digits pass, so "1.5" and "1,000" are rejected. "-" and
 * "-0" are accepted as partial entries.
 */
private fun isInvalidIntegerInput(input: String?): Boolean {
    if (input.isNullOrBlank() || input == "-" || input == "-0") return false
    if (input.removePrefix("-").any { !it.isDigit() }) return true
    return try { input.toFloat(); false } catch (e: NumberFormatException) { true }
}

/**
 * Puts back a minus that was lost when non-digits were stripped: ("-12", "12") gives "-12", ("5",
 * "5") gives "5", and ("-", "") gives "-".
 */
private fun withSignPrefix(original: String, digitsOnly: String): String =
    if (original.isNotBlank() && original[0] == '-') "-$digitsOnly" else digitsOnly

/**
 * Relative bounds are whole-day offsets from the current time. "7" gives now plus seven days in
 * milliseconds, and "-3" gives three days back. Otherwise the value goes through
 * DateFormatter.parseIsoDate. Any exception, such as non-numeric relative text, returns null, and
 * the caller then leaves that picker bound unset.
 */
private fun parseDateOrRelative(value: String, isRelative: Boolean): Long? = try {
    if (isRelative) Calendar.getInstance().apply { add(Calendar.DATE, value.toInt()) }.timeInMillis
    else DateFormatter.parseIsoDate(value)?.time
} catch (e: Exception) { null }

/**
 * Copies only color, size, weight and family from the theme's label and supporting styles into
 * SpanStyles, so the name and the suffix keep distinct looks inside one AnnotatedString. It must
 * be composable because it reads MaterialTheme and stringResource.
 */
@Composable
private fun buildLabel(labelName: String, isOptional: Boolean): AnnotatedString {
    val typography = MaterialTheme.typography
    val labelStyle = typography.label.let { SpanStyle(color = it.color, fontSize = it.fontSize, fontWeight = it.fontWeight, fontFamily = it.fontFamily) }
    val supportingStyle = typography.supporting.let { SpanStyle(color = it.color, fontSize = it.fontSize, fontWeight = it.fontWeight, fontFamily = it.fontFamily) }

    return buildAnnotatedString {
        withStyle(style = labelStyle) { append(labelName) }
        withStyle(style = supportingStyle) { append(optionalLabelSuffix(stringResource(R.string.djp_record_entry_optional), isOptional)) }
    }
}

/**
 * The Boolean result is dropped. Every caller in this file passes suppressErrors as false.
 */
private fun validateElement(context: Context, element: InputElement, suppressErrors: Boolean = false) {
    ValidationUtils.validateInputElement(context, element, AppConfig.config!!.input.decimalSeparator, suppressErrors)
}

/**
 * Renders fields in inputElements order, and a null list gives an empty column. Handlers write
 * into the InputElement objects, and refreshState is what makes this function recompose to show
 * those writes.
 */
@Composable
fun JourneyRecordEntry(
    journeyInformation: JourneyInformation,
    resetValidation: () -> Unit,
    validationFunction: (JourneyValidationParameters) -> Unit
) {
    // Handlers set this to true after changing an element. Composition resets it to false at once,
    // so each later write of true is a real state change and triggers another recomposition.
    val refreshState = remember { mutableStateOf(false) }
    // Reading the flag subscribes this composable to refresh requests
    if (readRefreshFlag(refreshState)) writeRefreshFlag(refreshState, false)
    // Created once on the looper of the thread composing this function. myLooper() is non-null on
    // the Android main thread.
    val handler = remember { Handler(Looper.myLooper()!!) }
    // Holds the last posted validation callback so the next edit can cancel it. It starts as an
    // empty Runnable, so the first removeCallbacks has nothing posted to remove.
    val runnable = remember { mutableStateOf(Runnable { }) }
    val context = LocalContext.current

    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().testTag("record_entry"),
        verticalArrangement = Arrangement.spacedBy(Dimensions.normalPadding),
        horizontalAlignment = Alignment.Start
    ) {
        journeyInformation.inputElements?.forEach { elem ->
            if (elem.inputType == InputType.NUMBER) {
                // Builds symbols from the configured separators for the slider labels. Both config
                // values must be single characters.
                val symbols = DecimalFormatSymbols.getInstance().apply {
                    decimalSeparator = AppConfig.config!!.input.decimalSeparator.single()
                    groupingSeparator = AppConfig.config!!.input.groupSeparator.single()
                }
                // Seeded on every composition: "-" is kept as is, and integer text is normalised
                // through toInt, so "007" shows "7" and "-0" shows "0". Anything else, including
                // "3.5", null or a number beyond Int range, shows "".
                val inputValue = arrayOf("")
                if (elem.value == "-") {
                    inputValue[0] = elem.value!!
                } else if (elem.value?.toIntOrNull() != null) {
                    inputValue[0] = elem.value!!.toInt().toString()
                }
                val sliderPosition = FloatArray(1)
                // The slider starts at the shown number if it parses, otherwise at minValue,
                // otherwise at 0f. For example, empty text with minValue "10" gives 10f.
                if (inputValue[0].toFloatOrNull() != null) sliderPosition[0] = inputValue[0].toFloat() else if (elem.minValue?.toFloatOrNull() != null) sliderPosition[0] = elem.minValue!!.toFloat()
                // This is the has-been-focused flag. remember keys it by call position inside the
                // loop, so it stays with a field only while the element order is stable.
                val state = remember { mutableStateOf(false) }
                Column(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    verticalArrangement = Arrangement.spacedBy(Dimensions.noPadding),
                    horizontalAlignment = Alignment.Start
                ) {
                    val supportingText: @Composable () -> Unit = { SupportingErrorText(elem.errorText) }
                    // The field is bound to inputValue[0]. When handleIntegerInput returns early,
                    // nothing changes and the field keeps its previous text.
                    TextInputResolver(
                        label = buildLabel(elem.name, elem.allowNull),
                        placeholder = elem.placeholder,
                        value = inputValue[0],
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        visualTransformation = IntegerVisualTransformation(),
                        supportingText = supportingText,
                        isError = elem.isError,
                        onValueChange = {
                            handleIntegerInput(context, handler, runnable, journeyInformation, validationFunction, resetValidation, elem, inputValue, sliderPosition, refreshState, it)
                        },
                        onFocusChange = { focusState, text ->
                            onNumberFocusChanged(context, elem, state, refreshState, focusState, text)
                        }
                    )
                    // The slider is shown only when both minValue and maxValue are present, as
                    // both are asserted non-null below.
                    if (elem.uiDesign == UiDesign.SLIDER && !(elem.minValue.isNullOrBlank() || elem.maxValue.isNullOrBlank())) {
                        // minValue and maxValue serve as both the track bounds and the allowed
                        // response range. The min and max labels use the configured separators.
                        SliderResolver(
                            value = sliderPosition[0],
                            minValue = elem.minValue!!.toFloat(),
                            maxValue = elem.maxValue!!.toFloat(),
                            minUserResponse = elem.minValue!!.toFloat(),
                            maxUserResponse = elem.maxValue!!.toFloat(),
                            minMaxDecimalFormat = DecimalFormat("#,####", symbols),
                            onValueChange = { onIntegerSliderChanged(inputValue, elem, sliderPosition, refreshState, it) },
                            validation = { onSliderReset(context, handler, runnable, journeyInformation, validationFunction, resetValidation) }
                        )
                    }
                }
            } else if (elem.inputType == InputType.DECIMAL_NUMBER) {
                // Built the same way as for integer fields. Here it feeds the two-decimal slider
                // labels.
                val symbols = DecimalFormatSymbols.getInstance().apply {
                    decimalSeparator = AppConfig.config!!.input.decimalSeparator.single()
                    groupingSeparator = AppConfig.config!!.input.groupSeparator.single()
                }
                val state = remember { mutableStateOf(false) }
                // The raw stored text is shown unchanged, and it is also passed to the input
                // handler as the previous value.
                val v = elem.value ?: ""
                val sliderPosition = FloatArray(1)
                // A trailing separator is tolerated: "12," parses as "12." for the test, then the
                // suffix is removed and "12" gives 12f. "3,25" gives 3.25f. Otherwise the slider
                // falls back to minValue, then to 0f.
                if (v.replace(AppConfig.config!!.input.decimalSeparator, ".").toFloatOrNull() != null) {
                    sliderPosition[0] = v.removeSuffix(AppConfig.config!!.input.decimalSeparator).replace(AppConfig.config!!.input.decimalSeparator, ".").toFloat()
                } else if (elem.minValue?.toFloatOrNull() != null) {
                    sliderPosition[0] = elem.minValue!!.toFloat()
                }
                Column(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    verticalArrangement = Arrangement.spacedBy(Dimensions.noPadding),
                    horizontalAlignment = Alignment.Start
                ) {
                    TextInputResolver(
                        label = buildLabel(elem.name, elem.allowNull),
                        placeholder = elem.placeholder,
                        value = v,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        visualTransformation = DecimalInputVisualTransformation(),
                        supportingText = { SupportingErrorText(elem.errorText) },
                        isError = elem.isError,
                        onValueChange = {
                            onDecimalInputChanged(context, handler, runnable, journeyInformation, validationFunction, resetValidation, elem, v, sliderPosition, refreshState, symbols, it)
                        },
                        onFocusChange = { focusState, text ->
                            onDecimalFocusChanged(context, elem, state, refreshState, focusState, text)
                        }
                    )
                    // Shown whenever uiDesign is SLIDER. minValue and maxValue are asserted
                    // non-null and parsed as floats. The "#,###.00" labels always show two
                    // decimals, e.g. 1000 shows as "1,000.00" with '.' as decimal separator.
                    if (elem.uiDesign == UiDesign.SLIDER) {
                        SliderResolver(
                            value = sliderPosition[0],
                            minValue = elem.minValue!!.toFloat(),
                            maxValue = elem.maxValue!!.toFloat(),
                            minUserResponse = elem.minValue!!.toFloat(),
                            maxUserResponse = elem.maxValue!!.toFloat(),
                            minMaxDecimalFormat = DecimalFormat("#,###.00", symbols),
                            onValueChange = { onDecimalSliderChanged(elem, sliderPosition, refreshState, it) },
                            validation = {
                                onDecimalSliderFinished(context, handler, runnable, journeyInformation, validationFunction, resetValidation)
                            }
                        )
                    }
                }
            } else if (elem.inputType == InputType.DROPDOWN) {
                val state = remember { mutableStateOf(false) }
                // inputValues must be non-null for a dropdown. Each option becomes an item with
                // its id and display value.
                val items = elem.inputValues!!.map { DropdownItem(it.id, it.value) }
                InputDropdownMenu(
                    values = items,
                    selectedText = elem.inputValues!!.firstOrNull { it.id == elem.value }?.value ?: "",
                    label = buildLabel(elem.name, elem.allowNull),
                    placeholder = elem.placeholder,
                    isError = elem.isError,
                    supportingText = { SupportingErrorText(elem.errorText) },
                    onFocusChanged = { focusState, text ->
                        onDropdownFocusChanged(context, elem, state, refreshState, focusState, text)
                    },
                    onClick = {
                        onDropdownValueChanged(elem, context, handler, runnable, journeyInformation, validationFunction, resetValidation, refreshState, it)
                    }
                )
            } else if (elem.inputType == InputType.MULTI_VALUE_CHECKBOX) {
                // Created once and then changed in place by toggles, which keeps the non-null
                // assertions in the toggle handler valid.
                if (elem.values == null) elem.values = ArrayList()
                // An element with no inputValues renders nothing, not even its label.
                if (elem.inputValues != null) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.spacedBy(Dimensions.extraSmallPadding),
                        horizontalAlignment = Alignment.Start
                    ) {
                        MultiValueCheckboxElement(
                            text = buildLabel(elem.name, elem.allowNull),
                            checkedValues = elem.values!!,
                            possibleValues = elem.inputValues!!.associate { it.id to it.value },
                            onCheckChange = { selected, value ->
                                onMultiValueToggled(elem, context, handler, runnable, journeyInformation, validationFunction, resetValidation, refreshState, selected, value)
                            }
                        )
                        if (elem.isError) SupportingErrorText(elem.errorText)
                    }
                }
            } else if (elem.inputType == InputType.CHECKBOX) {
                // Recomputed from elem.value on each composition, so the stored string is the
                // source of truth.
                val inputValue = booleanArrayOf(elem.value.toBoolean())
                CheckboxElement(
                    modifier = Modifier,
                    text = buildLabel(elem.name, elem.allowNull),
                    checked = inputValue[0],
                    content = { SupportingErrorText(elem.errorText) },
                    onCheckChange = { newValue ->
                        onCheckboxToggled(inputValue, elem, context, handler, runnable, journeyInformation, validationFunction, resetValidation, refreshState, newValue)
                    }
                )
            } else if (elem.inputType == InputType.DATE) {
                // stateDate is display text derived from the stored value. It is a plain local, so
                // the picker's assignment lasts only until the next composition rebuilds it from
                // elem.value.
                var stateDate = ""
                if (!elem.value.isNullOrBlank()) stateDate = DateFormatter.reformatIsoDate(elem.value!!)
                // The picker opens on today's date unless a stored date parses. Calendar.MONTH is
                // zero-based, as DatePickerDialog expects.
                val calendar = Calendar.getInstance()
                var year = calendar.get(Calendar.YEAR)
                var month = calendar.get(Calendar.MONTH)
                var day = calendar.get(Calendar.DAY_OF_MONTH)
                if (stateDate.isNotBlank()) {
                    // When the display date parses, it is converted in the system zone. LocalDate
                    // months are one-based, so March (3) becomes 2 for the dialog. If parsing
                    // fails, today remains.
                    DateFormatter.parseDottedDate(stateDate)?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate()?.let {
                        year = it.year
                        month = it.monthValue - 1
                        day = it.dayOfMonth
                    }
                }
                val interactionSource = remember { MutableInteractionSource() }
                val pressed = interactionSource.collectIsPressedAsState()
                // Keyed on the pressed state, so the effect reruns on both press and release. The
                // dialog opens only on the press.
                LaunchedEffect(readPressedFlag(pressed)) {
                    if (readPressedFlag(pressed)) {
                        val dialog = DatePickerDialog(context, R.style.HalDatePickerStyle, { _, pickedYear, pickedMonth, pickedDay ->
                            val monthNumber = pickedMonth + 1
                            stateDate = DateFormatter.reformatDisplayDate("$pickedDay/$monthNumber/$pickedYear")!!
                            // Zero-pads month and day, so year Y, month index 2 and day 5 are
                            // stored as "Y-03-05".
                            val monthText = if (monthNumber < 10) "0$monthNumber" else monthNumber.toString()
                            val dayText = if (pickedDay < 10) "0$pickedDay" else pickedDay.toString()
                            elem.errorText = null
                            elem.isError = false
                            elem.value = "$pickedYear-$monthText-$dayText"
                            writeRefreshFlag(refreshState, true)
                            validateElement(context, elem, false)
                            scheduleDebouncedValidation(context, handler, runnable, journeyInformation, validationFunction, resetValidation)
                        }, year, month, day)
                        // Each bound applies only when parseDateOrRelative returns a value. A
                        // missing or unparsable bound leaves that side of the picker open.
                        elem.minValue?.let { min -> parseDateOrRelative(min, elem.relativeMinMaxDate)?.let { dialog.datePicker.minDate = it } }
                        elem.maxValue?.let { max -> parseDateOrRelative(max, elem.relativeMinMaxDate)?.let { dialog.datePicker.maxDate = it } }
                        // Cancelling revalidates with errors shown, so the field state stays
                        // current even when no date was picked.
                        dialog.setOnCancelListener { validateElement(context, elem, suppressErrors = false) }
                        dialog.show()
                        // Stores the shown dialog in the shared JourneyState.datePickerDialog
                        // field, replacing any earlier reference.
                        JourneyState.datePickerDialog = dialog
                    }
                }

                // Shows stateDate. Pressing the field through interactionSource opens the dialog,
                // because typed text is never stored.
                TextInputResolver(
                    label = buildLabel(elem.name, elem.allowNull),
                    placeholder = elem.placeholder,
                    supportingText = { SupportingErrorText(elem.errorText) },
                    value = stateDate,
                    isError = elem.isError,
                    leadingIcon = DatePickerIconPreview.previewContent,
                    interactionSource = interactionSource,
                    onValueChange = { onDateTextChanged(elem, context, refreshState, it) }
                )
            } else if (elem.inputType == InputType.RADIO_BUTTON) {
                // A null value becomes "" so the non-null assertion on selectedValue below holds.
                if (elem.value == null) elem.value = ""
                if (elem.inputValues != null) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.spacedBy(Dimensions.extraSmallPadding),
                        horizontalAlignment = Alignment.Start
                    ) {
                        RadioButtonGroup(
                            text = buildLabel(elem.name, elem.allowNull),
                            selectedValue = elem.value!!,
                            possibleValues = elem.inputValues!!.associate { it.id to it.value },
                            onCheckChange = { selected, value ->
                                onRadioSelected(elem, context, handler, runnable, journeyInformation, validationFunction, resetValidation, refreshState, selected, value)
                            }
                        )
                        if (elem.isError) SupportingErrorText(elem.errorText)
                    }
                }
            } else {
                // Handles every remaining input type as text. Only TEXT_AREA is multi-line, and
                // null shows as "".
                val value = elem.value ?: ""
                val state = remember { mutableStateOf(false) }
                TextInputResolver(
                    label = buildLabel(elem.name, elem.allowNull),
                    placeholder = elem.placeholder,
                    value = value,
                    isError = elem.isError,
                    supportingText = { SupportingErrorText(elem.errorText) },
                    singleLine = InputType.TEXT_AREA != elem.inputType,
                    isTextArea = InputType.TEXT_AREA == elem.inputType,
                    onValueChange = { onTextValueChanged(elem, context, handler, runnable, journeyInformation, validationFunction, resetValidation, refreshState, it) },
                    onFocusChange = { focusState, text ->
                        onTextFocusChanged(context, elem, state, refreshState, focusState, text)
                    }
                )
            }
        }
    }
}

/**
 * Reading this during composition registers the dependency that a later write will invalidate.
 */
private fun readRefreshFlag(state: androidx.compose.runtime.MutableState<Boolean>) = state.value

private fun writeRefreshFlag(state: androidx.compose.runtime.MutableState<Boolean>, refresh: Boolean) {
    state.value = refresh
}

/**
 * Handles each keystroke in an integer field. The whole body is wrapped in a try, so any
 * exception, for example from a non-null assertion on minValue, ends processing of that keystroke
 * silently. The debounced form check is scheduled for every text that passes the format check.
 */
internal fun handleIntegerInput(context: Context, handler: Handler, runnable: androidx.compose.runtime.MutableState<Runnable>, journeyInformation: JourneyInformation, validationFunction: (JourneyValidationParameters) -> Unit, resetValidation: () -> Unit, input: InputElement, inputValue: Array<String>, sliderPosition: FloatArray, refreshState: androidx.compose.runtime.MutableState<Boolean>, it: String) {
    try {
        if (isInvalidIntegerInput(it)) return
        scheduleDebouncedValidation(context, handler, runnable, journeyInformation, validationFunction, resetValidation)

        val sbInputValue = StringBuilder()
        // Keeps only the digits. Because the format check already passed, this only strips a
        // leading minus, e.g. "-42" gives "42".
        for (chr in it) { if (Character.isDigit(chr)) sbInputValue.append(chr) }
        val originalNumberValue = sbInputValue.toString()

        // Non-slider fields store the text with its sign and skip the bounds checks. Empty text
        // stores "" because withSignPrefix returns the empty digit string.
        if (input.uiDesign != UiDesign.SLIDER) {
            inputValue[0] = withSignPrefix(it, originalNumberValue)
            input.errorText = null
            input.isError = false
            input.value = withSignPrefix(it, originalNumberValue)
            writeRefreshFlag(refreshState, true)
            validateElement(context, input, false)
            return
        }

        // On a slider, empty text clears the value and the error, and the thumb stays where it
        // was.
        if (it == "") {
            input.errorText = null
            input.isError = false
            input.value = ""
            writeRefreshFlag(refreshState, true)
            validateElement(context, input, false)
            return
        }

        val maxValue = input.maxValue
        // Only the maximum is enforced: with maxValue "100", typing "150" is rejected. A bare "-"
        // skips this test because it cannot be parsed as a float.
        if (maxValue != null && it != "-" && maxValue.toFloat() < it.toFloat()) return
        // A bare "-" is allowed only when minValue is zero or below, and minValue must then be
        // non-null.
        if (it == "-" && input.minValue!!.toFloat() > 0) return
        inputValue[0] = withSignPrefix(it, originalNumberValue)
        input.errorText = null
        input.isError = false
        input.value = withSignPrefix(it, originalNumberValue)
        writeRefreshFlag(refreshState, true)
        validateElement(context, input, false)
        // The thumb goes to minValue for a bare "-" and to the number otherwise, e.g. "-5" gives
        // -5f.
        if (inputValue[0] == "-") sliderPosition[0] = input.minValue!!.toFloat() else sliderPosition[0] = withSignPrefix(it, originalNumberValue).toFloat()
    } catch (e: Exception) {
        // Input that cannot be parsed is ignored
    }
}

/**
 * toInt truncates toward zero, so 7.9f stores "7" and -2.5f stores "-2". No element validation
 * runs during a drag.
 */
private fun onIntegerSliderChanged(inputValue: Array<String>, input: InputElement, sliderPosition: FloatArray, refreshState: androidx.compose.runtime.MutableState<Boolean>, it: Float) {
    inputValue[0] = it.toInt().toString()
    input.errorText = null
    input.isError = false
    input.value = inputValue[0]
    writeRefreshFlag(refreshState, true)
    sliderPosition[0] = it
}

/**
 * Passed as the integer slider's validation callback. It only schedules the debounced form-wide
 * check.
 */
private fun onSliderReset(context: Context, handler: Handler, runnable: androidx.compose.runtime.MutableState<Runnable>, journeyInformation: JourneyInformation, validationFunction: (JourneyValidationParameters) -> Unit, resetValidation: () -> Unit) {
    scheduleDebouncedValidation(context, handler, runnable, journeyInformation, validationFunction, resetValidation)
}
