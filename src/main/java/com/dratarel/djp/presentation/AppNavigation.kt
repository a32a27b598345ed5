/*
 * Builds the app's Compose navigation graph. AppNavHost creates a NavHost whose builder hands off
 * to buildGraph, which registers one destination per Screen route. Some destinations read
 * arguments out of the route: the document overview decodes a JSON query argument into
 * DocumentOverviewNavigationData with Gson, and the journey step takes a UUID path segment plus a
 * boolean query flag. The two configure functions set the types and defaults of those journey
 * arguments from JourneyState.
 */
package com.dratarel.djp.presentation

import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.google.gson.Gson
import com.dratarel.design.ui.baseBackground
import util.document.DocumentOverviewNavigationData
import util.document.DocumentOverviewScreen
import util.error.ErrorComposables
import util.journey.JourneyState
import util.journey2.HomeScreen
import util.journey3.JourneyContent
import util.login.LoginScreen

@Composable
fun AppNavHost(
    navController: NavHostController,
    startDestination: String = JourneyState.route
) {
    // The background modifier sits on the NavHost itself, so every destination is drawn over the
    // theme's baseBackground.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = Modifier.background(color = MaterialTheme.colorScheme.baseBackground),
        builder = { buildGraph(navController, this) }
    )
}

private fun buildGraph(navController: NavHostController, navGraph: NavGraphBuilder) {
    navGraph.apply {
        composable(route = Screen.HomeScreen.route) {
            HomeScreen(navController)
        }

        composable(route = Screen.LoginScreen.route) {
            LoginScreen(navController)
        }

        // The errorData query placeholder is declared in the route, but rendering and argument
        // reading are left to the composable content returned by ErrorComposables.errorScreen().
        composable(
            route = Screen.ErrorScreen.route + "?errorData={errorData}", content = ErrorComposables.errorScreen()
        )

        composable(route = Screen.DocumentOverviewScreen.route + "?documentOverviewData={documentOverviewData}") {
            // Callers must pass documentOverviewData as Gson-compatible JSON; if it is missing, or
            // the JSON decodes to null, the `!!` operators throw while this destination composes.
            val data = Gson().fromJson(
                /*json = */ it.arguments?.getString("documentOverviewData")!!,
                /*classOfT = */ DocumentOverviewNavigationData::class.java
            )!!

            DocumentOverviewScreen(data, navController)
        }

        // A matching route has the form "<JourneyStepScreen.route>/<uuid>?resumingJourney=true";
        // if the query part is omitted, the default from configureResumingJourneyArgument applies.
        composable(
            route = Screen.JourneyStepScreen.route + "/{journeyUuid}?resumingJourney={resumingJourney}",
            arguments = listOf(
                navArgument("journeyUuid") { configureJourneyUuidArgument(this) },
                navArgument("resumingJourney") { configureResumingJourneyArgument(this) },
            )
        ) {
            val journeyUuid = it.arguments?.getString("journeyUuid")
            // The argument is declared as BoolType with a default, so the bundle holds a real
            // boolean even when the query part is absent.
            val resumingJourney = it.arguments?.getBoolean("resumingJourney")!!

            JourneyContent(journeyUuid!!, resumingJourney, navController)
        }
    }
}

private fun configureJourneyUuidArgument(builder: NavArgumentBuilder) {
    builder.apply {
        type = NavType.StringType
        nullable = false
        // The default is read once, when this builder runs during graph construction, not on each
        // navigation to the route.
        defaultValue = JourneyState.journeyId
    }
}

private fun configureResumingJourneyArgument(builder: NavArgumentBuilder) {
    builder.apply {
        type = NavType.BoolType
        nullable = false
        defaultValue = JourneyState.resumingJourney
    }
}
