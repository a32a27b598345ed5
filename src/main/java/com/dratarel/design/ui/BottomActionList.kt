/*
 * Shows a modal bottom sheet that lists tappable actions and can end with an optional close entry.
 * The layout is chosen by reading the shared, mutable BottomSheetProperties.bottomSheetType during
 * composition. WITH_SPACES draws rounded, padded button blocks on a transparent sheet, and every
 * other value draws plain text rows on the themed container. Each tap starts a coroutine in a
 * remembered scope. An item tap runs the item's action, then waits for the sheet to hide, then
 * calls onDismissRequest; the close entry does only the last two steps. The two previews set that
 * global type before composing the list.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.dratarel.design.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dratarel.design.ui.buttons.ButtonDesignType
import com.dratarel.design.ui.buttons.ButtonResolver
import com.dratarel.design.ui.properties.BottomSheetProperties
import com.dratarel.design.ui.properties.BottomSheetType
import com.dratarel.design.ui.theme.Dimensions
import kotlinx.coroutines.launch

/**
 * Displays a modal bottom sheet with a list of selectable actions.
 *
 * This composable renders a `ModalBottomSheet` from Material 3 with custom styling based on
 * global [BottomSheetProperties]. The layout and divider usage vary depending on the bottom sheet type.
 * Optionally includes a close button.
 *
 * --- KEY FEATURES ---
 * - Supports two visual modes (`DEFAULT`, `WITH_SPACES`), defined in [BottomSheetType]
 * - Optionally displays a close button with configurable text
 * - Applies clipping and themed container color via Material 3
 * - Item and close actions hide the sheet in a coroutine before dismissal
 *
 * --- BEHAVIOR ---
 * - Executes the tapped item's `onClick`, then hides the sheet
 * - Calls `onDismissRequest` after any interaction
 *
 * --- USAGE EXAMPLE ---
 * ```kotlin
 * val sheetState = rememberModalBottomSheetState()
 *
 * BottomActionList(
 *     items = listOf(
 *         BottomSheetActionItem("Edit") { /* handle */ },
 *         BottomSheetActionItem("Delete") { /* handle */ },
 *     ),
 *     sheetState = sheetState,
 *     showCloseButton = true,
 *     closeButtonText = "Cancel",
 *     onDismissRequest = { /* close handler */ }
 * )
 * ```
 *
 * --- PREVIEW ---
 * - `ShowBottomSheetDefault()`
 * - `ShowBottomSheetWithSpaces()`
 *
 * @param items List of action items to render
 * @param sheetState Current modal sheet state (source of truth)
 * @param showCloseButton Whether to show a "Close" or "Cancel" button
 * @param closeButtonText Label for the close button if shown
 * @param onDismissRequest Called when the sheet is dismissed
 */
@Composable
fun BottomActionList(
    items: List<BottomSheetActionItem>,
    sheetState: SheetState,
    showCloseButton: Boolean = false,
    closeButtonText: String,
    onDismissRequest: () -> Unit
) {
    // The scope is tied to this composition, because the click lambdas are not suspending but
    // SheetState.hide() is; it is launched from here so the hide animation can finish before the
    // dismissal callback runs.
    val scope = rememberCoroutineScope()
    // Only DEFAULT gets the themed container colour. Any other type makes the sheet background
    // transparent, so what shows comes from the content drawn inside it.
    val containerColor = if (BottomSheetProperties.bottomSheetType == BottomSheetType.DEFAULT) {
        MaterialTheme.colorScheme.bottomSheetContainer
    } else {
        Color.Transparent
    }
    // Without a drag handle the sheet has no grab bar. This onDismissRequest covers dismissals the
    // sheet itself starts, such as a scrim tap or a swipe down, while the click paths below call
    // it themselves after hiding.
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        sheetState = sheetState, containerColor = containerColor,
        dragHandle = null
    ) {
        // The type is checked again here for the layout, and any value other than WITH_SPACES
        // falls to the plain-row branch further down.
        if (BottomSheetProperties.bottomSheetType == BottomSheetType.WITH_SPACES) {
            Column(
                modifier = Modifier
                    .systemBarsPadding()
                    .padding(horizontal = Dimensions.largePadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Clipping this inner column to a rounded shape with a radius of normalPadding
                // rounds only the outer corners of the stacked buttons; each button is given a
                // zero-radius shape so the seams between them stay square.
                Column(
                    modifier = Modifier.clip(RoundedCornerShape(Dimensions.normalPadding)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Dividers go only between items. For example, with three items lastIndex is
                    // 2, so dividers follow index 0 and index 1 but not index 2. An empty list
                    // draws nothing inside this block.
                    items.forEachIndexed { index, item ->
                        ButtonResolver(
                            type = ButtonDesignType.BOTTOM_SHEET_BUTTON,
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(0.dp),
                            label = item.label,
                            onClick = {
                                scope.launch {
                                    // The action runs first. Then hide() suspends until the
                                    // sheet's hide animation completes, and only after that is the
                                    // caller told to dismiss.
                                    item.onClick()
                                    sheetState.hide()
                                    onDismissRequest()
                                }
                            }
                        )
                        if (index < items.lastIndex) {
                            HorizontalDivider(
                                thickness = 1.dp,
                                color = MaterialTheme.colorScheme.divider
                            )
                        }

                    }
                }
                // The close button sits outside the clipped column, so it is not part of the
                // rounded block and is separated from it by its top padding.
                if (showCloseButton) {
                    ButtonResolver(
                        type = ButtonDesignType.BOTTOM_SHEET_BUTTON,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = Dimensions.normalPadding,
                                bottom = Dimensions.largePadding
                            ),
                        label = closeButtonText,
                        onClick = {
                            scope.launch {
                                // The close path runs no item action; it only hides the sheet and
                                // then dismisses it, in the same order as an item tap.
                                sheetState.hide()
                                onDismissRequest()
                            }
                        }
                    )
                } else {
                    // With no close button, this Spacer has normalPadding on every side, which
                    // leaves an empty gap of twice normalPadding below the block.
                    Spacer(modifier = Modifier.padding(Dimensions.normalPadding))
                }
            }
        } else {
            // This is the layout for DEFAULT and any other non-WITH_SPACES value: plain text rows
            // sit directly on the coloured container, with narrower side padding than the
            // WITH_SPACES block.
            Column(
                modifier = Modifier
                    .systemBarsPadding()
                    .padding(horizontal = Dimensions.normalPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Unlike the WITH_SPACES branch, a divider follows every item, including the last.
                // That divider separates the final action from the close row, or ends the list
                // when there is no close row.
                items.forEach { item ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // clickable comes before padding in the modifier chain, so the
                                // touch area also covers the smallPadding around the text. The
                                // action, hide and dismiss order matches the button branch.
                                scope.launch {
                                    item.onClick()
                                    sheetState.hide()
                                    onDismissRequest()
                                }
                            }
                            .padding(Dimensions.smallPadding),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            modifier = Modifier.weight(1f),
                            text = item.label,
                            fontSize = Dimensions.normalFontSize,
                            color = MaterialTheme.colorScheme.bottomSheetTint,
                            textAlign = TextAlign.Center
                        )
                    }
                    // The divider's extraSmallPadding applies on all sides, so it sits slightly
                    // inset from the row edges and is spaced off the rows above and below it.
                    HorizontalDivider(
                        modifier = Modifier.padding(Dimensions.extraSmallPadding),
                        thickness = 1.dp,
                        color = MaterialTheme.colorScheme.divider
                    )
                }
                // No divider is drawn after the close row. It only hides and dismisses, and no
                // item action runs.
                if (showCloseButton) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                scope.launch {
                                    sheetState.hide()
                                    onDismissRequest()
                                }
                            }
                            .padding(Dimensions.smallPadding),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // copy(0.7f) sets the alpha of bottomSheetTint to 70%, so the close label
                        // reads dimmer than the action labels.
                        Text(
                            modifier = Modifier.weight(1f),
                            text = closeButtonText,
                            fontSize = Dimensions.normalFontSize,
                            color = MaterialTheme.colorScheme.bottomSheetTint.copy(0.7f),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

/**
 * The assignment below changes the shared global type, so any later composition that reads
 * BottomSheetProperties sees DEFAULT until something sets it again.
 */
@Composable
@Preview(showBackground = true)
fun ShowBottomSheetDefault() {
    BottomSheetProperties.bottomSheetType = BottomSheetType.DEFAULT
    // The state starts expanded, and confirmValueChange rejects Hidden, so the preview sheet is
    // kept from moving to the hidden state and stays open.
    val bottomSheetState = rememberStandardBottomSheetState(
        initialValue = SheetValue.Expanded,
        confirmValueChange = { it != SheetValue.Hidden }
    )

    BottomActionList(
        items = arrayListOf(
            BottomSheetActionItem("Selection number 1") { },
            BottomSheetActionItem("Selection number 2") { }
        ),
        sheetState = bottomSheetState,
        showCloseButton = true,
        closeButtonText = "Cancel",
        onDismissRequest = {}
    )
}

/**
 * This preview matches the one above, except that it sets the shared type to WITH_SPACES, so it
 * renders the rounded, spaced layout.
 */
@Composable
@Preview(showBackground = true)
fun ShowBottomSheetWithSpaces() {
    BottomSheetProperties.bottomSheetType = BottomSheetType.WITH_SPACES
    val bottomSheetState = rememberStandardBottomSheetState(
        initialValue = SheetValue.Expanded,
        confirmValueChange = { it != SheetValue.Hidden }
    )

    BottomActionList(
        items = arrayListOf(
            BottomSheetActionItem("Selection number 1") { },
            BottomSheetActionItem("Selection number 2") { }
        ),
        sheetState = bottomSheetState,
        showCloseButton = true,
        closeButtonText = "Cancel",
        onDismissRequest = {}
    )
}
