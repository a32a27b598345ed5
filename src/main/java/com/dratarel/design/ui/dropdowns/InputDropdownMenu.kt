package com.dratarel.design.ui.dropdowns

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview

import com.dratarel.design.ui.dropdownContent
import com.dratarel.design.ui.dropdownDisabledContent
import com.dratarel.design.ui.dropdownItemCheckTint
import com.dratarel.design.ui.dropdownItemColor
import com.dratarel.design.ui.inputs.TextInputResolver
import com.dratarel.design.ui.theme.UiTheme
import com.dratarel.design.ui.theme.inputFill

@Preview(showBackground = true)
@Composable
private fun DropDownMenuPreview() {
    UiTheme {
        // An empty selectedText matches no item, so the preview shows no check mark.
        InputDropdownMenu(values = arrayOf(DropdownItem(1, value = "Value 1,"), DropdownItem(2, value = "Value 2"), DropdownItem(3, value = "Value 3")).asList(), "", placeholder = "placeholder", onClick = { println("clicked") })
    }
}
/*
#################################################################################################################
    InputDropdownMenu
#################################################################################################################
*/
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InputDropdownMenu(
    values: List<DropdownItem<*>>,
    selectedText: String? = "",
    label: AnnotatedString? = AnnotatedString.Builder().apply { append("") }.toAnnotatedString(),
    placeholder: String?,
    isError: Boolean =false,
    supportingText: @Composable (() -> Unit)? = null,
    testTag: String? = "DropdownMenu",
    onFocusChanged: ((focusState: FocusState, value: String) -> Unit)? = {_,_->},
    onClick: (Any) -> Unit
) {

    // Open or closed state lives only in this composition. Because it uses remember rather than
    // rememberSaveable, the menu comes back closed after a configuration change.
    var expanded by remember { mutableStateOf(false) }

    // The callback ignores the value the box passes in and flips the current state instead. Each
    // press on the anchor toggles the menu.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded }
    ) {
        // Marking the field as the PrimaryEditable menu anchor lets the box open the menu from it
        // and size the menu to it. The field's own value change does nothing, so opening is left to
        // the box.
        TextInputResolver(
            modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryEditable, true).fillMaxWidth(),
            label = label ?: AnnotatedString(""),
            value = selectedText ?: "",
            isError = isError,
            tag = testTag ?: "DropdownMenu",
            placeholder = placeholder,
            trailingIcon = { Icon(imageVector = Icons.Default.ArrowDropDown, contentDescription = "dropdownDropped") },
            onFocusChange = onFocusChanged ?: { _, _ -> },
            onValueChange = { },
            supportingText = supportingText,
            enabled = true
        )

        // exposedDropdownSize makes the menu as wide as the anchor field. Tapping outside or
        // pressing back closes it through onDismissRequest.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.background(MaterialTheme.colorScheme.dropdownItemColor).exposedDropdownSize()
        ) {

            // Each row shows entry.value, but a tap hands entry.key to onClick. The check mark
            // appears only on the row whose value equals selectedText, so selectedText must hold
            // the shown text for the mark to show. After a pick the menu closes, and the new
            // selection appears only once the caller passes a new selectedText.
            values.forEach { entry ->
                DropdownMenuItem(
                    text = { Text(text = entry.value, style = MaterialTheme.typography.inputFill) },
                    onClick = {
                        onClick(entry.key)
                        expanded = false
                    },
                    trailingIcon = {
                        if (selectedText == entry.value) Icon(
                            imageVector = Icons.Filled.Done,
                            contentDescription = "ButtonIcon",
                            tint = MaterialTheme.colorScheme.dropdownItemCheckTint
                        )
                    },
                    colors = MenuDefaults.itemColors(
                        textColor = MaterialTheme.colorScheme.dropdownContent,
                        leadingIconColor = MaterialTheme.colorScheme.dropdownContent,
                        trailingIconColor = MaterialTheme.colorScheme.dropdownContent,
                        disabledTextColor = MaterialTheme.colorScheme.dropdownDisabledContent,
                        disabledTrailingIconColor = MaterialTheme.colorScheme.dropdownDisabledContent,
                        disabledLeadingIconColor = MaterialTheme.colorScheme.dropdownDisabledContent
                    )

                )
            }
        }
    }
}
