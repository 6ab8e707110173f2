/*
 * Holds the home screen's immutable state, with defaults describing a fresh, disconnected screen
 * with nothing loaded. It covers connection status, elapsed time, speed, the current selection,
 * the subscription, server groups and ping results. Two derived properties are recomputed on each
 * read rather than stored.
 */
package com.dalladex.app.ui.home

import com.dalladex.model.ActiveNode
import com.dalladex.model.ConnectionState
import com.dalladex.model.Ping
import com.dalladex.model.Server
import com.dalladex.model.ServerGroup
import com.dalladex.model.Subscription
import com.dalladex.model.TrafficSpeed

data class HomeUiState(
    val connection: ConnectionState = ConnectionState.Disconnected,
    val elapsedSeconds: Long = 0,
    val speed: TrafficSpeed = TrafficSpeed.Zero,
    val selected: Server? = null,
    val selectedGroup: ServerGroup? = null,
    val activeNode: ActiveNode? = null,
    val subscription: Subscription? = null,
    val showLteOnWifi: Boolean = false,
    val groups: List<ServerGroup> = emptyList(),
    val autoServers: List<Server> = emptyList(),
    val pings: Map<String, Ping> = emptyMap(),
    val query: String = "",
    val measuring: Boolean = false,
) {
    /** Замер выбранного сервера из pings, иначе Ping.Unknown. */
    val selectedPing: Ping
        get() = selected?.let { pings[it.id] } ?: Ping.Unknown

    /**
     * Sums the server lists of every group on each read, so an empty group list gives 0.
     */
    val serverCount: Int get() = groups.sumOf { it.servers.size }
}
