package com.dalladex.app.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.dalladex.app.ui.preview.DeviceChrome
import com.dalladex.app.ui.preview.PreviewFixtures

/** Превью настроек в рамке устройства. */
@Preview
@Composable
private fun previewDeviceChrome() {
    DeviceChrome {
        val settings = PreviewFixtures.settings
        // All callbacks are no-ops, so taps in the preview do nothing.
        SettingsScreen(settings = settings, onPerform = {}, onHostReached = {}, onServerSelect = {}, onMenuOpen = {})
    }
}
