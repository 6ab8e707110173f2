package com.dalladex.designsystem.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Радиусы скругления компонентов. */
object AliusShapes {
    /**
     * chip and field share 20dp, and Theme.kt reuses chip as Material medium.
     */
    val chip = RoundedCornerShape(20.dp)
    val card = RoundedCornerShape(24.dp) // glass cards
    /**
     * Bottom corners stay square so the sheet meets the screen edge without a gap.
     */
    val sheet = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp) // скруглён только верх
    val field = RoundedCornerShape(20.dp)
}
