/*
 * Runs the connect and disconnect flow through the real MainActivity and reads what the
 * notification shade would show from Robolectric's NotificationManager shadow. Each test imports a
 * subscription first and optionally grants the notification permission. It then taps the big
 * button, moves the clock with advance, and checks the on-screen state together with the posted
 * notification.
 */
package com.dalladex.app

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectionTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Every notification currently posted by the app; the tests expect at most one, the connection
     * notification.
     */
    private fun notifications() =
        shadowOf(rule.activity.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * The permission must be granted before the import so that it is already in place when the
     * first notification would be posted; passing false leaves it denied.
     */
    private fun start(allowNotifications: Boolean = true) {
        if (allowNotifications) shadowOf(rule.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        rule.importSubscription()
    }

    @Test
    fun connectsWithTimerSpeedsAndNotificationWhoseActionDisconnects() {
        // Covers the full cycle: connecting, connected with a running timer and speeds, then
        // disconnecting from the notification's own action.
        start()
        rule.onNodeWithContentDescription("Connect").performClick()
        rule.onNodeWithText("Connecting…").assertExists()
        rule.onNodeWithText("Picking the fastest node").assertExists()
        notifications().single().let {
            assertEquals("Connecting…", it.extras.getString(Notification.EXTRA_TITLE))
            assertEquals("Автоматический регион", it.extras.getString(Notification.EXTRA_TEXT))
            // While connecting, the notification shows the selected server and an indeterminate
            // progress bar rather than a timer.
            assertTrue(it.extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE))
        }

        // The handshake takes 1.8 s; the timer counts from then.
        rule.advance(5_000)
        rule.onNodeWithText("Connected").assertExists()
        // The clock moved 5 000 ms, and the handshake took 1 800 ms of that, which leaves 3.2 s;
        // the timer truncates this to 00:00:03.
        rule.onNodeWithText("00:00:03").assertExists()
        // Speeds are only matched by their arrow, because the figures vary.
        rule.onNodeWithText("↓", substring = true).assertExists()
        val connected = notifications().single()
        assertEquals("Connected · via Франкфурт", connected.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(connected.extras.getBoolean(Notification.EXTRA_SHOW_CHRONOMETER))
        assertEquals("Disconnect", connected.actions.single().title)

        // Sends the Disconnect action's PendingIntent as the system would, without going through
        // the UI.
        connected.actions.single().actionIntent.send()
        rule.advance(500)
        rule.onNodeWithText("Not connected").assertExists()
        // Once disconnected, the notification is removed rather than updated.
        assertTrue(notifications().isEmpty())
    }

    @Test
    fun aTapWhileConnectingDisconnects() {
        start()
        rule.onNodeWithText("All servers").performClick()
        rule.onNodeWithText("Амстердам").performClick()
        rule.onNodeWithContentDescription("Connect").performClick()
        rule.onNodeWithText("Setting up a secure tunnel").assertExists()
        rule.onNodeWithContentDescription("Disconnect").performClick()
        rule.onNodeWithText("Disconnecting…").assertExists()
        rule.advance(3_000)
        rule.onNodeWithText("Not connected").assertExists()
    }

    @Test
    fun withoutTheNotificationPermissionNothingIsPosted() {
        start(allowNotifications = false)
        rule.onNodeWithContentDescription("Connect").performClick()
        rule.advance(3_000)
        rule.onNodeWithText("Connected").assertExists()
        assertTrue(notifications().isEmpty())
    }
}
