/*
 * Draws the app logo in Compose as a gradient tile with a white star polygon on top, optionally
 * over a fuchsia glow, plus a row that pairs the mark with bold text. AliusLogoMark paints glow,
 * tile, then star, so later layers cover earlier ones, and every shape scales with the canvas
 * size.
 */
package com.dalladex.designsystem.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.dalladex.designsystem.theme.AliusColors
import com.dalladex.designsystem.theme.interDisplay

/**
 * Fractional (x, y) vertices of the star, scaled by canvas width and height; on a 100 px square
 * canvas the first vertex lands at (54.69, 12.11).
 */
private val StarPoints = listOf(
    0.5469f to 0.1211f,
    0.5703f to 0.3633f,
    0.8086f to 0.3984f,
    0.6445f to 0.5332f,
    0.7480f to 0.6992f,
    0.5625f to 0.6328f,
    0.4336f to 0.8848f,
    0.4277f to 0.5957f,
    0.1875f to 0.5840f,
    0.3359f to 0.4414f,
    0.2129f to 0.2070f,
    0.4336f to 0.3516f,
)

/**
 * Sparkle/star logo mark. [glow] adds a soft fuchsia radial glow behind the tile.
 */
@Composable
fun AliusLogoMark(modifier: Modifier = Modifier, size: Dp = 32.dp, glow: Boolean = false) {
    Canvas(modifier = modifier.size(size)) {
        if (glow) {
            // Drawn first so the tile paints over it; on a 40 px canvas the radius is 50 px, wider
            // than the canvas itself.
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(AliusColors.fuchsia.copy(alpha = 0.45f), Color.Transparent),
                    center = center,
                    radius = this.size.minDimension * 1.25f,
                ),
                radius = this.size.minDimension * 1.25f,
            )
        }
        drawLogoTile()
        drawPath(starPath(), Color.White)
    }
}

/**
 * Fills the whole canvas three times with the same rounded shape: a rose-to-magenta base, then an
 * indigo glow from the bottom-left corner and an orange glow from the bottom-right, both fading to
 * transparent.
 */
private fun DrawScope.drawLogoTile() {
    val w = size.width
    // The radius comes from width alone, for example 26 px on a canvas 100 px wide.
    val corner = CornerRadius(w * 0.26f, w * 0.26f)
    // The gradient axis runs from 10% down the left edge to the top-right corner, a slight upward
    // slant.
    drawRoundRect(
        brush = Brush.linearGradient(
            colors = listOf(AliusColors.logoRose, AliusColors.logoMagenta),
            start = Offset(0f, w * 0.10f),
            end = Offset(w, 0f),
        ),
        cornerRadius = corner,
    )
    drawRoundRect(
        brush = Brush.radialGradient(
            colors = listOf(
                AliusColors.logoIndigo,
                AliusColors.logoIndigo.copy(alpha = 0.70f),
                Color.Transparent,
            ),
            center = Offset(0f, w),
            radius = w * 0.95f,
        ),
        cornerRadius = corner,
    )
    drawRoundRect(
        brush = Brush.radialGradient(
            colors = listOf(
                AliusColors.logoOrange,
                AliusColors.logoOrange.copy(alpha = 0.55f),
                Color.Transparent,
            ),
            center = Offset(w, w),
            radius = w * 0.72f,
        ),
        cornerRadius = corner,
    )
}

private fun DrawScope.starPath(): Path = Path().apply {
    // The first vertex starts the path with moveTo, each later one adds an edge with lineTo, and
    // close() joins the last vertex back to the first.
    StarPoints.forEachIndexed { i, (x, y) ->
        if (i == 0) moveTo(size.width * x, size.height * y) else lineTo(size.width * x, size.height * y)
    }
    close()
}

/** Logo mark followed by the bold "DallaDex" wordmark. */
@Composable
fun AliusWordmark(modifier: Modifier = Modifier, markSize: Dp = 30.dp) {
    // Mark, a 10 dp gap, then the text, centered vertically so they line up whatever markSize is.
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        AliusLogoMark(size = markSize)
        Spacer(Modifier.width(10.dp))
        Text(
            text = "DallaDex",
            style = TextStyle(
                color = AliusColors.textPrimary,
                fontSize = 19.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = interDisplay,
                letterSpacing = (-0.02).em,
            ),
        )
    }
}
