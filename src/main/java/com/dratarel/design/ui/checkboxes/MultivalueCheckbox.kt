/*
 * Renders a label and then one checkbox row for each entry of possibleValues, showing the entry's
 * value and identifying the row by its key. A row is checked when checkedValues contains that key,
 * and a null list leaves every row unchecked. Toggling a row passes the new state and the key to
 * onCheckChange, so the caller keeps the checked list and must pass it back for the rows to
 * change.
 */
package com.dratarel.design.ui.checkboxes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.dratarel.design.ui.theme.Dimensions
import com.dratarel.design.ui.theme.label

@Composable
fun MultiValueCheckboxElement(
    text: AnnotatedString? = AnnotatedString(""),
    checkedValues: List<String>? = emptyList(),
    possibleValues: Map<String, String>,
    enabled: Boolean = true,
    onCheckChange: (Boolean, String) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null text falls back to an empty label, which still keeps its bottom padding above the
        // rows.
        Text(
            text = text ?: AnnotatedString(""),
            modifier = Modifier.padding(bottom = Dimensions.extraSmallPadding),
            style = MaterialTheme.typography.label
        )

        // Rows follow the map's iteration order, and an empty possibleValues shows only the label.
        possibleValues.onEachIndexed { index, entry ->
            CheckboxElement(
                text = AnnotatedString(entry.value),
                checked = checkedValues?.contains(entry.key) ?: false,
                enabled = enabled,
                onCheckChange = { checked ->
                    onCheckChange(checked, entry.key)
                },
                // The last entry gets no bottom padding
                modifier = if (index == possibleValues.size - 1) Modifier else Modifier.padding(bottom = Dimensions.normalPadding)
            )
        }
    }
}
