/*
 * Builds the individual keys of an on-screen numeric keyboard. Each public key composable picks
 * one KeyboardAction and the content to show, such as a digit label, a tinted icon or nothing, and
 * hands both to DefaultKeyboardButton. That shared button gives every key the same size, colours
 * and square shape, and on click passes the key's fixed action to the caller's onKeyPress. What a
 * press does is left entirely to that callback.
 */
package com.dratarel.design.ui.keyboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dratarel.design.ui.keyboardContainerColor
import com.dratarel.design.ui.keyboardContentColor
import com.dratarel.design.ui.theme.keyboard

@Composable
fun NumberButton(
    modifier: Modifier = Modifier,
    number: Int,
    onKeyPress: (action: KeyboardAction) -> Unit,
) {
    // The digit goes into both the action and the label, so a click reports the number shown; for
    // example, number 7 displays "7" and sends NumberKey(7).
    val action = KeyboardAction.NumberKey(number)

    DefaultKeyboardButton(
        modifier = modifier,
        action = action,
        content = {
            Text(
                text = number.toString(),
                style = MaterialTheme.typography.keyboard,
            )
        },
        onKeyPress = onKeyPress,
    )
}

@Composable
fun BackspaceButton(
    modifier: Modifier = Modifier,
    imageResource: Int,
    onKeyPress: (action: KeyboardAction) -> Unit,
) {
    val action = KeyboardAction.BackspaceKey

    DefaultKeyboardButton(
        modifier = modifier,
        action = action,
        content = {
            Image(
                modifier = Modifier.testTag("keyboard_backspace_button"),
                painter = painterResource(id = imageResource),
                contentDescription = "Backspace button for keyboard",
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.keyboardContentColor),
            )
        },
        onKeyPress = onKeyPress,
    )
}

@Composable
fun BiometricsButton(
    modifier: Modifier = Modifier,
    imageResource: Int,
    onKeyPress: (action: KeyboardAction) -> Unit,
) {
    val action = KeyboardAction.BiometricsKey

    DefaultKeyboardButton(
        modifier = modifier,
        action = action,
        content = {
            Image(
                modifier = Modifier
                    .testTag("keyboard_biometrics_button")
                    .height(20.dp),
                painter = painterResource(id = imageResource),
                contentDescription = "Biometrics button for keyboard",
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.keyboardContentColor),
                contentScale = ContentScale.FillHeight,
            )
        },
        onKeyPress = onKeyPress,
    )
}

@Composable
fun BlankButton(
    modifier: Modifier = Modifier,
    onKeyPress: (action: KeyboardAction) -> Unit,
) {
    val action = KeyboardAction.BlankKey

    // Empty content still yields a clickable key of full size, and a click still reports BlankKey
    // to onKeyPress.
    DefaultKeyboardButton(
        modifier = modifier,
        action = action,
        content = { },
        onKeyPress = onKeyPress,
    )
}

/**
 * Every key goes through this one button, so changing size, shape or colours here changes all keys
 * at once.
 */
@Composable
private fun DefaultKeyboardButton(
    modifier: Modifier,
    action: KeyboardAction,
    content: @Composable () -> Unit,
    onKeyPress: (action: KeyboardAction) -> Unit,
) {
    // Zero corner radius and zero content padding make the key a plain rectangle. The disabled
    // container colour matches the enabled one, so a disabled key would keep the same background.
    Button(
        modifier = modifier
            .height(60.dp)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.keyboardContainerColor),
        shape = RoundedCornerShape(size = 0.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.keyboardContainerColor,
            contentColor = MaterialTheme.colorScheme.keyboardContentColor,
            disabledContainerColor = MaterialTheme.colorScheme.keyboardContainerColor,
        ),
        contentPadding = PaddingValues(0.dp),
        onClick = {
            onKeyPress(action)
        },
    ) {
        content()
    }
}
