/*
 * Shows a modal dialog with an optional icon, a centered title and message, and one full-width
 * button. DialogWithOneButton puts a CardView inside a Compose Dialog and stacks the icon,
 * DialogContents and a ButtonResolver in one column, with spacing taken from DjpDialogProperties.
 * It holds no visibility state, so the caller decides when it shows and must stop composing it to
 * close it.
 */
package com.dratarel.design.ui.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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

import com.dratarel.design.ui.buttons.ButtonResolver
import com.dratarel.design.ui.containers.CardView
import com.dratarel.design.ui.properties.DjpDialogProperties
import com.dratarel.design.ui.theme.UiTheme
import com.dratarel.design.ui.theme.mainText
import com.dratarel.design.ui.theme.title

/**
 * The title is cut to two lines with an ellipsis, but the message has no line limit, so a long
 * message makes the dialog taller.
 */
@Composable
private fun DialogContents(dialogTitle: String, dialogMessage: String) {
    Column(
        modifier = Modifier.padding(DjpDialogProperties.dialogPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = dialogTitle,
            modifier = Modifier
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.title,
        )
        // The message gets horizontal padding on top of the column's and no bottom padding, so the
        // gap below it comes from the button's padding.
        Text(
            text = dialogMessage,
            modifier = Modifier.padding(start = DjpDialogProperties.dialogPadding, end = DjpDialogProperties.dialogPadding, top = DjpDialogProperties.dialogTextDistance, bottom = 0.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.mainText
        )
    }
}

/**
 * Clicking the button only calls onButtonClick and does not close the dialog itself.
 */
@Composable
fun DialogWithOneButton(
    dialogTitle: String,
    dialogMessage: String,
    imageVector: ImageVector? = null,
    buttonText: String,
    testTag: String = "OneButtonDialog",
    onButtonClick: () -> Unit,
    onDismissRequest: (() -> Unit)? = null,
) {
    // Back press calls onDismissRequest, but taps outside do not. When onDismissRequest is null,
    // back press runs nothing, so the dialog stays up.
    Dialog(
        onDismissRequest = { onDismissRequest?.invoke() },
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false)
    ) {
        CardView(modifier = Modifier.testTag(testTag), elevation = DjpDialogProperties.elevation) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The icon is fixed to dialogWidth and scaled to fit, with its height set by its
                // aspect ratio. It is centered even though the column aligns its other children to
                // the start.
                if (imageVector != null)
                    Image(
                        imageVector = imageVector,
                        contentDescription = "Dialog icon",
                        modifier = Modifier
                            .padding(top = DjpDialogProperties.dialogPadding)
                            .width(DjpDialogProperties.dialogWidth)
                            .wrapContentHeight()
                            .align(Alignment.CenterHorizontally),
                        contentScale = ContentScale.Fit
                    )

                DialogContents(dialogTitle, dialogMessage)

                // The button's test tag is fixed and does not follow the testTag parameter, so
                // every instance shares it.
                ButtonResolver(
                    modifier = Modifier
                        .padding(start = 10.dp, end = 10.dp, bottom = 10.dp)
                        .fillMaxWidth()
                        .testTag("button_dialogWithOneButton"),
                    label = buttonText,
                    onClick = { onButtonClick() }
                )
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun NormalDialogOneButtonPreview() {
    UiTheme {
        // Arguments are passed by position: title, message, no icon, button label.
        DialogWithOneButton(
            "Title",
            "Text",
            null,
            "Button",
            onButtonClick = {}
        )
    }
}
