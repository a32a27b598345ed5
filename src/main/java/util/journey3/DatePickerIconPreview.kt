package util.journey3

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.dratarel.design.ui.primaryIconTint
import com.dratarel.djp.presentation.R

/**
 * Holds the composable lambda that draws the date picker icon.
 */
object DatePickerIconPreview {
    /**
     * Draws the date picker icon with the theme's primary icon tint; the tint comes from the
     * current color scheme, so it follows theme changes.
     */
    val previewContent: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_date_picker),
            contentDescription = "Date picker icon",
            tint = MaterialTheme.colorScheme.primaryIconTint
        )
    }
}
