package com.dalladex.app.data.fake

import com.dalladex.model.ActiveNode
import com.dalladex.model.ConnectionController
import com.dalladex.model.ConnectionState
import com.dalladex.model.ServerRepository
import com.dalladex.model.TrafficSpeed
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * In-memory [ConnectionController] that emulates the connect handshake and a
 * live traffic stream. All values are synthetic.
 *
 * The active job is cancelled before a new one is started, so only one
 * emitter runs at a time.
 */
@Singleton
class FakeConnectionController @Inject constructor(
    private val servers: ServerRepository,
    private val scope: CoroutineScope,
) : ConnectionController {

    private val _state = MutableStateFlow<ConnectionState>(ConnectionState.Disconnected)
    override val state: StateFlow<ConnectionState> = _state.asStateFlow()

    private val _speed = MutableStateFlow(TrafficSpeed.Zero)
    override val speed: StateFlow<TrafficSpeed> = _speed.asStateFlow()

    private val _activeNode = MutableStateFlow<ActiveNode?>(null)
    override val activeNode: StateFlow<ActiveNode?> = _activeNode.asStateFlow()

    private var job: Job? = null

    override fun connect() {
        // Only Disconnected and Failed can transition to Connecting.
        val s = _state.value
        // Connect while Connecting or Connected is ignored, so a second tap never restarts the
        // handshake.
        if (s !is ConnectionState.Disconnected && s !is ConnectionState.Failed) return
        job?.cancel()
        job = scope.launch {
            _state.value = ConnectionState.Connecting
            delay(1800)
            // The timestamp marks the end of the 1800 ms handshake, not the tap.
            _state.value = ConnectionState.Connected(System.currentTimeMillis())
            // Mutable random-walk speed values so the display feels alive.
            var down = 2_600_000.0
            var up = 360_000.0
            val rnd = Random(System.nanoTime())
            while (isActive) {
                // Resolve the node each tick so a mid-session server switch
                // is reflected.
                _activeNode.value = servers.selectedId.value?.let { FakeData.activeNodes[it] }
                // Each tick scales by 0.78..1.22, e.g. 2,600,000 × 0.78 = 2,028,000, then clamps
                // to 180,000..7,500,000.
                down = (down * (0.78 + rnd.nextDouble() * 0.44)).coerceIn(180_000.0, 7_500_000.0)
                // Upload swings wider, 0.72..1.28 per tick, clamped to 24,000..1,100,000.
                up = (up * (0.72 + rnd.nextDouble() * 0.56)).coerceIn(24_000.0, 1_100_000.0)
                _speed.value = TrafficSpeed(upBytesPerSec = up.toLong(), downBytesPerSec = down.toLong())
                delay(1000)
            }
        }
    }

    override fun disconnect() {
        // This has no state guard. Cancelling stops the emitter, including a pending handshake.
        job?.cancel()
        job = scope.launch {
            _state.value = ConnectionState.Disconnecting
            delay(350)
            // Speed and node keep their last values until the 350 ms delay ends.
            _speed.value = TrafficSpeed.Zero
            _activeNode.value = null
            _state.value = ConnectionState.Disconnected
        }
    }
}
