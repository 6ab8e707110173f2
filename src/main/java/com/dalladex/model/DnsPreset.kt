/*
 * Maps each DNS-over-HTTPS choice to its query endpoint URL.
 */
package com.dalladex.model

// Варианты DNS (DNS-over-HTTPS).
// CUSTOM берёт URL из DnsSettings.customUrl.
enum class DnsPreset(val url: String) {
    /**
     * This URL is empty; DnsSettings.dohUrl returns it unchanged, while CUSTOM uses customUrl
     * instead.
     */
    FROM_SUBSCRIPTION(""),
    CLOUDFLARE("https://cloudflare-dns.com/dns-query"),
    GOOGLE("https://dns.google/dns-query"),
    QUAD9("https://dns.quad9.net/dns-query"),
    ADGUARD("https://dns.adguard-dns.com/dns-query"),
    YANDEX("https://common.dot.dns.yandex.net/dns-query"),
    CUSTOM(""),
}
