/*
 * Holds subscription metadata and traffic counters, and derives the bytes used, whether a quota
 * exists, and the share of the quota that is used.
 */
package com.dalladex.model

import kotlin.ranges.coerceIn

data class Subscription(
    val title: String,
    val url: String,
    val uploadBytes: Long = 0,
    val downloadBytes: Long = 0,
    val totalBytes: Long? = null,
    val expireEpochSec: Long? = null,
    val updateIntervalHours: Int? = null,
    val supportUrl: String? = null,
    val announce: String? = null,
    val announceUrl: String? = null,
    val webPageUrl: String? = null,
    val trafficResetEpochSec: Long? = null,
    val updatedAtEpochMs: Long? = null,
) {
    val usedBytes: Long get() = uploadBytes + downloadBytes
    /**
     * A zero or negative total counts as unlimited, so usedFraction never divides by it.
     */
    val isUnlimited: Boolean get() = totalBytes == null || totalBytes <= 0
    /**
     * Clamped to 0..1, so 3 GB used of a 2 GB quota gives 1.0.
     */
    val usedFraction: Float
        get() = if (isUnlimited) 0f else (usedBytes.toDouble() / totalBytes!!.toDouble()).toFloat().coerceIn(0f, 1f)
}
