package com.dalladex.model

/** Ping сервера. Значение в миллисекундах. */
sealed interface Ping {
    data object Unknown : Ping
    data object Measuring : Ping
    /**
     * Only Ok carries a measurement, so quality() applies to it alone.
     */
    data class Ok(val ms: Int) : Ping
    data object Failed : Ping
}

/** Качество по ping, по порогам из PingThresholds. */
fun Ping.Ok.quality(): PingQuality = when {
    // The bounds are exclusive, e.g. 149 ms is GOOD and 150 ms is FAIR.
    ms < PingThresholds.GOOD_BELOW_MS -> PingQuality.GOOD
    ms < PingThresholds.FAIR_BELOW_MS -> PingQuality.FAIR
    else -> PingQuality.POOR
}
