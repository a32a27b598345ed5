package util.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.navigation.NavController
import com.dratarel.djp.presentation.R
import util.config.AppConfig
import util.journey.JourneyState

/**
 * Frame of the document review: the journey title with a back arrow that returns to the journey
 * step, and the snackbar host. With the toolbar switched off in the config the title goes to the
 * host through the title callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DocumentScaffold(
    journeyTitle: String,
    snackBarHost: @Composable () -> Unit,
    navController: NavController?,
    content: @Composable (PaddingValues) -> Unit
) {
    Scaffold(
        topBar = {
            if (AppConfig.config?.showToolbar == true) {
                // Shown only when the config exists and enables the toolbar. Otherwise no back
                // arrow is drawn and the title goes to the callback.
                CenterAlignedTopAppBar(
                    title = { Text(text = journeyTitle, style = MaterialTheme.typography.titleSmall) },
                    navigationIcon = {
                        IconButton(onClick = { navController?.popBackStack() }) {
                            // The arrow is drawn even without a controller. Tapping it then does
                            // nothing, because popBackStack is called through a null-safe call.
                            Icon(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_back),
                                contentDescription = "On back Icon"
                            )
                        }
                    },
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        titleContentColor = MaterialTheme.colorScheme.onPrimary,
                        navigationIconContentColor = MaterialTheme.colorScheme.onPrimary
                    )
                )
            } else {
                // Called during composition, so the title is passed again on each recomposition of
                // the top bar. Nothing happens when no callback is set.
                JourneyState.titleUpdater?.invoke(journeyTitle)
            }
        },
        snackbarHost = snackBarHost,
        content = content
    )
}
