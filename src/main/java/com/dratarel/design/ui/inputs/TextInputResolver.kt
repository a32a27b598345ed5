/*
 * Renders a themed text input whose visual style is picked at composition time from the shared
 * InputProperties.inputType setting rather than from a parameter. TextInputResolver is the public
 * entry point and routes one of three ways: to a filled TextField, to the private
 * UIOutlinedTextField with the label inside the border, or to a column that draws the label as
 * plain text above a label-less UIOutlinedTextField. Every branch shares the input's shape from
 * InputProperties and the colours from the theme's text-input colour roles. Every branch renders
 * the optional supporting text as its own node below the field. The value is not held here: the
 * caller owns it and must feed each onValueChange result back in as value for typing to show.
 */
package com.dratarel.design.ui.inputs

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.dratarel.design.ui.textInputBorder
import com.dratarel.design.ui.textInputBorderDisabled
import com.dratarel.design.ui.textInputBorderFocused
import com.dratarel.design.ui.textInputContainer
import com.dratarel.design.ui.textInputContent
import com.dratarel.design.ui.textInputDisabledContainer
import com.dratarel.design.ui.textInputDisabledContent
import com.dratarel.design.ui.textInputError
import com.dratarel.design.ui.textInputLabel
import com.dratarel.design.ui.properties.InputProperties
import com.dratarel.design.ui.properties.InputType
import com.dratarel.design.ui.theme.Dimensions
import com.dratarel.design.ui.theme.inputFill
import com.dratarel.design.ui.theme.label
import com.dratarel.design.ui.theme.placeholder

/**
 * Stateless entry point for a themed text input; it reads InputProperties.inputType on each
 * composition, so every call follows the same style without the caller choosing one. The caller's
 * modifier is applied to the text field itself, not to any wrapping column. onFocusChange gets the
 * focus state together with the value passed in on the most recent composition. A null placeholder
 * is shown as an empty Text, so a placeholder slot is always present. singleLine is honoured only
 * by the two outlined branches.
 */
@Composable
fun TextInputResolver(
    modifier: Modifier = Modifier,
    label: AnnotatedString = buildAnnotatedString { append("") },
    placeholder: String? = "",
    value: String = "",
    isError: Boolean = false,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    singleLine: Boolean = true,
    isTextArea: Boolean = false,
    tag: String = "TextInput",
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    supportingText: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Words,
        keyboardType = KeyboardType.Text
    ),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onFocusChange: (FocusState,String) -> Unit = { _,_  -> },
    onValueChange: (String) -> Unit
) {

    // Any inputType other than the two named cases falls through to the else branch, where the
    // label is drawn above the field.
    when (InputProperties.inputType) {
        // Filled style: a Material3 TextField with the label floating inside the filled container.
        InputType.FILLED_INPUT -> {
            // The wrapper column gets a bare Modifier, so size and padding from the caller reach
            // only the TextField. The extraSmallPadding spacing applies only when supporting text
            // adds a second child.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(Dimensions.extraSmallPadding),
                horizontalAlignment = Alignment.Start
            ) {

                // Line mode here comes from isTextArea alone. false gives a single line with
                // minLines 1, and true gives a wrapping field at least 4 lines tall, whatever
                // singleLine holds. The focus modifier is rebuilt on each recomposition, so the
                // value it reports is the one from the latest composition. The focused container
                // takes the textInputBorderFocused colour, while the error container reuses the
                // normal container colour, so only text, icons, label and placeholder turn to the
                // error colour.
                TextField(
                    value = value,
                    enabled = enabled,
                    readOnly = readOnly,
                    textStyle = MaterialTheme.typography.inputFill,
                    onValueChange = onValueChange,
                    modifier = modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .onFocusChanged { focus -> onFocusChange(focus,value) }
                        .testTag(tag),
                    label = { Text(label) },
                    placeholder = {
                        Text(
                            placeholder ?: "",
                            modifier = Modifier.wrapContentHeight(),
                            style = MaterialTheme.typography.placeholder
                        )
                    },
                    leadingIcon = leadingIcon,
                    trailingIcon = trailingIcon,
                    isError = isError,
                    visualTransformation = visualTransformation,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    singleLine = !isTextArea,
                    minLines = if (isTextArea) 4 else 1,
                    interactionSource = interactionSource,
                    shape = InputProperties.inputFieldShape,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = MaterialTheme.colorScheme.textInputContent,
                        unfocusedTextColor = MaterialTheme.colorScheme.textInputContent,
                        disabledTextColor = MaterialTheme.colorScheme.textInputDisabledContent,
                        errorTextColor = MaterialTheme.colorScheme.textInputError,
                        cursorColor = MaterialTheme.colorScheme.textInputContent,
                        errorCursorColor = MaterialTheme.colorScheme.textInputError,
                        focusedLeadingIconColor = MaterialTheme.colorScheme.textInputContent,
                        unfocusedLeadingIconColor = MaterialTheme.colorScheme.textInputContent,
                        errorLeadingIconColor = MaterialTheme.colorScheme.textInputError,
                        disabledLeadingIconColor = MaterialTheme.colorScheme.textInputDisabledContainer,
                        focusedTrailingIconColor = MaterialTheme.colorScheme.textInputContent,
                        unfocusedTrailingIconColor = MaterialTheme.colorScheme.textInputContent,
                        errorTrailingIconColor = MaterialTheme.colorScheme.textInputError,
                        disabledTrailingIconColor = MaterialTheme.colorScheme.textInputDisabledContainer,
                        focusedLabelColor = MaterialTheme.colorScheme.textInputLabel,
                        unfocusedLabelColor = MaterialTheme.colorScheme.textInputLabel,
                        errorLabelColor = MaterialTheme.colorScheme.textInputError,
                        disabledLabelColor = MaterialTheme.colorScheme.textInputDisabledContent,
                        errorSupportingTextColor = MaterialTheme.colorScheme.textInputError,
                        focusedSupportingTextColor = MaterialTheme.colorScheme.textInputContent,
                        unfocusedSupportingTextColor = MaterialTheme.colorScheme.textInputContent,
                        disabledSupportingTextColor = MaterialTheme.colorScheme.textInputDisabledContent,
                        focusedContainerColor = MaterialTheme.colorScheme.textInputBorderFocused,
                        disabledContainerColor = MaterialTheme.colorScheme.textInputDisabledContainer,
                        unfocusedContainerColor = MaterialTheme.colorScheme.textInputContainer,
                        errorContainerColor = MaterialTheme.colorScheme.textInputContainer,
                        unfocusedPlaceholderColor = MaterialTheme.colorScheme.textInputLabel,
                        disabledPlaceholderColor = MaterialTheme.colorScheme.textInputLabel,
                        errorPlaceholderColor = MaterialTheme.colorScheme.textInputError,
                        focusedPlaceholderColor = MaterialTheme.colorScheme.textInputLabel
                    )
                )
                // The supporting content is not passed to the TextField's supportingText slot; it
                // is composed as a separate child under the field, so the supporting-text colours
                // set above do not style it.
                supportingText?.let { supportingText() }
            }
        }

        // Outlined style with the label passed through, so it floats inside the border as usual
        // for OutlinedTextField.
        InputType.OUTLINE_INPUT -> {
            // Every argument is forwarded unchanged, including singleLine, which the outlined
            // field combines with isTextArea.
            UIOutlinedTextField(
                modifier = modifier,
                label = label,
                placeholder = placeholder,
                value = value,
                isError = isError,
                enabled = enabled,
                readOnly = readOnly,
                singleLine = singleLine,
                isTextArea = isTextArea,
                tag = tag,
                interactionSource = interactionSource,
                visualTransformation = visualTransformation,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                supportingText = supportingText,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                onFocusChange = onFocusChange,
                onValueChange = onValueChange
            )
        }

        else -> {
            // Label is drawn above the outlined field instead of inside it
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The label is rendered as ordinary text in the label typography, so it keeps the
                // same place whether the field is focused, filled or empty, and takes no error
                // colour.
                Text(
                    text = label,
                    style = MaterialTheme.typography.label
                )

                // Passing label = null makes the outlined field leave out its label slot, so the
                // text above is the only label shown. This column's fillMaxWidth plus the field's
                // own fillMaxWidth keep the label and the field the same width.
                UIOutlinedTextField(
                    modifier = modifier,
                    label = null,
                    placeholder = placeholder,
                    value = value,
                    isError = isError,
                    enabled = enabled,
                    readOnly = readOnly,
                    singleLine = singleLine,
                    isTextArea = isTextArea,
                    interactionSource = interactionSource,
                    tag = tag,
                    visualTransformation = visualTransformation,
                    leadingIcon = leadingIcon,
                    trailingIcon = trailingIcon,
                    supportingText = supportingText,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    onFocusChange = onFocusChange,
                    onValueChange = onValueChange
                )
            }
        }
    }


}

/**
 * Wraps OutlinedTextField with the theme's text-input colours and the shared InputProperties
 * shape. It applies the caller's modifier to the field and then adds full width, wrapped height,
 * focus reporting and the test tag. Optional supporting content is placed below the field in a
 * column. The label slot is filled only when label is non-null, which lets the label-above layout
 * reuse it without a floating label. Both calls in TextInputResolver pass interactionSource
 * explicitly, possibly as null.
 */
@Composable
private fun UIOutlinedTextField(
    modifier: Modifier = Modifier,
    label: AnnotatedString? = null,
    placeholder: String?,
    value: String = "",
    isError: Boolean = false,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    singleLine: Boolean = true,
    isTextArea: Boolean = false,
    tag: String = "TextInput",
    interactionSource: MutableInteractionSource? = remember { MutableInteractionSource() },
    visualTransformation: VisualTransformation = VisualTransformation.None,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)?,
    supportingText: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    onFocusChange: (FocusState, String) -> Unit = { _,_ -> },
    onValueChange: (String) -> Unit
) {
    // The colours are built on every composition from the current colour scheme. Border colours
    // follow focus, disabled and error states, and the error state overrides text, cursor, icons,
    // label and border. Only the disabled container colour is set, so other container states keep
    // the OutlinedTextFieldDefaults values.
    val colors = OutlinedTextFieldDefaults.colors(
        focusedTextColor = MaterialTheme.colorScheme.textInputContent,
        unfocusedTextColor = MaterialTheme.colorScheme.textInputContent,
        disabledTextColor = MaterialTheme.colorScheme.textInputDisabledContent,
        errorTextColor = MaterialTheme.colorScheme.textInputError,
        focusedBorderColor = MaterialTheme.colorScheme.textInputBorderFocused,
        unfocusedBorderColor = MaterialTheme.colorScheme.textInputBorder,
        disabledBorderColor = MaterialTheme.colorScheme.textInputBorderDisabled,
        errorBorderColor = MaterialTheme.colorScheme.textInputError,
        cursorColor = MaterialTheme.colorScheme.textInputContent,
        errorCursorColor = MaterialTheme.colorScheme.textInputError,
        focusedLeadingIconColor = MaterialTheme.colorScheme.textInputContent,
        unfocusedLeadingIconColor = MaterialTheme.colorScheme.textInputContent,
        errorLeadingIconColor = MaterialTheme.colorScheme.textInputError,
        disabledLeadingIconColor = MaterialTheme.colorScheme.textInputDisabledContent,
        focusedTrailingIconColor = MaterialTheme.colorScheme.textInputContent,
        unfocusedTrailingIconColor = MaterialTheme.colorScheme.textInputContent,
        errorTrailingIconColor = MaterialTheme.colorScheme.textInputError,
        disabledTrailingIconColor = MaterialTheme.colorScheme.textInputDisabledContent,
        focusedLabelColor = MaterialTheme.colorScheme.textInputLabel,
        unfocusedLabelColor = MaterialTheme.colorScheme.textInputLabel,
        errorLabelColor = MaterialTheme.colorScheme.textInputError,
        disabledLabelColor = MaterialTheme.colorScheme.textInputDisabledContent,
        errorSupportingTextColor = MaterialTheme.colorScheme.textInputError,
        focusedSupportingTextColor = MaterialTheme.colorScheme.textInputContent,
        unfocusedSupportingTextColor = MaterialTheme.colorScheme.textInputContent,
        disabledSupportingTextColor = MaterialTheme.colorScheme.textInputDisabledContent,
        disabledContainerColor = MaterialTheme.colorScheme.textInputDisabledContainer
    )
    // The column carries no modifier of its own, so its width comes from the field inside. Spacing
    // only shows when supporting text is present.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(Dimensions.extraSmallPadding),
        horizontalAlignment = Alignment.Start
    ) {

        // The line mode needs both flags. For example, singleLine true with isTextArea false gives
        // one line. singleLine true with isTextArea true gives a wrapping field of at least 4
        // lines. singleLine false with isTextArea false wraps but starts at 1 line.
        OutlinedTextField(
            value = value,
            enabled = enabled,
            readOnly = readOnly,
            onValueChange = onValueChange,
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .onFocusChanged { state -> onFocusChange(state, value) }
                .testTag(tag),
            textStyle = MaterialTheme.typography.inputFill,

            label = if (label != null) {
                { Text(label) }
            } else {
                // A null lambda removes the label slot entirely, while a lambda that drew nothing
                // would still be treated as a present label. The placeholder's own minLines of 4
                // for text areas keeps an empty text area at its full height when only the
                // placeholder shows.
                null
            },
            placeholder = {
                Text(
                    placeholder ?: "",
                    minLines = if (isTextArea) 4 else 1,
                    style = MaterialTheme.typography.placeholder
                )
            },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine && !isTextArea,
            minLines = if (isTextArea) 4 else 1,
            interactionSource = interactionSource,
            shape = InputProperties.inputFieldShape,
            colors = colors
        )

        // As in the filled branch, this is composed beside the field rather than through
        // OutlinedTextField's supportingText parameter, so it takes its colours from its own
        // content, not from the errorSupportingTextColor and related values above.
        supportingText?.let { supportingText() }
    }
}
