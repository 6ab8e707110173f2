/*
 * Gives panels a glass look and adds two glowing round markers. A panel is clipped to its shape,
 * filled and given an edge line. The card applies the glass look before its padding. Each marker
 * draws a faint, translucent circle behind itself that reaches past its own bounds.
 */
package com.dalladex.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dalladex.designsystem.theme.AliusBrushes
import com.dalladex.designsystem.theme.AliusColors
import com.dalladex.designsystem.theme.AliusShapes

// Clips to the shape, fills it and draws a 1dp edge along it.
fun Modifier.glass(
    shape: Shape,
    fill: Color = AliusColors.glassFill,
    edge: Brush = AliusBrushes.glassEdge,
): Modifier = this
    .clip(shape)
    .background(fill, shape)
    .border(1.dp, edge, shape)

@Composable
fun GlassCard(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    content: @Composable ColumnScope.() -> Unit
) {
    // Glass comes before padding, so the fill and edge cover the padded area and the content sits
    // inside the edge.
    Column(
        modifier = modifier
            .glass(shape = AliusShapes.card)
            .padding(contentPadding),
        content = content
    )
}

@Composable
fun DotMarker(
    color: Color,
    modifier: Modifier = Modifier,
    size: Dp = 8.dp,
) {
    Box(
        modifier = modifier
            .size(size)
            .drawBehind {
                // The radius equals the full smaller side, so an 8dp dot gets a glow of radius 8dp
                // around a dot of radius 4dp.
                val glowRadius = this.size.minDimension
                drawCircle(
                    color = color.copy(alpha = 0.22f),
                    radius = glowRadius,
                )
                // With no radius given, the circle fills the box: half of 8dp, so 4dp.
                drawCircle(color = color)
            }
    )
}

@Composable
fun DotMarker(
    brush: Brush,
    modifier: Modifier = Modifier,
    size: Dp = 8.dp,
) {
    Box(
        modifier = modifier
            .size(size)
            .drawBehind {
                // The glow is always fuchsia, whatever the brush is. It is drawn before the clip,
                // so only the brush fill is cut to a circle.
                val glowRadius = this.size.minDimension
                drawCircle(
                    color = AliusColors.fuchsia.copy(alpha = 0.25f),
                    radius = glowRadius,
                )
            }
            .clip(CircleShape)
            .background(brush),
    )
}
