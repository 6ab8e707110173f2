package com.dalladex.model

// Настройки измерения ping. По умолчанию — generate_204 с 3с timeout.
// url/timeoutMs — настраиваемые; testOnOpen — мерить ли при открытии приложения.
data class PingSettings(
    val url: String = "https://www.gstatic.com/generate_204",
    val timeoutMs: Int = 3000,
    val testOnOpen: Boolean = true,
)
