package com.dratarel.djp.presentation

/**
 * Defines the navigation destinations: each nested object is a Screen whose route string names one
 * destination, and the class is open so these objects can extend it.
 */
open class Screen(val route: String) {
    object HomeScreen : Screen("home_screen")
    object OpenJourneysScreen : Screen("open_journeys_screen")
    object AvailableJourneysScreen : Screen("available_journeys_screen")
    object LoginScreen : Screen("login_screen")
    object ErrorScreen : Screen("error_screen")
    object JourneyStepScreen : Screen("journey_step_screen")
    object DocumentOverviewScreen : Screen("document_overview_screen")
}
