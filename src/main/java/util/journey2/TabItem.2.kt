package util.journey2

import androidx.compose.runtime.Composable

/**
 * Pairs a tab label with the composable drawn when selected.
 */
data class TabItem(
    val title: String,
    val screen: @Composable () -> Unit
)
