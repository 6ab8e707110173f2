package com.dalladex.model

import kotlinx.coroutines.flow.StateFlow

/** Управляет VPN-туннелем и сообщает его состояние, скорость и активный узел балансировщика. */
interface ConnectionController {
    val state: StateFlow<ConnectionState>
    val speed: StateFlow<TrafficSpeed>
    val activeNode: StateFlow<ActiveNode?>

    fun connect()
    fun disconnect()
}
