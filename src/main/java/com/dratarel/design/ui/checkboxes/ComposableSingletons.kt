/*
 * Holds composable lambdas as fields of nested objects, so each is created once and then shared.
 * lambda1 and lambda2 each show a support text. lambda3 lays out two checked CheckboxElement rows
 * in a top-aligned column and passes lambda1 and lambda2 to them as content.
 */
package com.dratarel.design.ui.checkboxes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.dratarel.design.ui.properties.CheckboxProperties

internal object ComposableSingletons {
    internal object CheckboxKt {
        val lambda1 = @Composable {
            Text(
                text = "Support text"
            )
        }

        val lambda2 = @Composable {
            Text(
                text = "Support text"
            )
        }

        val lambda3 = @Composable {
            // Each time lambda3 composes, this sets lineHeight on the shared CheckboxProperties
            // object before the rows are drawn, so the value also holds for anything else that
            // reads it.
            CheckboxProperties.apply { lineHeight = 40.dp }

            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                CheckboxElement(
                    text = AnnotatedString("Some value that is in two lines at the same time"),
                    checked = true,
                    onCheckChange = { },
                    content = lambda1,
                )

                // This second row is disabled, and both rows pass an empty onCheckChange, so
                // toggling them changes nothing.
                CheckboxElement(
                    text = AnnotatedString("Some value"),
                    checked = true,
                    enabled = false,
                    onCheckChange = { },
                    content = lambda2,
                )
            }
        }
    }
}
