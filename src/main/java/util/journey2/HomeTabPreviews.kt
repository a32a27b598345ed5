package util.journey2

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dratarel.djp.presentation.R

/**
 * Previews of Home Tab Composables.
 */
@OptIn(ExperimentalMaterial3Api::class)
object HomeTabPreviews {
    /** Title text of the offers tab. */
    val offersTabLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.djp_home_screen_tab_offers),
            style = MaterialTheme.typography.titleSmall
        )
    }

    /** Centered top app bar showing the offers tab title. */
    val topAppBarLambda: @Composable () -> Unit = {
        CenterAlignedTopAppBar(
            title = offersTabLambda,
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = MaterialTheme.colorScheme.primary,
                titleContentColor = MaterialTheme.colorScheme.onPrimary
            )
        )
    }

    /** Empty content of the offers tab. */
    val emptyOffersTabLambda: @Composable () -> Unit = { }

    /** Empty content of the inbox tab. */
    val emptyInboxTabLambda: @Composable () -> Unit = { }

    /** Preview of the Tabs in Home Screen. */
    val tabsLambda: @Composable () -> Unit = {
        HomeTabs(
            tabs = listOf(
                TabItem(stringResource(R.string.djp_home_screen_tab_offers), emptyOffersTabLambda),
                TabItem(stringResource(R.string.djp_home_screen_tab_inbox), emptyInboxTabLambda)
            )
        )
    }
}
