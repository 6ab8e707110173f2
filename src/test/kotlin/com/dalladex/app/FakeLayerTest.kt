/*
 * Drives the data-layer fakes and three view models directly on a coroutine test clock, with no
 * UI. A single StandardTestDispatcher scheduler serves runTest, Main and the controller's
 * backgroundScope, so advanceTimeBy and advanceUntilIdle move every coroutine together. Each test
 * starts from a FakeRepository that already holds an imported subscription.
 */
package com.dalladex.app

import com.dalladex.app.data.fake.FakeConnectionController
import com.dalladex.app.data.fake.FakeRepository
import com.dalladex.app.data.fake.FakeSettingsRepository
import com.dalladex.app.ui.home.HomeViewModel
import com.dalladex.app.ui.onboarding.OnboardingViewModel
import com.dalladex.app.ui.settings.SettingsViewModel
import com.dalladex.model.ConnectionState
import com.dalladex.model.NetworkMonitor
import com.dalladex.model.Ping
import com.dalladex.model.ServerRepository
import com.dalladex.model.SubscriptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The fake data layer and the view models' guards, on a test clock. */
@OptIn(ExperimentalCoroutinesApi::class)
class FakeLayerTest {
    /**
     * Queues launched coroutines until the scheduler advances, so the tests decide exactly when
     * virtual time passes.
     */
    private val dispatcher = StandardTestDispatcher()
    /**
     * Shared by every test in the class, and given a subscription again by test before each block.
     */
    private val repository = FakeRepository()

    // viewModelScope runs on Main.immediate: launch bodies start at once on the main thread.
    @Before
    fun setMain() = Dispatchers.setMain(UnconfinedTestDispatcher(dispatcher.scheduler))

    /**
     * Main must be restored after each test so that the test dispatcher does not leak into other
     * test classes.
     */
    @After
    fun resetMain() = Dispatchers.resetMain()

    /**
     * Runs on the shared dispatcher and imports first, so every block starts with servers and a
     * default selection.
     */
    private fun test(block: suspend TestScope.() -> Unit) = runTest(dispatcher) {
        repository.import("https://sub.example")
        block()
    }

    @Test
    fun aSecondConnectDoesNotRestartTheHandshakeAndDisconnectCancelsIt() = test {
        // backgroundScope is cancelled when the test ends, so the controller's long-running
        // coroutines do not keep runTest waiting.
        val controller = FakeConnectionController(repository, backgroundScope)
        controller.connect()
        advanceTimeBy(1_000)
        controller.connect()
        advanceTimeBy(900)
        // 1 000 + 900 = 1 900 ms after the first connect, the state is Connected. A handshake
        // restarted by the second connect at 1 000 ms would still be running here if it takes more
        // than 900 ms.
        assertTrue(controller.state.value is ConnectionState.Connected)

        controller.disconnect()
        controller.connect() // ignored while disconnecting
        advanceTimeBy(400)
        assertEquals(ConnectionState.Disconnected, controller.state.value)
        controller.connect()
        // This connect is 500 ms into a handshake that is then cancelled. Three seconds later,
        // which is far past the time it takes to connect, the state is still Disconnected.
        advanceTimeBy(500)
        controller.disconnect()
        advanceTimeBy(3_000)
        assertEquals(ConnectionState.Disconnected, controller.state.value)
    }

    @Test
    fun theActiveNodeFollowsTheSelectedServer() = test {
        val controller = FakeConnectionController(repository, backgroundScope)
        controller.connect()
        advanceTimeBy(2_000)
        assertEquals("Франкфурт", controller.activeNode.value?.name)
        repository.select("ams")
        // After the selection moves to a server other than the connected one, the active node is
        // cleared within a second.
        advanceTimeBy(1_000)
        assertNull(controller.activeNode.value)
    }

    @Test
    fun measuringMarksEveryServerThenFailsTheOneWithoutData() = test {
        launch { repository.measure(listOf("ams", "china")) }
        // Lets the queued launch start, so that the state while measuring can be seen before any
        // result arrives.
        advanceTimeBy(1)
        assertEquals(Ping.Measuring, repository.pings.value["china"])
        // Runs the measurement to the end: "ams" gets an Ok ping, while "china" ends as Failed.
        advanceUntilIdle()
        assertEquals(Ping.Failed, repository.pings.value["china"])
        assertTrue(repository.pings.value["ams"] is Ping.Ok)
    }

    @Test
    fun reImportKeepsTheSelectionAndRefreshWithoutSubscriptionChangesNothing() = test {
        // Re-importing the same URL keeps the chosen server. After clear, refresh still succeeds
        // but restores no subscription.
        repository.select("ams")
        repository.import("https://sub.example")
        assertEquals("ams", repository.selectedId.value)
        repository.clear()
        assertTrue(repository.refresh().isSuccess)
        assertNull(repository.subscription.value)
    }

    @Test
    fun viewModelsRunOneImportOneRefreshAndOnePingAtATime() = test {
        var imports = 0
        var refreshes = 0
        var measures = 0
        // These delegating wrappers count the calls that actually reach the repository and pass
        // everything else through unchanged.
        val subscriptions = object : SubscriptionRepository by repository {
            override suspend fun import(url: String) = repository.import(url).also { imports++ }
            override suspend fun refresh() = repository.refresh().also { refreshes++ }
        }
        val servers = object : ServerRepository by repository {
            override suspend fun measure(ids: Collection<String>) = repository.measure(ids).also { measures++ }
        }
        val onboarding = OnboardingViewModel(subscriptions)
        // Each pair of calls is made back to back. With Main unconfined, the first call's
        // coroutine has already started and suspended, so the second call finds it still running.
        onboarding.importFromClipboard()
        onboarding.importFromQr()
        val settings = SettingsViewModel(subscriptions, FakeSettingsRepository())
        settings.refresh()
        settings.refresh()
        val network = object : NetworkMonitor { override val onWifi = MutableStateFlow(true) }
        val home = HomeViewModel(subscriptions, servers, FakeConnectionController(repository, backgroundScope), network)
        home.pingAll()
        home.pingAll()
        advanceUntilIdle()
        // Two calls of each kind reach the repository once each: one import, one refresh and one
        // measure.
        assertEquals(listOf(1, 1, 1), listOf(imports, refreshes, measures))
    }
}
