package util.nk

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import util.config.AppConfig
import util.journey.JourneyState

/**
 * Frame of a journey step: the journey title in the top bar (or, with the toolbar switched off in
 * the config, passed to the host through the title callback), the given bottom bar and the step.
 * Back navigation is left to the step's BackHandler.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JourneyScaffold(
    title: String,
    bottomBar: @Composable () -> Unit,
    navController: NavController?,
    content: @Composable (PaddingValues) -> Unit
) {
    // A missing config, before initialize, counts as toolbar off, so the title goes to the
    // callback.
    Scaffold(
        topBar = {
            if (AppConfig.config?.showToolbar == true) {
                CenterAlignedTopAppBar(
                    title = { Text(text = title, style = MaterialTheme.typography.titleSmall) },
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        titleContentColor = MaterialTheme.colorScheme.onPrimary
                    )
                )
            } else {
                // This runs during composition, so the callback can fire on every recomposition of
                // the top bar. Nothing is sent when no callback is set.
                JourneyState.titleUpdater?.invoke(title)
            }
        },
        bottomBar = bottomBar,
        content = content
    )
}
