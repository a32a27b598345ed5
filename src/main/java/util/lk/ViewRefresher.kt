package util.lk

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.compose.rememberNavController
import com.dratarel.design.ui.theme.UiTheme
import com.dratarel.djp.presentation.AppNavHost

/**
 * Puts the journey graph, in the module's theme, into the host's ComposeView.
 */
object ViewRefresher {
    fun refresh(composeView: ComposeView) {
        composeView.setContent {
            // UiTheme wraps the graph, so every journey screen reads the module's colors and
            // typography.
            UiTheme {
                AppNavHost(rememberNavController())
            }
        }
    }
}
