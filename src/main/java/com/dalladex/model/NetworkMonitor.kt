package com.dalladex.model

import kotlinx.coroutines.flow.StateFlow

/** Слушает смену сети: true — Wi-Fi, false — всё остальное (мобильная и пр.). */
interface NetworkMonitor {
    /**
     * StateFlow always holds a current value, so readers get the network type immediately.
     */
    val onWifi: StateFlow<Boolean>
}
