/*
 * Builds the home screen's state by merging server lists, ping results, search text, connection
 * status, subscription data and network type into one HomeUiState flow. Server fields and
 * connection fields are first combined into two partial HomeUiState values, which state then
 * merges with subscription and Wi-Fi data. User actions change local flags or call the
 * repositories and controller, and the results come back through those flows.
 */
package com.dalladex.app.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalladex.model.ConnectionController
import com.dalladex.model.ConnectionState
import com.dalladex.model.GroupKind
import com.dalladex.model.NetworkMonitor
import com.dalladex.model.ServerRepository
import com.dalladex.model.SubscriptionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    subscriptions: SubscriptionRepository,
    private val servers: ServerRepository,
    private val connection: ConnectionController,
    network: NetworkMonitor,
) : ViewModel() {

    private val query = MutableStateFlow("")
    private val measuring = MutableStateFlow(false)
    /**
     * Once set, the LTE hint stays hidden for the lifetime of this ViewModel.
     */
    private val lteHintDismissed = MutableStateFlow(false)

    // Seconds since the connection was established, ticking once per second while connected.
    private val elapsed = connection.state.flatMapLatest { s ->
        if (s is ConnectionState.Connected) flow {
            while (true) {
                // Whole seconds, truncated: a connection started 65,500 ms ago yields 65.
                // flatMapLatest cancels this loop as soon as the state changes, and any
                // non-connected state emits 0.
                emit((System.currentTimeMillis() - s.sinceEpochMs) / 1000)
                delay(1000)
            }
        } else flowOf(0L)
    }

    private val serverPart = combine(
        servers.groups, servers.selectedId, servers.pings, query, measuring,
    ) { groups, selectedId, pings, q, m ->
        val selectedGroup = groups.firstOrNull { g -> g.servers.any { it.id == selectedId } }
        // selected is looked up only inside selectedGroup, which was picked because it contains
        // selectedId, so first finds a match; when no group contains the id, both are null.
        HomeUiState(
            groups = filterGroups(groups, q),
            autoServers = groups.firstOrNull { it.kind == GroupKind.AUTO }?.servers.orEmpty(),
            selected = selectedGroup?.servers?.first { it.id == selectedId },
            selectedGroup = selectedGroup,
            pings = pings,
            query = q,
            measuring = m,
        )
    }

    private val connectionPart = combine(
        connection.state, connection.speed, connection.activeNode, elapsed,
    ) { s, sp, active, sec ->
        HomeUiState(connection = s, speed = sp, activeNode = active, elapsedSeconds = sec)
    }

    /**
     * serverPart is the base, and only the connection fields are taken from connectionPart, whose
     * other fields are defaults. The hint shows only on Wi-Fi, not dismissed, with an lte server
     * selected. Upstream collection stops five seconds after the last subscriber leaves.
     */
    val state: StateFlow<HomeUiState> = combine(
        serverPart, connectionPart, subscriptions.subscription, network.onWifi, lteHintDismissed,
    ) { sp, cp, sub, onWifi, dismissed ->
        sp.copy(
            connection = cp.connection,
            elapsedSeconds = cp.elapsedSeconds,
            speed = cp.speed,
            activeNode = cp.activeNode,
            subscription = sub,
            showLteOnWifi = onWifi && !dismissed && sp.selected?.lte == true,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), HomeUiState())

    fun toggleConnection() {
        val value = connection.state.value
        // Only Disconnected and Failed start a connection; any other state disconnects.
        if (value is ConnectionState.Disconnected ||
            value is ConnectionState.Failed
        ) connection.connect() else connection.disconnect()
    }

    fun select(id: String) {
        viewModelScope.launch { servers.select(id) }
    }

    fun onQueryChange(value: String) {
        query.value = value
    }

    fun pingAll() {
        // Ignores the call while a measurement is running; measuring stays true until
        // servers.measure returns.
        if (measuring.value) return
        viewModelScope.launch {
            measuring.value = true
            // Measures every server id across all groups, not only the filtered list on screen.
            servers.measure(servers.groups.value.flatMap { g -> g.servers.map { it.id } })
            measuring.value = false
        }
    }

    fun dismissLteHint() {
        lteHintDismissed.value = true
    }
}
