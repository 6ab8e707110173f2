/*
 * Keeps the subscription, server groups, selected server id and ping results in state flows, held
 * by one singleton that serves both the subscription and server repository roles. import fills all
 * four from FakeData after a delay. refresh only restamps an existing subscription, and clear
 * empties everything. measure marks the given ids as measuring, then writes one simulated result
 * per id in random order. Observers see each change through the read-only StateFlow views.
 */
package com.dalladex.app.data.fake

import com.dalladex.model.Ping
import com.dalladex.model.ServerGroup
import com.dalladex.model.ServerRepository
import com.dalladex.model.Subscription
import com.dalladex.model.SubscriptionRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlin.random.Random

/**
 * In-memory заглушка. Импорт подставляет демо-данные, refresh обновляет `updatedAtEpochMs`.
 * Замер пинга имитируется случайными задержками и значениями.
 */
@Singleton
class FakeRepository @Inject constructor() : SubscriptionRepository, ServerRepository {

    private val _subscription = MutableStateFlow<Subscription?>(null)
    override val subscription: StateFlow<Subscription?> = _subscription.asStateFlow()

    private val _groups = MutableStateFlow<List<ServerGroup>>(emptyList())
    override val groups: StateFlow<List<ServerGroup>> = _groups.asStateFlow()

    private val _selectedId = MutableStateFlow<String?>(null)
    override val selectedId: StateFlow<String?> = _selectedId.asStateFlow()

    private val _pings = MutableStateFlow<Map<String, Ping>>(emptyMap())
    override val pings: StateFlow<Map<String, Ping>> = _pings.asStateFlow()

    override suspend fun import(url: String): Result<Unit> {
        delay(STUB_LATENCY_MS)
        _subscription.value =
            FakeData.subscription.copy(updatedAtEpochMs = System.currentTimeMillis())
        _groups.value = FakeData.groups
        _pings.value = FakeData.pings
        // Keeps a prior selection across re-imports, so only an import with nothing selected picks
        // the default server.
        if (_selectedId.value == null) _selectedId.value = FakeData.DEFAULT_SERVER_ID
        return Result.success(Unit)
    }

    override suspend fun refresh(): Result<Unit> {
        delay(600L)
        // Does nothing when no subscription was imported, because the safe call maps null to null.
        _subscription.update { it?.copy(updatedAtEpochMs = System.currentTimeMillis()) }
        return Result.success(Unit)
    }

    override suspend fun clear() {
        _subscription.value = null
        _groups.value = emptyList()
        _pings.value = emptyMap()
        _selectedId.value = null
    }

    override suspend fun select(id: String) {
        _selectedId.value = id
    }

    override suspend fun measure(ids: Collection<String>) {
        // Every requested id shows Measuring at once, and the loop then replaces the entries one
        // by one.
        _pings.update { it + ids.associateWith { Ping.Measuring } }
        val rnd = Random(System.nanoTime())
        for (id in ids.shuffled(rnd)) {
            // Each id waits between 60 and 149 ms.
            delay(rnd.nextLong(90L) + 60L)
            val baseMs = (FakeData.pings[id] as? Ping.Ok)?.ms
            // Узлы с неподдерживаемыми возможностями или без данных считаются недоступными
            val ping = if (FakeData.server(id).unsupported.isEmpty() && FakeData.pings[id] != Ping.Unknown) {
                if (baseMs == null) {
                    // Gives 180 to 379 ms when FakeData holds no Ok baseline for the id.
                    Ping.Ok(rnd.nextInt(200) + 180)
                } else {
                    // Scales the stored value by a factor in [0.85, 1.15), so 100 ms becomes 85 to
                    // 114 ms after truncation.
                    Ping.Ok((baseMs * (rnd.nextDouble() * 0.3 + 0.85)).toInt())
                }
            } else {
                Ping.Failed
            }
            _pings.update { it + (id to ping) }
        }
    }

    companion object {
        /** Задержка имитации импорта. */
        private const val STUB_LATENCY_MS = 700L
    }
}
