/*
 * Renders a labelled vertical list of radio rows from a key-to-label map and checks the row whose
 * key equals selectedValue. Each row's callback reports that row's map key, and the caller must
 * update selectedValue to move the selection.
 */
package com.dratarel.design.ui.radio_buttons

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
import androidx.compose.ui.text.buildAnnotatedString

import com.dratarel.design.ui.theme.Dimensions
import com.dratarel.design.ui.theme.label

/**
 * A null selectedValue matches no key, so no row is checked. Rows follow the map's iteration
 * order. For example, {"a" to "Apple", "b" to "Banana"} with selectedValue "b" checks only Banana.
 */
@Composable
fun RadioButtonGroup(
    text : AnnotatedString? = buildAnnotatedString { append("") },
    selectedValue : String? = "",
    possibleValues : Map<String, String>,
    enabled : Boolean = true,
    onCheckChange : (checked: Boolean, key : String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth()
    ) {
        // The label is forced non-null, so passing text = null throws, while the default empty
        // string leaves a blank label.
        Text(
            text = text !!, style = MaterialTheme.typography.label,
            modifier = Modifier.padding(bottom = Dimensions.extraSmallPadding)
        )

        // Every row but the last gets bottom padding, so space only sits between rows. With three
        // entries, indices 0 and 1 are padded and index 2 is not.
        possibleValues.entries.forEachIndexed { index, entry ->
            val itemModifier = if (index == possibleValues.size - 1)
                Modifier
            else Modifier.padding(bottom = Dimensions.normalPadding)
            // One enabled flag applies to every row alike.
            RadioButtonElement(
                enabled = enabled,
                modifier = itemModifier, checked = (selectedValue == entry.key),
                text = entry.value,
                onCheckChange = { onCheckChange(it, entry.key) },
            )
        }
    }
}
