/*
 * Checks the speed and elapsed-time formatters on fixed values, using Robolectric for the app
 * resources that formatSpeed needs.
 */
package com.dalladex.app

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dalladex.app.ui.common.formatElapsed
import com.dalladex.app.ui.common.formatSpeed
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormattersTest {
    @Test
    fun speedSwitchesToMbitAtOneMegabitAndElapsedKeepsCountingHours() {
        val res = ApplicationProvider.getApplicationContext<Context>().resources
        assertEquals("999.9 Kbit/s", formatSpeed(res, Locale.US, 124_990))
        // 124 990 × 8 = 999 920 bit/s is shown in Kbit, while 125 000 × 8 is exactly 1 Mbit/s, so
        // the unit switches at 125 000. The German locale prints a decimal comma.
        assertEquals("1 Mbit/s", formatSpeed(res, Locale.US, 125_000))
        assertEquals("1,2 Mbit/s", formatSpeed(res, Locale.GERMANY, 150_000))
        // 90 061 s is 25 h 1 min 1 s; hours keep counting instead of wrapping into days.
        assertEquals("25:01:01", formatElapsed(90_061))
    }
}
