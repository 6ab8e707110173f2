package com.dalladex.model

/** Пороги качества ping, мс. */
object PingThresholds {
    /**
     * GOOD_BELOW_MS must stay below FAIR_BELOW_MS, or FAIR can never be reached.
     */
    const val GOOD_BELOW_MS = 150
    const val FAIR_BELOW_MS = 300   // >=300 — POOR
}
