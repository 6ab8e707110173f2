package com.dalladex.model

/** Установленное приложение. */
data class InstalledApp(
    val packageName: String,
    val label: String,
)
