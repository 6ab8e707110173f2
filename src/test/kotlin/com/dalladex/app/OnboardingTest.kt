/*
 * UI tests for the first screen of a fresh install, run through MainActivity without any prior
 * import. They check the onboarding texts, the notification channel, both import paths into Home,
 * and the link to buy a subscription.
 */
package com.dalladex.app

import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.app.NotificationManagerCompat
import com.dalladex.app.ui.onboarding.BUY_URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnOnboardingWithTheNotificationChannelMade() {
        listOf("Free internet", "in one tap", "Paste link", "Scan QR code", "Buy a subscription", "3 days free for new users")
            .forEach { rule.onNodeWithText(it).assertExists() }
        assertNotNull(NotificationManagerCompat.from(rule.activity).getNotificationChannel("connection"))
    }

    @Test
    fun pasteLinkLoadsThenOpensHomeAndBackLeavesTheApp() {
        rule.onNodeWithText("Paste link").performClick()
        // While the link is loading, the button stays on screen but is disabled.
        rule.onNode(hasClickAction() and hasText("Paste link")).assertIsNotEnabled()
        rule.advance(1_000)
        rule.onNodeWithText("Not connected").assertExists()
        // The imported default server shows both as the selected one and in the quick picks.
        rule.onAllNodesWithText("Автоматический регион", substring = true).assertCountEquals(2)

        // Back from Home closes the activity, which shows that onboarding was not kept behind it.
        rule.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun scanQrImportsToo() {
        // The QR path ends on Home just like the pasted link does.
        rule.onNodeWithText("Scan QR code").performClick()
        rule.advance(1_000)
        rule.onNodeWithText("Not connected").assertExists()
    }

    @Test
    fun buyOpensTheShopInTheBrowser() {
        rule.onNodeWithText("Buy a subscription").performClick()
        // The shop opens outside the app through ACTION_VIEW with BUY_URL.
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(BUY_URL, intent.dataString)
    }
}
