package com.dalladex.designsystem.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** Дополнительные стили текста: размер, вес, семейство, кернинг и tabular-nums. */
object AliusType {
    /**
     * em spacing scales with font size: -0.035em at 38sp is about -1.33sp.
     */
    val hero = TextStyle(
        fontSize = 38.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = interDisplay,
        letterSpacing = (-0.035).em,
        lineHeight = 44.sp,
    )

    /**
     * tnum gives every digit the same width, so the timer does not shift as digits change. 0.01em
     * at 28sp adds about 0.28sp.
     */
    val timer = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = interDisplay,
        fontFeatureSettings = "tnum",
        letterSpacing = 0.01.em,
        lineHeight = 32.sp,
    )

    /** Табличные цифры — только fontFeatureSettings, остальное наследуется от стиля вызывающего. */
    val numbers = TextStyle(fontFeatureSettings = "tnum")
}
