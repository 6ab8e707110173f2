/*
 * Exposes app settings as a StateFlow, replaced by applying a transform to current settings.
 */
package com.dalladex.model

import kotlinx.coroutines.flow.StateFlow

interface SettingsRepository {
    val settings: StateFlow<AppSettings>
    suspend fun update(transform: (AppSettings) -> AppSettings)
}
