package com.dratarel.djp.presentation

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import com.dratarel.design.ui.theme.UiTheme

/**
 * The journey module's own screen: the journey graph in the module's theme, as the host app's
 * journey view shows it.
 */
class DjpActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            UiTheme {
                AppNavHost(rememberNavController())
            }
        }
    }
}
