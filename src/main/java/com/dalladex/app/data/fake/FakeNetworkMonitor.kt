/*
 * Supplies a NetworkMonitor whose Wi-Fi state is fixed.
 */
package com.dalladex.app.data.fake

import com.dalladex.model.NetworkMonitor
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Canned network monitor that always reports Wi-Fi. */
@Singleton
class FakeNetworkMonitor @Inject constructor() : NetworkMonitor {
    /**
     * Exposed only as a read-only StateFlow, so it stays true.
     */
    override val onWifi: StateFlow<Boolean> = MutableStateFlow(true)
}
