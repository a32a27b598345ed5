package com.dratarel.djp.interfaces

import android.content.Context
import androidx.compose.runtime.Composable
import util.messages.DialogType2

/**
 * Dialogs are shown by the host app (DjpDialogImpl), in its own style.
 */
interface IDialogInterface {
    /**
     * Only the positive button is required; the negative button and dismiss handler default to
     * null.
     */
    fun customDialog(
        context: Context,
        type: DialogType2,
        title: String,
        message: String,
        cancelable: Boolean = true,
        positiveButtonText: String,
        onPositive: () -> Unit,
        negativeButtonText: String? = null,
        onNegative: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    )

    /**
     * Like customDialog, but the body is the composable content instead of a message, and the
     * title may be null.
     */
    fun customComposeDialog(
        context: Context,
        type: DialogType2,
        title: String? = null,
        cancelable: Boolean = true,
        positiveButtonText: String,
        onPositive: () -> Unit,
        negativeButtonText: String? = null,
        onNegative: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null,
        content: @Composable () -> Unit
    )
}
