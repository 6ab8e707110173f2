/*
 * Models the connection lifecycle as a closed set of states, where only Connected and Failed carry
 * extra data.
 */
package com.dalladex.model

sealed interface ConnectionState {
    data object Disconnected : ConnectionState
    data object Connecting : ConnectionState
    data class Connected(val sinceEpochMs: Long) : ConnectionState
    data object Disconnecting : ConnectionState
    data class Failed(val reason: String) : ConnectionState
}
