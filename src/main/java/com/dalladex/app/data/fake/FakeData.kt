/*
 * Builds a fixed, in-memory catalogue for the fake data layer: a subscription, server groups built
 * through the private vless, hy2 and balancer factories, latency readings and active balancer
 * nodes keyed by server id, demo installed apps, default bypass packages and sample log lines.
 * Every map here is keyed by the same string ids used in groups, and server(id) turns an id back
 * into its Server. Kotlin runs object property initializers in textual order, so groups must stay
 * above servers, which flattens it; moving servers first would make it read groups before it is
 * set.
 */
package com.dalladex.app.data.fake

import com.dalladex.model.ActiveNode
import com.dalladex.model.BalancerInfo
import com.dalladex.model.BalancerStrategy
import com.dalladex.model.GroupKind
import com.dalladex.model.InstalledApp
import com.dalladex.model.Ping
import com.dalladex.model.ProtocolKind
import com.dalladex.model.SecurityKind
import com.dalladex.model.Server
import com.dalladex.model.ServerGroup
import com.dalladex.model.Subscription
import com.dalladex.model.TransportKind

/**
 * Synthetic servers, pings and subscription for the fake data layer.
 */
object FakeData {

    private const val GIB = 1024L * 1024 * 1024

    /**
     * The Subscription arguments are passed by position, so adding or reordering its constructor
     * parameters would silently shift these values into the wrong fields; only
     * trafficResetEpochSec is named.
     */
    val subscription: Subscription = Subscription(
        "Example Net \uD83D\uDCA5",
        "https://sub.example/sub/demo",
        0L,
        161_721_213_828L,
        2_147_483_648_000L,
        2_259_853_670L,
        2,
        "https://t.me/example_net_bot",
        "Подключим Вас к миру\n\n❌ Не используйте LTE сервера на WiFi\n\n\uD83C\uDFAE Игровые сервера и \uD83C\uDFF3\uFE0F обход белых списков ниже \uD83D\uDC47",
        "https://t.me/example_net_bot",
        trafficResetEpochSec = 1_793_491_800L,
    )

    /** Server groups in display order. */
    val groups: List<ServerGroup> = listOf(
        ServerGroup(
            id = "auto", title = "Авто", kind = GroupKind.AUTO, servers = listOf(
                balancer("auto-eu", "Автоматический регион", "auto", "EU", BalancerStrategy.LEAST_LOAD, 7),
                balancer(
                    "lte-auto", "Авто LTE", "auto", "EU", BalancerStrategy.LEAST_LOAD, 16, "x3–x10",
                    protocols = listOf("VLESS", "HY2"),
                ).copy(lte = true),
            ),
        ),
        ServerGroup(
            id = "locations", title = "Локации", kind = GroupKind.COUNTRIES, servers = listOf(
                balancer("vie", "Вена", "locations", "AT", BalancerStrategy.RANDOM, 7),
                balancer("fra", "Франкфурт", "locations", "DE", BalancerStrategy.RANDOM, 9),
                vless("ams", "Амстердам", "locations", "NL"),
                balancer("waw", "Варшава", "locations", "PL", BalancerStrategy.RANDOM, 8),
                balancer(
                    "vno", "Вильнюс", "locations", "LT", BalancerStrategy.RANDOM, 2,
                    protocols = listOf("VLESS · XHTTP", "HY2"),
                ),
                vless("nyc", "Нью-Йорк", "locations", "US"),
                hy2("nyc-2", "Нью-Йорк 2", "locations", "US"),
            ),
        ),
        ServerGroup(
            id = "games", title = "Игровые", kind = GroupKind.GAMING, servers = listOf(
                vless("games", "Для игр", "games", null),
                hy2("gaming-1", "Gaming №1", "games", "NL"),
            ),
        ),
        ServerGroup(
            id = "other", title = "Другие", kind = GroupKind.OTHER, servers = listOf(
                vless("reserve", "Резерв", "other", "EU", transport = TransportKind.XHTTP),
                vless("china", "Для Китая", "other", "AT"),
            ),
        ),
        ServerGroup(
            id = "lte", title = "LTE", kind = GroupKind.LTE, servers = listOf(
                vless("lte-wl", "LTE сервера", "lte", null),
                vless("lte-1", "№1 LTE", "lte", "SE", TransportKind.WS, SecurityKind.TLS, x = "x7"),
                vless("lte-2", "№2 LTE", "lte", "SE", TransportKind.WS, SecurityKind.TLS, x = "x7"),
                vless("lte-2b", "№2 LTE", "lte", "SE", TransportKind.WS, SecurityKind.TLS, x = "x5"),
                vless("lte-3", "№3 LTE", "lte", "LT", TransportKind.WS, SecurityKind.TLS, x = "x7"),
                vless("lte-4", "№4 LTE", "lte", "LT", TransportKind.WS, SecurityKind.TLS, x = "x7"),
                vless("lte-5", "№5 LTE", "lte", "PL", TransportKind.WS, SecurityKind.TLS, x = "x7"),
                vless("lte-6", "№6 LTE", "lte", "LT", TransportKind.WS, SecurityKind.TLS, x = "x7"),
                vless("lte-7", "№7 LTE", "lte", "LT", TransportKind.GRPC, x = "x7"),
                hy2("lte-7-1", "№7.1 LTE", "lte", "LT", "x7"),
                hy2("lte-8", "№8 LTE", "lte", "LT", "x7"),
                vless("lte-8-1", "№8.1 LTE", "lte", "LT", TransportKind.XHTTP, SecurityKind.TLS, x = "x7"),
                vless("lte-9", "№9 LTE", "lte", "PL", TransportKind.XHTTP, x = "x7"),
                hy2("lte-10", "№10 LTE", "lte", "NL", "x10"),
                hy2("lte-11", "№11 LTE", "lte", "NL", "x10"),
                vless("lte-11-ee", "№11 LTE", "lte", "EE", TransportKind.GRPC, x = "x30"),
            ).map { it.copy(lte = true) },
        ),
    )

    /**
     * Flattens the groups in display order: 2 auto, 7 locations, 2 games, 2 other and 16 LTE
     * entries, giving 29 servers. Ids are unique even where display names repeat, as with lte-2
     * and lte-2b, both named "№2 LTE". The lte flag is applied afterwards with copy, to every
     * LTE-group entry and to lte-auto, so these objects differ from what the factories returned.
     */
    val servers: List<Server> = groups.flatMap { it.servers }

    /**
     * Has one entry for each of the 29 server ids in groups, so a lookup by any catalogue id finds
     * a value. The "china" entry is Ping.Unknown rather than missing, which keeps that server in
     * the map while reporting no measured latency.
     */
    val pings: Map<String, Ping> = mapOf(
        "auto-eu" to Ping.Ok(96),
        "lte-auto" to Ping.Ok(71),
        "lte-wl" to Ping.Ok(64),
        "lte-1" to Ping.Ok(83),
        "lte-2" to Ping.Ok(88),
        "lte-2b" to Ping.Ok(91),
        "lte-3" to Ping.Ok(77),
        "lte-4" to Ping.Ok(79),
        "lte-5" to Ping.Ok(102),
        "lte-6" to Ping.Ok(74),
        "lte-7" to Ping.Ok(118),
        "lte-7-1" to Ping.Ok(69),
        "lte-8" to Ping.Ok(72),
        "lte-8-1" to Ping.Ok(131),
        "lte-9" to Ping.Ok(214),
        "lte-10" to Ping.Ok(97),
        "lte-11" to Ping.Ok(101),
        "lte-11-ee" to Ping.Ok(156),
        "games" to Ping.Ok(58),
        "gaming-1" to Ping.Ok(61),
        "vie" to Ping.Ok(84),
        "fra" to Ping.Ok(92),
        "ams" to Ping.Ok(108),
        "waw" to Ping.Ok(99),
        "vno" to Ping.Ok(81),
        "nyc" to Ping.Ok(286),
        "nyc-2" to Ping.Ok(301),
        "reserve" to Ping.Ok(143),
        "china" to Ping.Unknown,
    )

    /**
     * Keyed only by the six balancer entries (auto-eu, lte-auto, vie, fra, waw, vno); plain VLESS
     * and HY2 servers have no entry, so lookups for them return null. Each node carries its own
     * ping, separate from the pings map. For example, lte-auto reads 71 in pings while its active
     * node in Вильнюс reads 74.
     */
    val activeNodes: Map<String, ActiveNode> = mapOf(
        "auto-eu" to ActiveNode("Франкфурт", "DE", Ping.Ok(96)),
        "lte-auto" to ActiveNode("Вильнюс", "LT", Ping.Ok(74)),
        "vie" to ActiveNode("Вена", "AT", Ping.Ok(84)),
        "fra" to ActiveNode("Франкфурт", "DE", Ping.Ok(92)),
        "waw" to ActiveNode("Варшава", "PL", Ping.Ok(99)),
        "vno" to ActiveNode("Вильнюс · HY2", "LT", Ping.Ok(81)),
    )

    /** Demo installed apps, sorted by label. */
    val apps: List<InstalledApp> = listOf(
        InstalledApp("org.telegram.messenger", "Telegram"),
        InstalledApp("com.google.android.youtube", "YouTube"),
        InstalledApp("com.android.chrome", "Chrome"),
        InstalledApp("com.instagram.android", "Instagram"),
        InstalledApp("com.whatsapp", "WhatsApp"),
        InstalledApp("com.discord", "Discord"),
        InstalledApp("com.valvesoftware.android.steam.community", "Steam"),
        InstalledApp("com.spotify.music", "Spotify"),
        InstalledApp("ru.rostel", "Госуслуги"),
        InstalledApp("ru.sberbankmobile", "СберБанк"),
        InstalledApp("com.idamob.tinkoff.android", "Т-Банк"),
        InstalledApp("com.vkontakte.android", "ВКонтакте"),
        InstalledApp("ru.yandex.yandexmaps", "Яндекс Карты"),
        InstalledApp("ru.ozon.app.android", "Ozon"),
        InstalledApp("com.wildberries.ru", "Wildberries"),
    ).sortedBy { it.label.lowercase() }

    /** Packages a fresh per-app bypass list starts with. */
    val defaultBypass: Set<String> = setOf(
        "ru.rostel", "ru.sberbankmobile", "com.idamob.tinkoff.android",
        "ru.ozon.app.android", "com.wildberries.ru",
    )

    val logLines: List<String> = listOf(
        "2026/10/13 18:42:05.418 [Warning] core: Xray 26.3.27 started",
        "2026/10/13 18:42:05.431 [Info] proxy/socks: listening TCP+UDP on 127.0.0.1:10808 (tun)",
        "2026/10/13 18:42:05.433 [Info] app/commander: API on 127.0.0.1:47213 (Routing, Observatory, Stats)",
        "2026/10/13 18:42:06.902 [Info] app/observatory/burst: proxy alive, delay 96ms",
        "2026/10/13 18:42:06.957 [Info] app/observatory/burst: big alive, delay 118ms",
        "2026/10/13 18:42:07.004 [Warning] app/observatory/burst: small-2 probe timeout after 3s",
        "2026/10/13 18:42:07.010 [Info] app/router: balancer-main picked proxy (leastLoad)",
        "2026/10/13 18:42:07.212 [Info] proxy/vless/outbound: tunneling request to tcp:www.google.com:443 via proxy",
        "2026/10/13 18:42:07.388 [Info] app/dispatcher: sniffed domain mail.ru → direct (direct-ru-domains)",
        "2026/10/13 18:42:08.115 [Info] proxy/hysteria: handshake ok, QUIC idle 30s",
        "2026/10/13 18:42:11.640 [Error] transport/internet/reality: failed to dial small-2: i/o timeout",
        "2026/10/13 18:42:11.641 [Info] app/router: balancer-small falls back to fb-gate-loopback",
        "2026/10/13 18:42:15.002 [Info] app/stats: up 1.2 MB, down 18.6 MB",
    )

    /** Last geo data refresh, epoch seconds. */
    const val GEO_DATA_UPDATED_EPOCH_SEC = 1_760_054_400L // 2025-10-10 00:00Z
    /**
     * Must match an id in servers; otherwise server(DEFAULT_SERVER_ID) throws.
     */
    const val DEFAULT_SERVER_ID = "auto-eu"

    /**
     * Scans servers linearly and returns the first entry with the given id. If no server has that
     * id, first throws NoSuchElementException instead of returning null.
     */
    fun server(id: String): Server = servers.first { it.id == id }

    // --- server factories ---

    private fun vless(
        id: String,
        name: String,
        group: String,
        cc: String?,
        transport: TransportKind = TransportKind.TCP,
        security: SecurityKind = SecurityKind.REALITY,
        x: String? = null,
    ) = Server(id, name, group, cc, ProtocolKind.VLESS, transport, security, trafficMultiplier = x)

    /**
     * Unlike vless, the country code is non-null, and transport and security are fixed to NONE and
     * TLS. The x argument becomes trafficMultiplier. No call in this object passes unsupported, so
     * it stays an empty list.
     */
    private fun hy2(
        id: String,
        name: String,
        group: String,
        cc: String,
        x: String? = null,
        unsupported: List<String> = emptyList(),
    ) = Server(
        id, name, group, cc, ProtocolKind.HYSTERIA2, TransportKind.NONE, SecurityKind.TLS,
        trafficMultiplier = x, unsupported = unsupported,
    )

    /**
     * Produces an XRAY_JSON entry with transport and security left to Server's defaults.
     * BalancerInfo records the strategy, the node count and the protocol labels shown for the
     * group, which default to VLESS · REALITY plus HY2. For example, balancer("fra", …, RANDOM, 9)
     * describes nine nodes picked at random.
     */
    private fun balancer(
        id: String,
        name: String,
        group: String,
        cc: String,
        strategy: BalancerStrategy,
        nodes: Int,
        x: String? = null,
        protocols: List<String> = listOf("VLESS · REALITY", "HY2"),
    ) = Server(
        id, name, group, cc, ProtocolKind.XRAY_JSON,
        balancer = BalancerInfo(strategy, nodes, protocols = protocols), trafficMultiplier = x,
    )
}
