/*
 * Shows a message as a snackbar or a toast, chosen by PopupProperties.isPopupTypeSnackbar on each
 * composition. The LaunchedEffect keys mean recomposing with an unchanged message does not show it
 * again.
 */
package com.dratarel.design.ui.popup

import android.widget.Toast
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.dratarel.design.ui.properties.PopupProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun PopupResolver(message: String, state: SnackbarHostState? = null, coroutineScope: CoroutineScope){
   if(PopupProperties.isPopupTypeSnackbar){
       LaunchedEffect(message, state) {
           coroutineScope.launch {
               // A null state shows nothing.
               state?.showSnackbar(message = message, duration = PopupProperties.snackBarDuration)
           }
       }
   }else{
       // The context is read here because the LaunchedEffect block cannot read composition locals.
       val context = LocalContext.current
       LaunchedEffect(message) {
           Toast.makeText(context, message, PopupProperties.toastDuration).show()
       }
   }
}
