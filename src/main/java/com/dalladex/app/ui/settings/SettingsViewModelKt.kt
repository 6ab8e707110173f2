@file:JvmName("SettingsViewModelKt")

package com.dalladex.app.ui.settings

/**
 * Compile-time constant, so code that reads it must be recompiled after any change.
 */
const val XRAY_VERSION = "26.3.27"
