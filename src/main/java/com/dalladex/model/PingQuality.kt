/*
 * Ping.Ok.quality assigns these from PingThresholds; for example, 200 ms gives FAIR.
 */
package com.dalladex.model

enum class PingQuality { GOOD, FAIR, POOR }
