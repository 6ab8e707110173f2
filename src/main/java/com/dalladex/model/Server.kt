package com.dalladex.model

data class Server(
    val id: String,
    val name: String,
    val groupId: String,
    val countryCode: String? = null,
    val protocol: ProtocolKind,
    val transport: TransportKind = TransportKind.TCP,
    val security: SecurityKind = SecurityKind.NONE,
    /** Данные балансировщика; null — обычный сервер. */
    val balancer: BalancerInfo? = null,
    /** Неподдерживаемые элементы конфигурации сервера. */
    val unsupported: List<String> = emptyList(),
    /** Коэффициент трафика («1.00» / «0.50» / «0» …); null — не сообщается. */
    val trafficMultiplier: String? = null,
    /** Пометка LTE-сервера. */
    val lte: Boolean = false,
) {
    /**
     * Derived from balancer only, so it cannot drift from that field.
     */
    val isBalancer: Boolean get() = balancer != null
}

/**
 * Короткая подпись протокола/транспорта/безопасности —
 * напр. «VLESS · XHTTP · REALITY» / «HY2».
 * Для XRay JSON-профиля — протоколы из `balancer` (напр. «VLESS · TROJAN»),
 * а если их нет — «JSON».
 */
fun Server.tagLabel(): String {
    // Hysteria2 gets a fixed label, and its transport and security are not appended.
    if (protocol == ProtocolKind.HYSTERIA2) return "HY2"
    if (protocol == ProtocolKind.XRAY_JSON) {
        val protos = balancer?.protocols
        // A null or empty protocol list both fall back to "JSON".
        return if (protos.isNullOrEmpty()) "JSON" else protos.joinToString(" · ")
    }
    val proto = when (protocol) {
        ProtocolKind.VLESS -> "VLESS"
        ProtocolKind.VMESS -> "VMESS"
        ProtocolKind.TROJAN -> "TROJAN"
        ProtocolKind.SHADOWSOCKS -> "SS"
        else -> null
    }
    val transportLbl = when (transport) {
        TransportKind.WS -> "WS"
        TransportKind.GRPC -> "gRPC"
        TransportKind.XHTTP -> "XHTTP"
        TransportKind.HTTP_UPGRADE -> "HTTPUpgrade"
        TransportKind.KCP -> "mKCP"
        else -> null // raw TCP / none — не показываем
    }
    val securityLbl = when (security) {
        SecurityKind.REALITY -> "REALITY"
        SecurityKind.TLS -> "TLS"
        else -> null
    }
    // Missing parts are dropped, so plain VLESS over TCP with no security shows just "VLESS". If
    // none of the three parts matches, the label is an empty string.
    return listOfNotNull(proto, transportLbl, securityLbl).joinToString(" · ")
}
