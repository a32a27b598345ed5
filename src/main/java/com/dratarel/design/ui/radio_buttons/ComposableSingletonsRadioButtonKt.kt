/*
 * Holds fixed composable lambdas. Two of them show the same support text. The third stacks two
 * checked radio-button rows in a top-aligned column, with the second row disabled, and gives each
 * row one of those texts as its extra content.
 */
package com.dratarel.design.ui.radio_buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal object ComposableSingletonsRadioButtonKt {
    /**
     * Supplied as the extra content of the enabled row in lambda3.
     */
    internal val lambda1: @Composable () -> Unit = {
        Text(
            text = "Support text"
        )
    }

    /**
     * Same text as lambda1, kept as a separate value for the disabled row.
     */
    internal val lambda2: @Composable () -> Unit = {
        Text(
            text = "Support text"
        )
    }

    /**
     * Both rows pass checked = true and a no-op onCheckChange, so tapping a row never changes what
     * it shows.
     */
    internal val lambda3: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                RadioButtonElement(
                    text = "Some value",
                    checked = true,
                    content = lambda1,
                    onCheckChange = {}
                )
                RadioButtonElement(
                    text = "Some value",
                    checked = true,
                    enabled = false,
                    content = lambda2,
                    onCheckChange = {}
                )
            }
        )
    }
}
