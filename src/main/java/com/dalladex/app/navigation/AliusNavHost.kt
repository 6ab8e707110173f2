/*
 * Builds the app's Compose navigation graph, whose first screen comes from
 * AppViewModel.startDestination. Each destination is a typed Dest route, and screens get
 * navigation callbacks rather than the controller. Finishing onboarding swaps the whole back stack
 * for Home, and removing the subscription swaps it back to Onboarding. Settings sub-pages carry
 * their page as a route argument.
 */
package com.dalladex.app.navigation

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute

import com.dalladex.app.ui.home.HomeRoute
import com.dalladex.app.ui.onboarding.OnboardingRoute
import com.dalladex.app.ui.settings.SettingsPageRoute
import com.dalladex.app.ui.settings.SettingsRoute

@Composable
fun AliusNavHost(appViewModel: AppViewModel = hiltViewModel()) {
    // The one controller is remembered across recompositions, and every callback below captures
    // it.
    val nav = rememberNavController()

    NavHost(
        navController = nav,
        startDestination = appViewModel.startDestination,
        enterTransition = {
            fadeIn(tween(300)) + slideInHorizontally(tween(300)) { full -> full / 8 }
        },
        exitTransition = {
            fadeOut(tween(200))
        },
        popEnterTransition = {
            fadeIn(tween(300))
        },
        popExitTransition = {
            fadeOut(tween(200)) + slideOutHorizontally(tween(300)) { full -> full / 8 }
        },
    ) {
        composable<Dest.Onboarding> {
            OnboardingRoute(
                onImported = {
                    nav.navigate(Dest.Home) {
                        // Popping up to the graph id inclusively empties the stack, so Back from
                        // Home cannot reach onboarding.
                        popUpTo(nav.graph.id) { inclusive = true }
                    }
                },
            )
        }
        // launchSingleTop keeps repeated taps from stacking duplicate Settings entries.
        composable<Dest.Home> {
            HomeRoute(
                onOpenSettings = { nav.navigate(Dest.Settings) { launchSingleTop = true } },
            )
        }
        composable<Dest.Settings> {
            SettingsRoute(
                onBack = { nav.popBackStack() },
                onOpen = { page ->
                    nav.navigate(Dest.SettingsSub(page)) { launchSingleTop = true }
                },
                onSubscriptionRemoved = {
                    nav.navigate(Dest.Onboarding) {
                        // The same clearing means Back from Onboarding exits instead of returning
                        // to Settings or Home.
                        popUpTo(nav.graph.id) { inclusive = true }
                    }
                },
            )
        }
        // toRoute rebuilds the SettingsSub instance, including its page, from the back stack
        // entry's arguments.
        composable<Dest.SettingsSub> { e ->
            val route = e.toRoute<Dest.SettingsSub>()
            SettingsPageRoute(
                page = route.page,
                onBack = { nav.popBackStack() },
            )
        }
    }
}
