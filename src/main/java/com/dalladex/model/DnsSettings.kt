package com.dalladex.model

/** DNS-настройки: готовый пресет или свой DoH-URL. */
data class DnsSettings(
    val preset: DnsPreset = DnsPreset.CLOUDFLARE,
    val customUrl: String = "",
) {
    /** DoH-URL: свой для CUSTOM, иначе из пресета. Для FROM_SUBSCRIPTION — пусто. */
    val dohUrl: String get() = if (preset == DnsPreset.CUSTOM) customUrl else preset.url
}
