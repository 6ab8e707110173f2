/*
 * Defines the app's serializable navigation routes: three carry no arguments, and one carries a
 * settings page.
 */
package com.dalladex.app.navigation

import com.dalladex.app.ui.settings.SettingsPage
import kotlinx.serialization.Serializable

/** Typesafe navigation routes. */
sealed interface Dest {
    @Serializable data object Onboarding : Dest
    @Serializable data object Home : Dest
    /**
     * The page is encoded into the route, so SettingsPage must be serializable too.
     */
    @Serializable data class SettingsSub(val page: SettingsPage) : Dest
    @Serializable data object Settings : Dest
}
