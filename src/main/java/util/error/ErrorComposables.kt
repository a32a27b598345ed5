/*
 * Builds the composable parts of an error screen: a top app bar whose title and back button follow
 * the shared config and journey state, plus a preview with sample data. topAppBarContent combines
 * titleContent and backIconContent. When AppConfig.config?.showToolbar is false, the bar shrinks
 * to zero height and the title goes to JourneyState.titleUpdater instead. Pressing back clears
 * JourneyState.showBackNavigation and then runs the stored dismiss action. The lambdas read the
 * config each time they compose, so a changed config takes effect on the next recomposition.
 */
package util.error

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import com.dratarel.design.ui.extensions.conditional
import com.dratarel.djp.presentation.R
import util.journey.JourneyState
import util.config.AppConfig

@OptIn(ExperimentalMaterial3Api::class)
internal object ErrorComposables {

    /**
     * Text appears only when showToolbar is exactly true. A null config or a null flag falls
     * through to the else branch, which hands the title to titleUpdater.
     */
    val titleContent: @Composable () -> Unit = {
        if (AppConfig.config?.showToolbar == true) {
            Text(
                text = stringResource(id = R.string.djp_error_screen_title),
                style = MaterialTheme.typography.titleSmall
            )
        } else {
            // Without the toolbar, the title is passed on through the title callback.
            JourneyState.titleUpdater?.invoke(stringResource(id = R.string.djp_error_screen_title))
        }
    }

    val backIconContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .size(40.dp)
                .padding(2.dp)
                .clickable(onClick = ::navigateBack),
            contentAlignment = Alignment.Center,
        ) {
            // Drawn before the icon, so the arrow sits on top of the white circle.
            Canvas(modifier = Modifier.matchParentSize(), onDraw = ::drawWhiteCircle)
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_back),
                contentDescription = "On back Icon",
                modifier = Modifier.size(25.dp),
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }

    /**
     * The collapse tests == false while titleContent tests == true. With a null config the bar
     * keeps its full height, but its title slot stays empty.
     */
    val topAppBarContent: @Composable () -> Unit = {
        CenterAlignedTopAppBar(
            title = titleContent,
            modifier = Modifier.conditional(AppConfig.config?.showToolbar == false, ::zeroHeight),
            navigationIcon = backIconContent,
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = MaterialTheme.colorScheme.primary,
                titleContentColor = MaterialTheme.colorScheme.onPrimary
            )
        )
    }

    /**
     * Content of the error route: the "errorData" argument is the JSON of an ErrorNavigationData.
     */
    fun errorScreen(): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val errorData = Gson().fromJson(it.arguments?.getString("errorData"), ErrorNavigationData::class.java)
        ErrorScreen(errorData)
    }

    /**
     * The flag is cleared before the dismiss action runs, so that action already sees
     * showBackNavigation as false. If no action is set, only the flag changes.
     */
    private fun navigateBack() {
        JourneyState.showBackNavigation = false
        JourneyState.bottomSheetDismissAction?.invoke()
    }

    /**
     * With no centre or radius given, drawCircle uses the canvas centre and half its shorter side,
     * so the circle fills the square canvas.
     */
    private fun drawWhiteCircle(scope: DrawScope) {
        scope.drawCircle(color = Color.White, style = Fill)
    }

    // Collapses the app bar when the toolbar is switched off in the config.
    private fun zeroHeight(modifier: Modifier) = modifier.height(0.dp)

    /**
     * Fixed sample values, so the screen can be rendered without a navigation argument.
     */
    val previewContent: @Composable () -> Unit = {
        ErrorScreen(
            errorNavigationData = ErrorNavigationData(
                title = "Something went wrong",
                description = "Some error info here.",
                errorCode = "-900",
                statusCode = "1023"
            )
        )
    }
}
