/*
 * Places a snackbar host that shows the snackbars queued on the given state.
 */
package util.journey3

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

class SnackbarHostContent(private val state: SnackbarHostState) {
    @Composable
    fun Content() {
        SnackbarHost(state)
    }
}
