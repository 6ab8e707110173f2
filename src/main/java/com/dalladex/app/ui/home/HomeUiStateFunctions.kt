/*
 * Maps connection states to the connect button's phase and narrows server groups to a search
 * query.
 */
@file:JvmName("HomeUiStateKt")

package com.dalladex.app.ui.home

import com.dalladex.model.ConnectionState
import com.dalladex.model.ServerGroup
import com.dalladex.model.tagLabel

fun ConnectionState.buttonPhase(): ButtonPhase = when (this) {
    is ConnectionState.Connected -> ButtonPhase.CONNECTED
    // Both transitional states show as CONNECTING, and a failure shows as OFF, like a disconnect.
    ConnectionState.Connecting,
    ConnectionState.Disconnecting -> ButtonPhase.CONNECTING
    ConnectionState.Disconnected,
    is ConnectionState.Failed -> ButtonPhase.OFF
}

/**
 * Фильтр поиска по имени сервера / заголовку группы / коду страны / тексту тега.
 * Группы без подходящих серверов исчезают целиком.
 */
fun filterGroups(groups: List<ServerGroup>, query: String): List<ServerGroup> {
    val q = query.trim()
    // A blank or whitespace-only query returns the list unchanged.
    if (q.isEmpty()) return groups
    // The title is tested per server, so a title match keeps the whole group.
    return groups.mapNotNull { g ->
        val matched = g.servers.filter { s ->
            listOfNotNull(s.name, g.title, s.countryCode, s.tagLabel())
                .any { it.contains(q, ignoreCase = true) }
        }
        if (matched.isEmpty()) null else g.copy(servers = matched)
    }
}
