/*
 * Paints a full-size backdrop behind composable content: a brush fill, two radial glows and a
 * seeded field of dots and four-pointed sparkles. Star positions, sizes and opacities are
 * generated once per seed as fractions of the canvas, then scaled to the current size and density
 * on each draw. Glows are drawn before stars, and both sit behind the content.
 */
package com.dalladex.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

import com.dalladex.designsystem.theme.AliusBrushes
import com.dalladex.designsystem.theme.AliusColors

import kotlin.random.Random

/**
 * Full-bleed cosmic backdrop: [AliusBackground]. The star field is generated from [seed],
 * so the same seed always gives the same layout. Two soft nebula glows (violet top-right,
 * pink bottom-left) are drawn behind the stars.
 */

@Composable
fun AliusBackground(
    modifier: Modifier = Modifier,
    seed: Int = 2041,
    content: @Composable BoxScope.() -> Unit,
) {
    // Regenerated only when seed changes, so recompositions reuse the same list.
    val stars = remember(seed) { generateStars(seed) }
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AliusBrushes.background)
            .drawBehind {
                // Later draws paint over earlier ones, so the glows go first and the stars land on
                // top of them.
                drawNebulae()
                drawStars(stars)
            },
        contentAlignment = Alignment.TopStart,
        content = content,
    )
}

private fun generateStars(seed: Int): List<Star> {
    val random = Random(seed)
    // Each star draws its random values in a fixed order (bright, x, y, alpha, radius), so
    // reordering or adding a call shifts every later star for the same seed.
    return List(120) { index ->
        val bright = random.nextFloat() < 0.12f
        // About 12% of stars are bright. Their alpha is drawn in 0.9–1.5 and clamped, so any draw
        // above 1/6 gives full opacity. Spark is set for indices 7, 38, 69 and 100, four of the
        // 120, and those stars still use up random values.
        Star(
            x = random.nextFloat(),
            y = random.nextFloat(),
            alpha = if (bright) (0.9f + random.nextFloat() * 0.6f).coerceAtMost(1f) else 0.4f + random.nextFloat() * 0.5f,
            radiusDp = if (bright) 0.45f + random.nextFloat() * 0.3f else 0.08f + random.nextFloat() * 0.25f,
            spark = index % 31 == 7,
        )
    }
}

private fun DrawScope.drawNebulae() {
    val w = size.width
    val h = size.height
    val violetCenter = Offset(w * 0.92f, h * 0.06f)
    val violet = Brush.radialGradient(
        listOf(AliusColors.violet.copy(alpha = 0.16f), Color.Transparent),
        center = violetCenter,
        radius = w * 0.85f,
    )
    // The circle radius matches the gradient radius, so the glow fades to transparent exactly at
    // the circle's edge.
    drawCircle(violet, w * 0.85f, violetCenter)
    val pinkCenter = Offset(w * 0.05f, h * 0.95f)
    val pink = Brush.radialGradient(
        listOf(AliusColors.pink.copy(alpha = 0.07f), Color.Transparent),
        center = pinkCenter,
        radius = w * 0.9f,
    )
    drawCircle(pink, w * 0.9f, pinkCenter)
}

private fun DrawScope.drawStars(stars: List<Star>) {
    val dp = density
    stars.forEach { star ->
        val c = Offset(star.x * size.width, star.y * size.height)
        // Sparks ignore the star's alpha and radius. At density 2, a spark reaches 9 px from its
        // center to each tip.
        if (star.spark) drawSpark(c, 4.5f * dp, Color.White.copy(alpha = 0.55f))
        else drawCircle(Color.White.copy(alpha = star.alpha), star.radiusDp * dp, c)
    }
}

// Four-pointed sparkle made of quadratic curves pinched towards the center.
fun DrawScope.drawSpark(center: Offset, radius: Float, color: Color) {
    // Control points sit at 0.18 of the radius along each diagonal, which pulls each edge towards
    // the center between the four tips.
    val star = Path().apply {
        moveTo(center.x, center.y - radius)
        quadraticTo(center.x + radius * 0.18f, center.y - radius * 0.18f, center.x + radius, center.y)
        quadraticTo(center.x + radius * 0.18f, center.y + radius * 0.18f, center.x, center.y + radius)
        quadraticTo(center.x - radius * 0.18f, center.y + radius * 0.18f, center.x - radius, center.y)
        quadraticTo(center.x - radius * 0.18f, center.y - radius * 0.18f, center.x, center.y - radius)
        close()
    }
    drawPath(star, color)
}
