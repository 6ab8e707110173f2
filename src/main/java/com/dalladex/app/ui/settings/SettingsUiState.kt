package com.dalladex.app.ui.settings

import com.dalladex.model.AppSettings
import com.dalladex.model.InstalledApp
import com.dalladex.model.Subscription

/**
 * Immutable view state for the Settings screen.
 */
data class SettingsUiState(
    val subscription: Subscription? = null,
    val settings: AppSettings = AppSettings(),
    val refreshing: Boolean = false,
    val updatingGeo: Boolean = false,
    val nowEpochMs: Long = 0L,
    val versionName: String = "",
    val apps: List<InstalledApp> = emptyList(),
    val logs: List<String> = emptyList(),
)
