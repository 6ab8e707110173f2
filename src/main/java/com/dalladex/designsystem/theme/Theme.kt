/*
 * Builds the app's single Material 3 theme from the Alius tokens: a dark color scheme, a shape set
 * and two composition locals, one for motion and one for screen insets. AliusTheme wraps content
 * in MaterialTheme and then sets the content color and the text-selection colors, so everything
 * inside gets the theme's text color and a fuchsia selection. screenInsets returns safe-drawing
 * insets unless LocalScreenInsets is provided higher in the tree.
 */
package com.dalladex.designsystem.theme

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/** Единственная цветовая схема — тёмный glass-дизайн. */
private val aliusColorScheme = darkColorScheme(
    primary = AliusColors.violet,
    onPrimary = AliusColors.textPrimary,
    secondary = AliusColors.fuchsia,
    onSecondary = AliusColors.textPrimary,
    tertiary = AliusColors.pink,
    background = AliusColors.backgroundTop,
    onBackground = AliusColors.textPrimary,
    surface = AliusColors.sheetTop,
    onSurface = AliusColors.textPrimary,
    surfaceVariant = AliusColors.sheetBottom,
    onSurfaceVariant = AliusColors.textSecondary,
    error = AliusColors.pingPoor,
    outline = AliusColors.glassStroke,
    outlineVariant = AliusColors.divider,
    scrim = AliusColors.scrim,
)

/**
 * The medium and large slots reuse the chip and card shapes, so Material components using those
 * slots match Alius chips and cards; small and extraLarge are defined only here.
 */
private val materialShapes = Shapes(
    small = RoundedCornerShape(12.dp),
    medium = AliusShapes.chip, // 20dp
    large = AliusShapes.card, // 24dp
    extraLarge = RoundedCornerShape(28.dp),
)

/** Включена ли анимация; по умолчанию true. */
val LocalAliusMotion = staticCompositionLocalOf { true }

/** Переопределённые вставки экрана; null — использовать safeDrawing. */
val LocalScreenInsets = staticCompositionLocalOf<WindowInsets?> { null }

/** Вставки экрана: переопределённые через LocalScreenInsets либо safeDrawing. */
@Composable
fun screenInsets(): WindowInsets = LocalScreenInsets.current ?: WindowInsets.safeDrawing

/** Тема приложения: тёмная схема, формы и типографика, цвет контента и выделения текста. */
@Composable
fun AliusTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = aliusColorScheme, shapes = materialShapes, typography = aliusTypography) {
        // This provider sits inside MaterialTheme, so its values take precedence over the
        // text-selection colors MaterialTheme supplies to its content.
        CompositionLocalProvider(
            LocalContentColor provides AliusColors.textPrimary,
            LocalTextSelectionColors provides TextSelectionColors(
                handleColor = AliusColors.fuchsia,
                backgroundColor = AliusColors.fuchsia.copy(alpha = 0.3f),
            ),
        ) { content() }
    }
}
