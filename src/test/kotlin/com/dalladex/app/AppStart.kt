package com.dalladex.app

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the app under Robolectric as Android does: the manifest's AliusApp and launcher
 * MainActivity, through Hilt, with the notification permission granted. Prints the texts on screen, the connection notification and any
 * activity the app asked to start, and writes a PNG of the screen to target/screens/.
 *
 * -Dsteps="Paste link;+2;Connect" goes on from there, a step at a time: a text or content
 * description to tap, "+N" to let N seconds pass, "type:..." to type into the first text field,
 * "back" for the Back key, "action:..." to press a notification's action.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [AppLocalesShadow::class])
class AppStart {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Robolectric's clock, which the app reads, starts in 1970; the start shows today's dates.
        android.os.SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli())
        // As a user would allow it in the system settings; the app itself never asks.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        show(0, "start")
        System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
            .forEachIndexed { i, step ->
                when {
                    step.startsWith("+") -> ShadowLooper.idleMainLooper(step.drop(1).toLong() * 1000, java.util.concurrent.TimeUnit.MILLISECONDS)
                    step.startsWith("type:") -> rule.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement(step.drop(5))
                    step == "back" -> rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                    step.startsWith("action:") -> notifications().flatMap { it.actions.orEmpty().asList() }
                        .first { it.title == step.drop(7) }.actionIntent.send()
                    else -> rule.onAllNodes((hasText(step) and !hasSetTextAction()) or hasContentDescription(step))
                        .onFirst().performClick()
                }
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                show(i + 1, step)
            }
    }

    private fun show(index: Int, step: String) {
        rule.waitForIdle()
        println("\n== $index: $step ==")
        var finished = false
        rule.activityRule.scenario.onActivity { finished = it.isFinishing }
        if (finished) {
            println("(the app has closed)")
            return
        }
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap { texts(it) }.forEach { println(it) }
        notifications().forEach { n ->
            val e = n.extras
            println("[notification] ${e.getCharSequence("android.title")} | ${e.getCharSequence("android.text")}" +
                " | actions: ${n.actions.orEmpty().joinToString { it.title }}")
        }
        generateSequence { shadowOf(rule.activity).nextStartedActivity }.forEach { println("[started] $it") }
        val file = File("target/screens/$index.png").apply { parentFile.mkdirs() }
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[screen] ${file.absolutePath}")
    }

    private fun notifications() = shadowOf(
        ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java),
    ).allNotifications

    private fun texts(node: SemanticsNode): List<String> {
        val own = listOfNotNull(
            node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { "[field] $it" },
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.let { "[${it.joinToString()}]" },
        )
        return own + node.children.flatMap { texts(it) }
    }
}
