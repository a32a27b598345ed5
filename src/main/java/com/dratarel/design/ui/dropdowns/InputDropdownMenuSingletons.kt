/*
 * Holds composable lambdas as values of one object, so each is created once and then reused.
 * lambda_3 places lambda_2 inside a Surface, and lambda_2 builds an InputDropdownMenu from three
 * items with integer keys. Neither of the other two refers to lambda_1, an icon image.
 */
package com.dratarel.design.ui.dropdowns

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.dratarel.design.R

object InputDropdownMenuSingletons {
    /**
     * The test tag lets UI tests find the icon, and the 16 dp width fixes its size.
     */
    val lambda_1: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_dropdown_icon),
            contentDescription = "Dropdown check",
            modifier = Modifier
                .width(16.dp)
                .testTag("dropdown_icon"),
        )
    }

    // Sample currency dropdown
    val lambda_2: @Composable () -> Unit = {
        InputDropdownMenu(
            listOf(
                DropdownItem(1, "EUR"),
                DropdownItem(2, "YEN"),
                DropdownItem(3, "USD"),
            ),
            label = buildAnnotatedString { append("Currency") },
            placeholder = "Test placeholder",
            onClick = {},
        )
    }

    /**
     * Padding comes after both fill modifiers, so the dropdown sits 15 dp inside the full-size
     * area.
     */
    val lambda_3: @Composable () -> Unit = {
        Surface(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .padding(15.dp),
            content = lambda_2
        )
    }
}
