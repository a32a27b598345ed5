/*
 * Supplies Compose icons for text inputs: an error icon drawn only when flagged, and a button
 * whose eye icon and label follow password visibility, while the caller keeps that state and
 * changes it in onIconClick.
 */
package com.dratarel.design.ui.inputs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

// Helper Composable for Error Icon
@Composable
fun ErrorIcon(isError: Boolean) {
    // When isError is false nothing is emitted, so the slot stays empty.
    if (isError) {
        Icon(Icons.Filled.Error, "errorIcon")
    }
}

// Helper Composable for password trailing icon
@Composable
fun PasswordTrailingIcon(
    visible: Boolean,
    onIconClick: () -> Unit
) {
    val image = if (visible)
        Icons.Filled.Visibility
    else
        Icons.Filled.VisibilityOff

    // The label names what a tap will do, so it is the opposite of the current state.
    val description = if (visible) "Hide password" else "Show password"

    IconButton(
        onClick = { onIconClick() }
        ) {
        Icon(imageVector = image, contentDescription = description)
    }
}
