/*
 * Pairs upload and download rates in bytes per second, and Zero is a shared instance for no
 * traffic.
 */
package com.dalladex.model

data class TrafficSpeed(
    val upBytesPerSec: Long,
    val downBytesPerSec: Long,
) {
    companion object {
        val Zero = TrafficSpeed(0, 0)
    }
}
