package com.dratarel.djp.presentation

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import com.dratarel.design.ui.theme.UiTheme
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import util.activity2.ActivityConfigurer

/**
 * The journey module's own screen: the journey graph in the module's theme, from the module's login. A Hilt entry
 * point (its activity component, which ActivityConfigurer injects, serves the screens' hiltViewModel()).
 */
class DjpActivity : ComponentActivity(), GeneratedComponentManagerHolder {

    /**
     * Lazy, so the component manager is built on first use, after the activity exists.
     */
    private val components by lazy { ActivityComponentManager(this) }

    override fun componentManager() = components

    override fun generatedComponent(): Any = components.generatedComponent()

    /**
     * Injection runs before super.onCreate so that injected members and the hiltViewModel()
     * factory are ready when state is restored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as ActivityConfigurer).configure(this)
        super.onCreate(savedInstanceState)
        setContent {
            UiTheme {
                // Navigation always starts at the login screen.
                AppNavHost(rememberNavController(), Screen.LoginScreen.route)
            }
        }
    }
}
