/*
 * Renders details elements as a read-only form, with one disabled control per element chosen by
 * its input type. Each label is the element's title. The shown value comes from element.value, or,
 * for choice types, from matching option ids in inputValues. Number types take their separators
 * from AppConfig, which must be loaded before composition. All change callbacks are no-ops.
 */
package util.journey3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.buildAnnotatedString
import com.dratarel.design.ui.checkboxes.CheckboxElement
import com.dratarel.design.ui.checkboxes.MultiValueCheckboxElement
import com.dratarel.design.ui.inputs.TextInputResolver
import com.dratarel.design.ui.radio_buttons.RadioButtonGroup
import com.dratarel.design.ui.theme.Dimensions
import com.dratarel.djp.domain.model.enums.InputType
import com.dratarel.djp.domain.model.properties.DetailsElement
import util.config.AppConfig
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

@Composable
fun DetailsForm(
   elements: List<DetailsElement>?
) {
   // A null list draws nothing at all, while an empty list still draws the tagged, empty Column.
   elements ?: return
   Column(
      modifier = Modifier
         .fillMaxWidth()
         .wrapContentHeight()
         .testTag("record_details"),
      verticalArrangement = Arrangement.spacedBy(Dimensions.normalPadding), horizontalAlignment = Alignment.Start
   ) {
      for (element in elements) {
         when (element.inputType) {
            // These values are shown as given, and a null value shows as empty text. Only
            // TEXT_AREA switches to the multi-line input.
            InputType.DATE, InputType.TEXT, InputType.TEXT_AREA ->
               TextInputResolver(
                  label = buildAnnotatedString { append(element.title) },
                  value = element.value ?: "",
                  isError = false,
                  enabled = false,
                  isTextArea = InputType.TEXT_AREA == element.inputType,
                  onValueChange = ::ignoreText
               )

            // The box is checked only when the value reads "true", with case ignored; null or any
            // other text leaves it unchecked.
            InputType.CHECKBOX ->
               CheckboxElement(
                  modifier = Modifier,
                  text = buildAnnotatedString { append(element.title) },
                  checked = element.value?.toBoolean() ?: false,
                  enabled = false,
                  onCheckChange = ::ignoreCheck
               )

            InputType.DROPDOWN -> {
               // A dropdown element must carry inputValues, and its stored value is an option id
               // rather than display text.
               val values = element.inputValues!!
               // With value "2" and options (1, Yes) and (2, No), the field shows "No"; if no id
               // matches, it shows empty text.
               val initialValue = values.firstOrNull { it.id == element.value }
               TextInputResolver(
                  label = buildAnnotatedString { append(element.title) },
                  value = initialValue?.value ?: "",
                  isError = false,
                  enabled = false,
                  onValueChange = ::ignoreDropdown
               )
            }

            InputType.MULTI_VALUE_CHECKBOX -> {
               // This sets the list on the model itself, so an element without one keeps the empty
               // list after this composition and renders with nothing checked.
               if (element.values == null) {
                  element.values = mutableListOf()
               }
               // Without inputValues the group is skipped entirely, and the element leaves no
               // trace in the form.
               element.inputValues?.let {
                  MultiValueCheckboxElement(
                     text = buildAnnotatedString { append(element.title) },
                     checkedValues = element.values!!,
                     possibleValues = it.associate { it.id to it.value },
                     onCheckChange = ::ignoreMultiValue
                  )
               }
            }

            // A radio element with inputValues must also have a value, which is the id of the
            // selected option.
            InputType.RADIO_BUTTON -> {
               element.inputValues?.let {
                  RadioButtonGroup(
                     text = buildAnnotatedString { append(element.title) },
                     selectedValue = element.value!!,
                     possibleValues = it.associate { it.id to it.value },
                     enabled = false,
                     onCheckChange = ::ignoreRadio
                  )
               }
            }

            InputType.NUMBER -> {
               var valueStr = ""
               element.value?.let {
                  val symbols: DecimalFormatSymbols = DecimalFormatSymbols.getInstance()
                  // Both configured separators must be exactly one character long, since single()
                  // accepts no other length.
                  symbols.decimalSeparator = AppConfig.config!!.input.decimalSeparator.single()
                  symbols.groupingSeparator = AppConfig.config!!.input.groupSeparator.single()
                  // The pattern has no fraction digits, so values round half-even to whole
                  // numbers: "1234567.6" becomes "1.234.568" when the group separator is a dot.
                  val formatter = DecimalFormat("#,###", symbols)
                  // The value must be plain numeric text, such as "1234.5".
                  val number = it.toDouble()
                  valueStr = formatter.format(number)
               }
               TextInputResolver(
                  label = buildAnnotatedString { append(element.title) },
                  value = valueStr,
                  isError = false,
                  enabled = false,
                  onValueChange = ::ignoreNumber
               )
            }

            InputType.DECIMAL_NUMBER -> {
               var valueStr = ""
               element.value?.let {
                  val symbols: DecimalFormatSymbols = DecimalFormatSymbols.getInstance()
                  symbols.decimalSeparator = AppConfig.config!!.input.decimalSeparator.single()
                  symbols.groupingSeparator = AppConfig.config!!.input.groupSeparator.single()
                  // The pattern always shows two fraction digits, so 3 becomes "3,00" when the
                  // decimal separator is a comma.
                  val formatter = DecimalFormat("#,###.00", symbols)
                  // Commas are removed before parsing, so "1,234.5" parses as 1234.5 and, with a
                  // dot group separator and a comma decimal separator, shows as "1.234,50".
                  valueStr = it.replace(",", "")
                  val number = valueStr.toDouble()
                  valueStr = formatter.format(number)
               }
               TextInputResolver(
                  label = buildAnnotatedString { append(element.title) },
                  value = valueStr,
                  isError = false,
                  enabled = false,
                  onValueChange = ::ignoreDecimal
               )
            }
         }
      }
   }
}

// The form is read-only, so change callbacks do nothing.
private fun ignoreText(text: String) = Unit
private fun ignoreCheck(checked: Boolean) = Unit
private fun ignoreMultiValue(checked: Boolean, value: String) = Unit
private fun ignoreRadio(checked: Boolean, value: String) = Unit
private fun ignoreDropdown(text: String) = Unit
private fun ignoreNumber(text: String) = Unit
private fun ignoreDecimal(text: String) = Unit
