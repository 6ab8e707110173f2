package com.dalladex.model

import kotlinx.coroutines.flow.StateFlow

/**
 * State is exposed as StateFlow, so new collectors receive the current value first.
 */
interface ServerRepository {
    val groups: StateFlow<List<ServerGroup>>
    val selectedId: StateFlow<String?>
    /** Результаты пинга по id сервера. */
    val pings: StateFlow<Map<String, Ping>>

    suspend fun select(id: String)
    /** Запустить замер пинга для указанных серверов. */
    suspend fun measure(ids: Collection<String>)
}
