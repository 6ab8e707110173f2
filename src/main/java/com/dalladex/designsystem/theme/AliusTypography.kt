/*
 * Builds the app's Material 3 typography from two bundled Inter font families. Each style is
 * copied from a stock Typography, so sizes, line heights and spacing stay at the Material defaults
 * and only the family, and sometimes the weight, changes. Only titleLarge uses the display family.
 * The other overridden styles use the text family, and the titles and labelLarge are raised to
 * SemiBold. Display and headline styles are not overridden, so they keep the default family.
 */
package com.dalladex.designsystem.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.dalladex.designsystem.R

/** Inter — текст интерфейса. */
val inter = FontFamily(
    Font(R.font.inter_regular, FontWeight.Normal),
    Font(R.font.inter_medium, FontWeight.Medium),
    Font(R.font.inter_semibold, FontWeight.SemiBold),
    Font(R.font.inter_bold, FontWeight.Bold),
)

/** Inter Display — крупные заголовки, таймер и логотип. */
val interDisplay = FontFamily(
    Font(R.font.inter_display_semibold, FontWeight.SemiBold),
    Font(R.font.inter_display_extrabold, FontWeight.ExtraBold),
    Font(R.font.inter_display_extrabold_italic, FontWeight.ExtraBold, FontStyle.Italic),
)

/**
 * Default Material 3 styles that the overrides below copy, so a later change to the library
 * defaults still reaches every size.
 */
private val base = Typography()

/** Material-типографика на Inter; размеры и веса — по умолчанию Material 3. */
val aliusTypography = Typography(
    titleLarge = base.titleLarge.copy(fontFamily = interDisplay, fontWeight = FontWeight.SemiBold),
    titleMedium = base.titleMedium.copy(fontFamily = inter, fontWeight = FontWeight.SemiBold),
    titleSmall = base.titleSmall.copy(fontFamily = inter, fontWeight = FontWeight.SemiBold),
    bodyLarge = base.bodyLarge.copy(fontFamily = inter),
    bodyMedium = base.bodyMedium.copy(fontFamily = inter),
    bodySmall = base.bodySmall.copy(fontFamily = inter),
    labelLarge = base.labelLarge.copy(fontFamily = inter, fontWeight = FontWeight.SemiBold),
    labelMedium = base.labelMedium.copy(fontFamily = inter),
    labelSmall = base.labelSmall.copy(fontFamily = inter),
)
