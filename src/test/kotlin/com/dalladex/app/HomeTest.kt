/*
 * UI tests for the Home screen and its server list, run through MainActivity with a subscription
 * imported before each test. They check what Home shows, how search filters the list, how picking
 * and pinging servers behave, the support link, and the hint for an LTE server on Wi-Fi.
 */
package com.dalladex.app

import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun import() = rule.importSubscription()

    /**
     * onNode expects exactly one matching node, so this also checks that the list has a single
     * search field.
     */
    private fun search(query: String) = rule.onNode(hasSetTextAction()).performTextReplacement(query)

    @Test
    fun showsTheSelectedServerAndTheSubscription() {
        listOf("Tap the button to connect", "150.6 GB of 2 TB", "Valid until 11 Aug 2041", "29 servers")
            .forEach { rule.onNodeWithText(it).assertExists() }
        // The best ping appears twice, presumably in two places on Home; the count pins it.
        rule.onAllNodesWithText("best 96 ms").assertCountEquals(2)
        rule.onNodeWithContentDescription("Settings").assertExists()

        // Support sits below the fold, so the row is scrolled into view before the click. The link
        // opens as an external ACTION_VIEW intent.
        rule.onNodeWithText("Support").performScrollTo().performClick()
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://t.me/example_net_bot", intent.dataString)
    }

    @Test
    fun searchNarrowsTheListAndSaysWhenNothingMatches() {
        rule.onNodeWithText("All servers").performClick()
        rule.onNodeWithText("Амстердам").assertExists()
        search("Вена")
        // The search field itself contains "Вена", so it is excluded from the match; only a list
        // entry counts.
        rule.onNode(hasText("Вена") and !hasSetTextAction()).assertExists()
        rule.onNodeWithText("Амстердам").assertDoesNotExist()
        search("zzz")
        rule.onNodeWithText("Nothing found").assertExists()
        // Closing drops the search, so Home counts every server again.
        rule.onNodeWithContentDescription("Close").performClick()
        rule.onNodeWithText("29 servers").assertExists()
    }

    @Test
    fun pickingAServerClosesTheListAndShowsItOnHome() {
        rule.onNodeWithText("All servers").performClick()
        rule.onNodeWithText("Амстердам").performClick()
        rule.onNodeWithText("Servers").assertDoesNotExist()
        rule.onNodeWithText("Амстердам").assertExists()
        rule.onNodeWithText("108 ms").assertExists()
    }

    @Test
    fun pingAllMeasuresOnceThenShowsResults() {
        rule.onNodeWithText("All servers").performClick()
        rule.onNodeWithText("Ping all").performClick()
        // While measuring, the button changes its label to Measuring… and is disabled, so a second
        // tap cannot start another round.
        rule.onNode(hasText("Measuring…") and hasClickAction()).assertIsNotEnabled()
        // "···" marks rows whose ping is still being measured; after the clock is advanced, no row
        // should keep it.
        assertTrue(rule.onAllNodesWithText("···").fetchSemanticsNodes().isNotEmpty())
        rule.advance(5_000)
        rule.onNodeWithText("Ping all").assertExists()
        rule.onAllNodesWithText("···").assertCountEquals(0)
        // The one server without data fails.
        search("Для Китая")
        rule.onNodeWithText("Failed").assertExists()
    }

    @Test
    fun anLteServerOnWifiShowsTheHintUntilDismissed() {
        rule.onNodeWithText("LTE server on Wi-Fi").assertDoesNotExist()
        rule.onNodeWithText("Авто LTE").performClick()
        rule.onNodeWithText("LTE server on Wi-Fi").assertExists()
        rule.onNodeWithText("Got it").performClick()
        rule.onNodeWithText("LTE server on Wi-Fi").assertDoesNotExist()
    }
}
