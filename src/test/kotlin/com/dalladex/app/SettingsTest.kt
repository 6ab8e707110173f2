/*
 * UI tests for the main Settings page, run through MainActivity with a subscription imported
 * before each test. They cover the subscription summary and refresh, changing the subscription
 * back to onboarding, and returning from a sub-page to Settings and then to Home.
 */
package com.dalladex.app

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun import() = rule.importSubscription()

    @Test
    fun showsTheSubscriptionAndRefreshUpdatesIt() {
        // Three minutes pass before Settings opens, so the last update reads "3 min ago". After a
        // refresh it reads "0 min ago".
        rule.advance(3 * 60_000)
        rule.openSettings()
        listOf("Example Net 💥", "Updated 3 min ago", "From subscription · every 2 h", "1 Nov 2026", "Version 0.1.0-debug")
            .forEach { rule.onNodeWithText(it).assertExists() }

        rule.onNodeWithText("Refresh").performClick()
        // Refresh is disabled while it runs, so a second tap cannot start another refresh.
        rule.onNode(hasText("Refresh") and hasClickAction()).assertIsNotEnabled()
        rule.advance(1_000)
        rule.onNodeWithText("Updated 0 min ago").assertExists()
    }

    @Test
    fun changeSubscriptionReturnsToOnboardingWithNothingBehind() {
        rule.openSettings()
        rule.onNodeWithText("Change subscription").performClick()
        rule.advance(500)
        rule.onNodeWithText("Paste link").assertExists()
        rule.activity.onBackPressedDispatcher.onBackPressed()
        // Back from onboarding closes the app, so Home and Settings are no longer behind it.
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun aRowOpensItsPageAndBackReturnsToHome() {
        rule.openSettings()
        rule.onNodeWithText("About").performScrollTo().performClick()
        rule.advance(500)
        rule.onNodeWithText("Licences").assertExists()
        // The first back returns from About to Settings, and the second returns to Home.
        rule.pressBack()
        rule.onNodeWithText("Change subscription").assertExists()
        rule.pressBack()
        rule.onNodeWithText("Not connected").assertExists()
    }
}
