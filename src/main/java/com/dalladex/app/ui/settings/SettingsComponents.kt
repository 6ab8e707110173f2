package com.dalladex.app.ui.settings

import androidx.compose.runtime.Composable

/** Пустое composable-содержимое. */
internal val emptySettingsComponent: @Composable () -> Unit = {}
