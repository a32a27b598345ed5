package com.dratarel.design.ui.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dratarel.design.ui.textInputError
import com.dratarel.design.ui.theme.supporting

/**
 * Shows an error message under an input, in the text input error colour and the supporting text
 * style.
 */
@Composable
fun SupportingErrorText(error: String?) {
    // Nothing is shown when there is no error
    if (error != null) {
        // Only null hides it; an empty string still places an empty Text under the input.
        Text(
            text = error,
            color = MaterialTheme.colorScheme.textInputError,
            style = MaterialTheme.typography.supporting
        )
    }
}
