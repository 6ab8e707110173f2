package com.dalladex.app

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.rules.ActivityScenarioRule
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

typealias AppRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/** Lets [ms] of the app's time pass; its coroutines run on the main looper. */
fun AppRule.advance(ms: Long) {
    ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)
    waitForIdle()
}

/** From Onboarding, imports the demo subscription through "Paste link" and lands on Home. */
fun AppRule.importSubscription() {
    onNodeWithText("Paste link").performClick()
    advance(1_000)
}

/** From Home, opens Settings. */
fun AppRule.openSettings() {
    onNodeWithContentDescription("Settings").performClick()
    advance(500)
}

/** The Back button of a Settings page, named [description] in the app's language. */
fun AppRule.pressBack(description: String = "Back") {
    onNodeWithContentDescription(description).performClick()
    advance(500)
}
