/*
 * Holds one home screen tab: its title and its screen content.
 */
package util.journey2

import androidx.compose.runtime.Composable

data class TabItem(
    val title: String,
    val screen: @Composable () -> Unit
)
