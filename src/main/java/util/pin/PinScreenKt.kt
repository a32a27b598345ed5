/*
 * Renders a PIN entry screen: a header with a title and description, a row of indicator boxes that
 * reflects how many characters have been entered, and a four-row numeric keypad. PinScreen is
 * stateless. The caller owns the pin string and receives every key press as a KeyboardAction
 * through changePinValue, so the indicators change only when the caller passes a new pinValue back
 * in. Keyboard hands that same callback to each button unchanged. PinIndicators reads only the
 * pin's length, never its characters.
 */
package util.pin

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dratarel.design.ui.baseBackground
import com.dratarel.design.ui.keyboardContainerColor
import com.dratarel.design.ui.keyboardPinIndicatorEmptyBorderColor
import com.dratarel.design.ui.keyboardPinIndicatorEmptyContainerColor
import com.dratarel.design.ui.keyboardPinIndicatorFilledBorderColor
import com.dratarel.design.ui.keyboardPinIndicatorFilledContainerColor
import com.dratarel.design.ui.keyboard.BackspaceButton
import com.dratarel.design.ui.keyboard.BiometricsButton
import com.dratarel.design.ui.keyboard.BlankButton
import com.dratarel.design.ui.keyboard.KeyboardAction
import com.dratarel.design.ui.keyboard.NumberButton
import com.dratarel.design.ui.properties.KeyboardProperties
import com.dratarel.design.ui.theme.keyboardDescription
import com.dratarel.design.ui.theme.keyboardTitle
import com.dratarel.djp.presentation.R
import com.dratarel.design.ui.theme.UiTheme

@Composable
fun PinScreen(
    pinValue: String,
    changePinValue: (action: KeyboardAction) -> Unit,
) {
    // Arrangement.Bottom places the header, the indicators and the keyboard at the bottom of the
    // full-screen column, so any spare height is left empty above the header.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.baseBackground),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        PinHeader(
            title = stringResource(R.string.djp_authorization_screen_title),
            description = stringResource(R.string.djp_authorization_screen_description)
        )
        PinIndicators(pinValue)
        // showBiometrics is fixed to true here, so on this screen the bottom-left key is the
        // biometrics button rather than a blank one.
        Keyboard(
            showBiometrics = true,
            onKeyPress = changePinValue
        )
    }
}

/**
 * Each key has weight 1f, so a row's width is split into three equal parts after the two 1.dp
 * gaps. The 1.dp spacing between rows and between keys lets the keyboardContainerColor background
 * show through as thin lines around the keys.
 */
@Composable
private fun Keyboard(
    showBiometrics: Boolean,
    onKeyPress: (action: KeyboardAction) -> Unit,
) {
    Column(
        modifier = Modifier.background(MaterialTheme.colorScheme.keyboardContainerColor),
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.keyboardContainerColor),
            horizontalArrangement = Arrangement.spacedBy(1.dp),
            verticalAlignment = Alignment.Top
        ) {
            NumberButton(modifier = Modifier.weight(1.0f), number = 1, onKeyPress)
            NumberButton(modifier = Modifier.weight(1.0f), number = 2, onKeyPress)
            NumberButton(modifier = Modifier.weight(1.0f), number = 3, onKeyPress)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.keyboardContainerColor),
            horizontalArrangement = Arrangement.spacedBy(1.dp),
            verticalAlignment = Alignment.Top
        ) {
            NumberButton(modifier = Modifier.weight(1.0f), number = 4, onKeyPress)
            NumberButton(modifier = Modifier.weight(1.0f), number = 5, onKeyPress)
            NumberButton(modifier = Modifier.weight(1.0f), number = 6, onKeyPress)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.keyboardContainerColor),
            horizontalArrangement = Arrangement.spacedBy(1.dp),
            verticalAlignment = Alignment.Top
        ) {
            NumberButton(modifier = Modifier.weight(1.0f), number = 7, onKeyPress)
            NumberButton(modifier = Modifier.weight(1.0f), number = 8, onKeyPress)
            NumberButton(modifier = Modifier.weight(1.0f), number = 9, onKeyPress)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.keyboardContainerColor),
            horizontalArrangement = Arrangement.spacedBy(1.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The bottom-left slot depends on showBiometrics. It holds a biometrics key when the
            // flag is true and a BlankButton otherwise, so the row still has three equal slots and
            // the 0 key stays in the middle column.
            if (showBiometrics) {
                BiometricsButton(modifier = Modifier.weight(1.0f), imageResource = KeyboardProperties.biometricsResource, onKeyPress)
            } else {
                BlankButton(modifier = Modifier.weight(1.0f), onKeyPress)
            }

            NumberButton(modifier = Modifier.weight(1.0f), number = 0, onKeyPress)
            BackspaceButton(modifier = Modifier.weight(1.0f), imageResource = KeyboardProperties.backspaceResource, onKeyPress)
        }
    }
}

/**
 * The preview passes "1234" and an empty callback, so the indicators show four entered characters
 * and pressing a key changes nothing.
 */
@Composable
@Preview(showBackground = true)
private fun PinScreenPreview() {
    // The preview is wrapped in UiTheme so the MaterialTheme colour and type lookups resolve.
    UiTheme {
        PinScreen(
            pinValue = "1234",
            changePinValue = {

            }
        )
    }
}

/**
 * The number of boxes drawn is KeyboardProperties.pinLength, and box i is filled when pin.length
 * >= i. For example, with a pin of "12" and a pinLength of 4, boxes 1 and 2 are filled and boxes 3
 * and 4 are empty. With an empty pin every box is empty. A pin longer than pinLength fills every
 * box, and the extra characters have no box.
 */
@Composable
private fun PinIndicators(
    pin: String
) {
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.baseBackground)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 10.dp, bottom = 35.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        for (index in 1..KeyboardProperties.pinLength) {
            // Only boxes after the first get a 10.dp start gap, so the gaps fall between boxes and
            // the centred row has no extra space on its left edge.
            val start = if (index == 1) {
                0.dp
            } else {
                10.dp
            }
            // In both branches the padding is applied before the size, so the gap sits outside the
            // box. The clip comes before the border and the background, so both are drawn inside
            // the rounded shape. The two branches differ only in their border and fill colours.
            if (pin.length < index) {
                // Show an empty box
                Box(
                    modifier = Modifier
                        .padding(start = start)
                        .size(KeyboardProperties.pinIndicatorSize)
                        .clip(RoundedCornerShape(KeyboardProperties.pinIndicatorRadius))
                        .border(
                            width = 1.dp,
                            color = MaterialTheme.colorScheme.keyboardPinIndicatorEmptyBorderColor
                        )
                        .background(MaterialTheme.colorScheme.keyboardPinIndicatorEmptyContainerColor)
                )
            } else {
                // Show a full box
                Box(
                    modifier = Modifier
                        .padding(start = start)
                        .size(KeyboardProperties.pinIndicatorSize)
                        .clip(RoundedCornerShape(KeyboardProperties.pinIndicatorRadius))
                        .border(
                            width = 1.dp,
                            color = MaterialTheme.colorScheme.keyboardPinIndicatorFilledBorderColor
                        )
                        .background(MaterialTheme.colorScheme.keyboardPinIndicatorFilledContainerColor)
                )
            }
        }
    }
}

/**
 * Draws the title and description centred one above the other. The title has 30.dp padding on
 * every side, while the description has only horizontal padding, so the space between the two
 * texts comes from the title's bottom padding.
 */
@Composable
private fun PinHeader(
    title: String,
    description: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.baseBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(30.dp),
            style = MaterialTheme.typography.keyboardTitle
        )
        Text(
            text = description,
            modifier = Modifier.padding(horizontal = 30.dp),
            style = MaterialTheme.typography.keyboardDescription
        )
    }
}
