/*
 * Holds the dark glass theme's color tokens as getter properties, so each read builds its Color
 * anew rather than reading a stored field. Tokens fall into backgrounds, sheets, accents, text,
 * translucent white surfaces and status colors, and AliusBrushes and the Material scheme in
 * Theme.kt read them by name.
 */
package com.dalladex.designsystem.theme

import androidx.compose.ui.graphics.Color

/**
 * Системные цветовые токены тёмной glass-темы. Имена в lowerCamelCase.
 */
object AliusColors {
    // Фон и поверхности
    val backgroundTop get() = Color(0xFF07070F)
    val backgroundBottom get() = Color(0xFF0E0B1F)
    val sheetTop get() = Color(0xFF15122A)
    val sheetBottom get() = Color(0xFF0C0A18)

    // Акцент
    val violet get() = Color(0xFF8B5CF6)
    val fuchsia get() = Color(0xFFD946EF)
    val pink get() = Color(0xFFEC4899)
    val lavender get() = Color(0xFFC4B5FD)
    val logoRose get() = Color(0xFFFA036C) // логотип
    val logoMagenta get() = Color(0xFFF105D4) // логотип
    val logoIndigo get() = Color(0xFF6722DD) // логотип
    val logoOrange get() = Color(0xFFF7A043) // логотип

    // Текст
    val textPrimary get() = Color(0xFFFFFFFF)
    val textSecondary get() = Color(0xFFA1A1B5)
    val textTertiary get() = Color(0xFF6E6E86)

    // Поверхности и обводки
    val glassFill get() = Color.White.copy(alpha = 0.05f)
    /**
     * Glass fills, stroke and divider are white at low alpha, so they tint whatever lies beneath
     * instead of covering it; the strong fill (0.08) is only 0.03 alpha above the plain fill
     * (0.05).
     */
    val glassFillStrong get() = Color.White.copy(alpha = 0.08f)
    val glassStroke get() = Color.White.copy(alpha = 0.10f)
    val divider get() = Color.White.copy(alpha = 0.06f)
    /**
     * The hex value is opaque, but copy replaces its alpha with 0.62, so the alpha byte in the
     * literal has no effect.
     */
    val scrim get() = Color(0xFF040309).copy(alpha = 0.62f)

    // Семантика и Telegram-бренд
    val pingGood get() = Color(0xFF34D399)
    /**
     * Theme.kt also maps pingPoor to the Material error color.
     */
    val pingFair get() = Color(0xFFFBBF24)
    val pingPoor get() = Color(0xFFF87171)
    val telegram get() = Color(0xFF2AABEE)
}
