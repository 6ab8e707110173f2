/*
 * Draws an animated circular connect button in Jetpack Compose whose look follows a ButtonPhase
 * (OFF, CONNECTING and CONNECTED are the values used here). ConnectButton turns the phase into two
 * animated fractions, on and arc, plus two looping values, rotation and breathe. It passes these
 * to private DrawScope helpers: halo and orbit are painted behind the clipped circle, and core and
 * comet are painted inside a Canvas. The looping values animate only while the motion flag from
 * LocalAliusMotion is true; otherwise fixed values are used. A click fires a long-press haptic
 * before the caller's onClick.
 */
package com.dalladex.app.ui.home

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dalladex.app.R
import com.dalladex.designsystem.icon.AliusIcons
import com.dalladex.designsystem.theme.AliusColors
import com.dalladex.designsystem.theme.LocalAliusMotion

/**
 * A sweep gradient runs from the first colour to the last around the full circle, so ending on the
 * starting violet makes the 0°/360° join blend. drawOrbit reuses this list with its alpha changed.
 */
private val RingColors = listOf(
    AliusColors.violet,
    AliusColors.fuchsia,
    AliusColors.pink,
    AliusColors.violet, // seamless seam for the sweep gradient
)

/**
 * The hero connect button.
 *
 * A halo and orbit circles are drawn behind the button; a Canvas paints the
 * dark core, its rim and gradient ring, and the rotating comet arc while
 * connecting. The power icon sits on top and brightens as the button turns on.
 */
@Composable
fun ConnectButton(
    phase: ButtonPhase,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 148.dp,
) {
    val motion = LocalAliusMotion.current
    val haptics = LocalHapticFeedback.current
    // Only CONNECTED counts as on, so breathing never runs while connecting.
    val isOn = phase == ButtonPhase.CONNECTED

    // Both fractions follow the same transition, so they can overlap. For example, on
    // CONNECTING→CONNECTED the arc fades out over 250 ms while on rises over 450 ms.
    val transition = updateTransition(phase, label = "connect")
    val on by transition.animateFloat(
        transitionSpec = { tween(450) },
        label = "on",
    ) { if (it == ButtonPhase.CONNECTED) 1f else 0f }
    val arc by transition.animateFloat(
        transitionSpec = { tween(250) },
        label = "arc",
    ) { if (it == ButtonPhase.CONNECTING) 1f else 0f }

    // Spin and breathe share this one loop. Each animateFloat is called only while its condition
    // holds.
    val loop = rememberInfiniteTransition(label = "connect-loop")
    // Pauses under reduced motion: the arc stays, spinning does not.
    val rotation = if (motion && phase == ButtonPhase.CONNECTING) {
        // One full turn every 1200 ms with linear easing, restarting at 0. Angle 0 in drawArc
        // points to 3 o'clock, so the still value of -90 puts the comet's start at 12 o'clock.
        loop.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing)),
            label = "spin",
        ).value
    } else {
        -90f
    }
    // Runs 0→1 over 3200 ms, then reverses, giving a 6400 ms cycle. The still value 0.5 is the
    // midpoint.
    val breathe = if (motion && isOn) {
        loop.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                tween(3200, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse,
            ),
            label = "breathe",
        ).value
    } else {
        0.5f
    }

    // OFF asks to connect; CONNECTING and CONNECTED both get the disconnect label.
    val description = stringResource(
        if (phase == ButtonPhase.OFF) R.string.cd_connect else R.string.cd_disconnect,
    )
    // With indication set to null, no ripple or pressed highlight is drawn; only the phase visuals
    // change.
    val interaction = remember { MutableInteractionSource() }

    // drawBehind comes before clip, so the halo and orbit are not cut by the circle and can paint
    // beyond the Box. With the default 148 dp size the halo radius is 1.9 × 74 ≈ 141 dp.
    Box(
        modifier = modifier
            .size(size)
            .drawBehind {
                drawHalo(on, arc, breathe)
                drawOrbit(on, breathe)
            }
            .clip(CircleShape)
            .clickable(
                interactionSource = interaction,
                indication = null,
                role = Role.Button,
                onClick = {
                    haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                    onClick()
                },
            )
            .semantics { contentDescription = description },
        contentAlignment = Alignment.Center,
    ) {
        // This Canvas sits inside the clipped box, so the core and comet stay within the circle.
        Canvas(Modifier.fillMaxSize()) {
            drawCore(on)
            if (arc > 0f) drawComet(rotation, arc)
        }
        // The tint blends from textSecondary to white by max(on, 0.8 × arc). Connecting alone
        // reaches 80% white; connected reaches full white.
        Icon(
            imageVector = AliusIcons.Power,
            contentDescription = null,
            modifier = Modifier.size(size * 0.24f),
            tint = lerp(
                AliusColors.textSecondary,
                Color.White,
                maxOf(on, arc * 0.8f),
            ),
        )
    }
}

/**
 * Halo alpha is 0.16 when off, 0.30 when fully connecting, 0.64 when connected at breath 0.5, and
 * 0.70 at the breath peak. The radius grows from 1.9 to 2.02 times the core radius only while on.
 */
private fun DrawScope.drawHalo(on: Float, arc: Float, breath: Float) {
    val radius = size.minDimension / 2f
    val intensity = 0.16f + 0.14f * arc + 0.42f * on + 0.12f * breath * on
    val haloRadius = radius * (1.9f + 0.12f * breath * on)
    // The inner colour moves up to 60% of the way toward fuchsia as on reaches 1.
    val violet = lerp(AliusColors.violet, AliusColors.fuchsia, 0.6f * on)
    drawCircle(
        brush = Brush.radialGradient(
            listOf(
                violet.copy(alpha = intensity),
                AliusColors.violet.copy(alpha = intensity * 0.3f),
                Color.Transparent,
            ),
            center = center,
            radius = haloRadius,
        ),
        radius = haloRadius,
    )
}

/**
 * The orbit gap is 16 dp when off and breathes out to 19 dp when connected. The faint white ring
 * fades out as on rises.
 */
private fun DrawScope.drawOrbit(on: Float, breath: Float) {
    val core = size.minDimension / 2f
    val gap = (16f + 3f * breath * on).dp.toPx()
    drawCircle(
        color = Color.White.copy(alpha = 0.06f * (1f - on)),
        radius = core + gap,
        style = Stroke(width = 1.dp.toPx()),
    )
    // At on = 0 only the faint ring is drawn. The gradient rim and the outer ring exist only while
    // connected or fading.
    if (on <= 0f) return
    // Gradient rim in the same palette as the ring.
    val rim = Brush.sweepGradient(
        RingColors.map { it.copy(alpha = 0.22f + 0.12f * breath) },
        center = center,
    )
    // The rim's per-colour alpha swings between 0.22 and 0.34 with breath, then is scaled by on.
    drawCircle(
        brush = rim,
        radius = core + gap,
        style = Stroke(width = 1.dp.toPx()),
        alpha = on,
    )
    // A fainter ring sits 10 dp beyond the rim.
    drawCircle(
        color = Color.White.copy(alpha = 0.04f * on),
        radius = core + gap + 10.dp.toPx(),
        style = Stroke(width = 1.dp.toPx()),
    )
}

/**
 * Layers paint in order: dark base, two colour glows scaled by on, a top catch light, then a rim
 * and a gradient ring that cross-fade.
 */
private fun DrawScope.drawCore(on: Float) {
    val radius = size.minDimension / 2f
    // Dark base of the core.
    drawCircle(Color(0xFF110F22))
    // The violet glow is centred up and left (0.35r left, 0.4r up) and spans 1.35r, so it spills
    // past the clip.
    drawCircle(
        brush = Brush.radialGradient(
            listOf(
                AliusColors.violet.copy(alpha = 0.55f),
                AliusColors.fuchsia.copy(alpha = 0.18f),
                Color.Transparent,
            ),
            center = Offset(
                center.x - radius * 0.35f,
                center.y - radius * 0.4f,
            ),
            radius = radius * 1.35f,
        ),
        alpha = on,
    )
    // A pink glow is centred lower right (0.45r right, 0.5r down), giving a second light source.
    drawCircle(
        brush = Brush.radialGradient(
            listOf(
                AliusColors.pink.copy(alpha = 0.32f),
                Color.Transparent,
            ),
            center = Offset(
                center.x + radius * 0.45f,
                center.y + radius * 0.5f,
            ),
            radius = radius,
        ),
        alpha = on,
    )
    // Upper catch light.
    drawCircle(
        brush = Brush.verticalGradient(
            listOf(
                Color.White.copy(alpha = 0.07f),
                Color.Transparent,
            ),
            endY = size.height * 0.62f,
        ),
    )
    // Strokes straddle their radius, so inset radii of half the width keep the whole line inside
    // the clipped circle.
    val ring = 2.dp.toPx()
    val rim = 1.dp.toPx()
    // Two-stop rim: bright top, faint bottom.
    drawCircle(
        brush = Brush.verticalGradient(
            listOf(
                Color.White.copy(alpha = 0.20f),
                Color.White.copy(alpha = 0.05f),
            ),
        ),
        radius = radius - 0.5f.dp.toPx(),
        style = Stroke(width = rim),
        alpha = 1f - on,
    )
    // The static ring fades exactly as the gradient ring fades in: one ring.
    if (on > 0f) {
        // The gradient ring uses the shared RingColors, so its colours match the orbit rim.
        drawCircle(
            brush = Brush.sweepGradient(RingColors, center = center),
            radius = radius - ring / 2f,
            style = Stroke(width = ring),
            alpha = on,
        )
    }
}

/**
 * Rotating the canvas also rotates the sweep gradient with the arc. The arc spans 300°, about
 * 0.833 of the gradient: transparent at the tail, violet from 198°, fuchsia at 288° and pink near
 * 299° at the head. The last transparent stop lies beyond the arc's end.
 */
private fun DrawScope.drawComet(rotation: Float, alpha: Float) {
    val stroke = 2.5f.dp.toPx()
    // Insetting by half the 2.5 dp stroke keeps the stroke inside the canvas; on a 148 dp button
    // the arc oval is 145.5 dp.
    val inset = stroke / 2f
    val pivot = center
    val canvas = drawContext.canvas
    val frame = drawContext.size
    // try/finally makes sure the saved canvas state is restored even if drawing throws, so the
    // rotation never leaks into later drawing.
    canvas.save()
    try {
        drawContext.transform.rotate(rotation, pivot)
        val sweep = Brush.sweepGradient(
            0f to Color.Transparent,
            0.55f to AliusColors.violet,
            0.80f to AliusColors.fuchsia,
            0.83f to AliusColors.pink,
            1f to Color.Transparent,
            center = pivot,
        )
        drawArc(
            brush = sweep,
            startAngle = 0f,
            sweepAngle = 300f,
            useCenter = false,
            topLeft = Offset(inset, inset),
            size = Size(size.width - inset * 2f, size.height - inset * 2f),
            style = Stroke(width = stroke, cap = StrokeCap.Round),
            alpha = alpha,
        )
    } finally {
        canvas.restore()
        // Puts back the draw size captured before the transform.
        drawContext.size = frame
    }
}
