/*
 * Holds mutable popup defaults read by PopupResolver. The snackbar flag picks the branch, and then
 * that branch's duration applies.
 */
package com.dratarel.design.ui.properties

import android.widget.Toast
import androidx.compose.material3.SnackbarDuration

object PopupProperties {
    var toastDuration: Int = Toast.LENGTH_SHORT
    var isPopupTypeSnackbar = true
    var snackBarDuration: SnackbarDuration = SnackbarDuration.Short
}
