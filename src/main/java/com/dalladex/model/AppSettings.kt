package com.dalladex.model

/** Настройки приложения. */
data class AppSettings(
    /** Часы между автообновлениями подписки; null — интервал из подписки, 0 — выключено. */
    val autoUpdateHours: Int? = null,
    val routing: RoutingPreset = RoutingPreset.FROM_PANEL,
    /** Последнее обновление geo-данных, epoch seconds. */
    val geoUpdatedAt: Long? = null,
    val splitMode: SplitMode = SplitMode.ALL_APPS,
    val splitPackages: Set<String> = emptySet(),
    val dns: DnsSettings = DnsSettings(),
    val ping: PingSettings = PingSettings(),
    val killSwitch: Boolean = false,
    val autoConnect: Boolean = false,
    val reconnect: Boolean = true,
    val connectOnBoot: Boolean = false,
    val language: AppLanguage = AppLanguage.SYSTEM,
)
