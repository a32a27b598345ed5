/*
 * Shows a modal dialog holding a card that stacks an optional icon, a centered title and message,
 * and a row of two equal-width buttons. DialogWithTwoButtons opens the dialog window and card,
 * then hands the text to DialogContents and the button row to DialogButtons. Callbacks pass
 * straight through and no state is kept, so the caller decides when the dialog leaves composition
 * and stops showing. A preview renders one sample with no-op callbacks.
 */
package com.dratarel.design.ui.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.dratarel.design.ui.buttons.ButtonDesignType
import com.dratarel.design.ui.buttons.ButtonResolver
import com.dratarel.design.ui.containers.CardView
import com.dratarel.design.ui.properties.DjpDialogProperties
import com.dratarel.design.ui.theme.UiTheme
import com.dratarel.design.ui.theme.mainText
import com.dratarel.design.ui.theme.title

/**
 * A card view with message, title and two buttons
 * @param dialogTitle Title of the view
 * @param dialogMessage Message of the view
 * @param imageVector optional dialog icon
 * @param positiveButtonText Title of the agree button
 * @param onPositiveButtonClick Callback when touch the agree button
 * @param negativeButtonText Title of the decline button
 * @param onNegativeButtonClick Callback when touch the decline button
 * @param onDismissRequest Called when the dialog is dismissed with the back button
 */
@Composable
fun DialogWithTwoButtons(
    dialogTitle: String,
    dialogMessage: String,
    imageVector: ImageVector? = null,
    positiveButtonText: String,
    onPositiveButtonClick: () -> Unit,
    negativeButtonText: String,
    testTag: String = "TwoButtonDialog",
    onNegativeButtonClick: () -> Unit,
    onDismissRequest: (() -> Unit)? = null,
) {
    // Taps outside the card are ignored. Back press calls onDismissRequest only when one is given.
    // With null, back does nothing, and the dialog goes away only when a caller's callback removes
    // it from composition.
    Dialog(onDismissRequest = { onDismissRequest?.invoke() }, properties = DialogProperties(dismissOnClickOutside = false, dismissOnBackPress = true)) {
        CardView(
            modifier = Modifier.testTag(testTag),
            elevation = DjpDialogProperties.elevation,
        ){
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The icon slot is skipped entirely when imageVector is null. When present, align
                // centers it even though the column aligns children to the start.
                if (imageVector!== null){
                    Image(modifier = Modifier
                        .padding(top= DjpDialogProperties.dialogPadding)
                        .width(DjpDialogProperties.dialogWidth)
                        .wrapContentHeight()
                        .align(Alignment.CenterHorizontally), imageVector = imageVector, contentDescription = "Dialog icon", contentScale = ContentScale.Fit)
                }
                // The order here fixes the layout from top to bottom: icon, then title and
                // message, then the buttons.
                DialogContents(dialogTitle, dialogMessage)
                DialogButtons(
                    positiveButtonText,
                    onPositiveButtonClick,
                    negativeButtonText,
                    onNegativeButtonClick,
                )
            }
        }
    }
}

@Composable
private fun DialogContents(
    dialogTitle: String,
    dialogMessage: String,
) {
    // The title and message share this padding on all sides, which separates them from the icon
    // above and the buttons below.
    Column(modifier = Modifier.padding(DjpDialogProperties.dialogPadding), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Long titles are cut to two lines and end with an ellipsis, so a long title cannot push
        // the buttons down.
        Text(
            text = dialogTitle,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.title,
        )
        // The message has no line limit, so the card grows with the text. Its start and end
        // padding adds to the column's padding, so the message sits two dialogPadding widths in
        // from each card edge.
        Text(
            text = dialogMessage,
            modifier = Modifier.padding(top = DjpDialogProperties.dialogTextDistance, bottom = 0.dp, start = DjpDialogProperties.dialogPadding, end = DjpDialogProperties.dialogPadding),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.mainText,
        )
    }
}

/**
 * Both buttons get weight 1f and split the row width evenly. The outer sides get 10dp and the
 * inner sides 5dp each, so the gap between the buttons is also 10dp.
 */
@Composable
fun DialogButtons(
    positiveButtonText: String,
    onPositiveButtonClick: () -> Unit,
    negativeButtonText: String,
    onNegativeButtonClick: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        // The positive button uses ButtonResolver's default type. The same test tag is set on both
        // buttons, so a lookup by tag matches two nodes.
        ButtonResolver(
            Modifier
                .padding(start = 10.dp, end = 5.dp, bottom = 10.dp)
                .weight(1f)
                .testTag("button_dialogWithOneButton"),
            label = positiveButtonText,
            onClick = { onPositiveButtonClick() }
        )

        // The negative button is styled as SECONDARY_BUTTON so it reads as the lesser choice.
        ButtonResolver(
            Modifier
                .padding(start = 5.dp, end = 10.dp, bottom = 10.dp)
                .weight(1f)
                .testTag("button_dialogWithOneButton"),
            label = negativeButtonText,
            type = ButtonDesignType.SECONDARY_BUTTON,
            onClick = { onNegativeButtonClick() }
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun NormalDialogPreview() {
    UiTheme {
        // imageVector and onDismissRequest are left at null, so this preview shows the text-only
        // layout.
        DialogWithTwoButtons(
            dialogTitle = "Task Removal",
            dialogMessage = "Do you really want to remove selected tasks from the recent tasks list?",
            positiveButtonText = "Remove",
            negativeButtonText = "Cancel",
            onPositiveButtonClick = {},
            onNegativeButtonClick = {},
        )
    }
}
