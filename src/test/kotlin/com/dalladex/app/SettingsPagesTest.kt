/*
 * UI tests for each settings sub-page, run through MainActivity after a subscription has been
 * imported and Settings opened. Each test opens one row, changes something on its page, and
 * usually goes back to check the summary that the row now shows. Robolectric shadows catch the
 * intents, the clipboard and the locale change.
 */
package com.dalladex.app

import android.content.ClipboardManager
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun import() {
        rule.importSubscription()
        rule.openSettings()
    }

    /**
     * Scrolls to the row, taps it, and moves the clock 500 ms so that the page transition finishes
     * before the next lookup.
     */
    private fun open(row: String) {
        rule.onNodeWithText(row).performScrollTo().performClick()
        rule.advance(500)
    }

    private fun click(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

    /**
     * Replaces the text in the single text field on the current page.
     */
    private fun type(text: String) = rule.onNode(hasSetTextAction()).performTextReplacement(text)

    private fun assertShown(text: String) = rule.onNodeWithText(text).assertExists()

    @Test
    fun autoUpdate() {
        open("Auto-update")
        click("Once a day")
        rule.pressBack()
        assertShown("Once a day")
    }

    @Test
    fun routingAndGeoData() {
        open("Routing")
        // Update hides its button while the geo data is loading. After 2 000 ms the date 10 Oct
        // 2025 is asserted to be absent.
        click("All except Russia")
        click("Update")
        rule.onNodeWithText("Update").assertDoesNotExist()
        rule.advance(2_000)
        rule.onNodeWithText("Updated 10 Oct 2025").assertDoesNotExist()
        rule.pressBack()
        assertShown("All except Russia")
    }

    @Test
    fun splitModeAndApps() {
        open("Split tunnelling")
        // Only selected starts with 5 apps ticked, and tapping Telegram makes it 6. The search for
        // "you" hides Telegram from the list, but the count of 6 still reaches the summary.
        click("Only selected")
        assertShown("Selected: 5")
        click("Telegram")
        assertShown("Selected: 6")
        type("you")
        assertShown("YouTube")
        rule.onNodeWithText("Telegram").assertDoesNotExist()
        rule.pressBack()
        assertShown("Only selected · 6")
    }

    @Test
    fun dnsPresetAndCustomAddress() {
        open("DNS")
        // A preset shows in the summary as protocol and provider, while a custom URL shows only
        // its host.
        click("Google")
        rule.pressBack()
        assertShown("DoH · Google")
        open("DNS")
        type("https://dns.example.org/dns-query")
        rule.pressBack()
        assertShown("dns.example.org")
    }

    @Test
    fun pingTimeoutTestOnOpenAndAddress() {
        open("Ping")
        // "Real delay" can match more than one node, so only the first is checked.
        rule.onAllNodesWithText("Real delay").onFirst().assertExists()
        click("5 s")
        // This row starts on, so one tap turns it off. All three changes must still hold after
        // leaving the page and opening it again.
        click("Test when the app opens")
        type("https://ping.example/204")
        rule.pressBack()
        open("Ping")
        rule.onNodeWithText("5 s").assertIsSelected()
        rule.onNodeWithText("Test when the app opens").assertIsOff()
        assertShown("https://ping.example/204")
    }

    @Test
    fun vpnTogglesAndSystemSettings() {
        open("VPN behaviour")
        click("Kill switch")
        // Open hands off to the system VPN settings through Settings.ACTION_VPN_SETTINGS.
        click("Open")
        assertEquals(Settings.ACTION_VPN_SETTINGS, shadowOf(rule.activity).nextStartedActivity.action)
        rule.pressBack()
        assertShown("Kill switch on")
    }

    @Test
    @Config(shadows = [AppLocalesShadow::class])
    fun languageSwitchesTheAppsStrings() {
        open("Language")
        click("Русский")
        rule.advance(500)
        assertShown("Язык")
        rule.onNodeWithText("Русский").assertIsSelected()
        // The back control is looked up by its Russian label, because the strings now follow the
        // new language.
        rule.pressBack("Назад")
        assertShown("Настройки")
        assertShown("Русский")
    }

    @Test
    fun logsFilterCopyAndClear() {
        open("Logs")
        // The Error filter hides the info line and keeps the failed-dial line. Copy then puts
        // exactly that one visible line on the clipboard.
        click("Error")
        rule.onNodeWithText("listening TCP", substring = true).assertDoesNotExist()
        rule.onNodeWithText("failed to dial small-2", substring = true).assertExists()
        click("Copy")
        val clipboard = rule.activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals(
            "2026/10/13 18:42:11.640 [Error] transport/internet/reality: failed to dial small-2: i/o timeout",
            clipboard.primaryClip!!.getItemAt(0).text,
        )
        click("Clear")
        assertShown("No log lines")
    }

    @Test
    fun aboutRowsAndLinks() {
        open("About")
        // The About page shows the core version and opens Website as an ACTION_VIEW intent.
        assertShown("Xray 26.3.27")
        click("Website")
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://app-site.example", intent.dataString)
    }
}
