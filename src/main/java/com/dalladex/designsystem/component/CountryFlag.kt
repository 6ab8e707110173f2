/*
 * Draws simplified flags on a Compose Canvas and shows them inside a small clipped circle.
 * FlagPainters maps an uppercase two-letter key to a DrawScope lambda. CountryFlag looks the key
 * up and runs the lambda on a Canvas the size of the circle; when there is no lambda it falls back
 * to an emoji or to the code as text. Most lambdas start from the horizontal, vertical or nordic
 * band helpers and then add shapes, so later draw calls paint over earlier ones. Sizes inside the
 * lambdas are mostly fractions of the canvas size, so each drawing scales with the size parameter.
 */
package com.dalladex.designsystem.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalladex.designsystem.theme.AliusColors
import com.dalladex.designsystem.theme.inter

/**
 * Каталог флагов, нарисованных на Canvas.
 *
 * Флаг упрощён до "узнаваемого": основные цвета и конфигурация, без
 * сложной геометрии.
 */
private val FlagPainters: Map<String, DrawScope.() -> Unit> = mapOf(
    // ── Европа ────────────────────────────────────────────────────
    "NL" to flag {
        // Colours are listed top to bottom, and horizontal gives each one an equal band.
        horizontal(
            0xFFAE1C28, WHITE, 0xFF21468B,
        )
    },
    "DE" to flag {
        horizontal(
            0xFF000000, 0xFFDD0000, 0xFFFFCE00,
        )
    },
    "RU" to flag {
        horizontal(
            WHITE, 0xFF0039A6, 0xFFD52B1E,
        )
    },
    "IT" to flag {
        // Colours are listed left to right, and vertical gives each one an equal column.
        vertical(
            0xFF009246, WHITE, 0xFFCE2B37,
        )
    },
    "FR" to flag {
        vertical(
            0xFF0055A4, WHITE, 0xFFEF4135,
        )
    },
    "GB" to flag {
        // Union Jack
        drawRect(Color(0xFF012169))
        // Order matters here: wide white diagonals come first, then narrow red diagonals, then the
        // centre cross on top, so the cross covers the diagonals where they meet.
        val w = size.width; val h = size.height
        val red = Color(0xFFC8102E)
        // Diagonal strokes are 0.20 of the width for white and 0.07 for red, and they run corner
        // to corner, so their ends reach past the canvas edge.
        drawLine(White, Offset(0f, 0f), Offset(w, h), strokeWidth = w * 0.20f)
        drawLine(White, Offset(w, 0f), Offset(0f, h), strokeWidth = w * 0.20f)
        drawLine(red, Offset(0f, 0f), Offset(w, h), strokeWidth = w * 0.07f)
        drawLine(red, Offset(w, 0f), Offset(0f, h), strokeWidth = w * 0.07f)
        // Centre cross
        drawRect(White, topLeft = Offset(0f, h * 0.36f), size = androidx.compose.ui.geometry.Size(w, h * 0.28f))
        // The white cross arms span 0.36 to 0.64 of each axis, and the red arms drawn after them
        // span 0.42 to 0.58, which leaves a white rim on each side.
        drawRect(White, topLeft = Offset(w * 0.36f, 0f), size = androidx.compose.ui.geometry.Size(w * 0.28f, h))
        drawRect(red, topLeft = Offset(0f, h * 0.42f), size = androidx.compose.ui.geometry.Size(w, h * 0.16f))
        drawRect(red, topLeft = Offset(w * 0.42f, 0f), size = androidx.compose.ui.geometry.Size(w * 0.16f, h))
    },
    "IE" to flag { vertical(0xFF169B62, WHITE, 0xFFFF883E) },
    "SE" to flag { nordic(Color(0xFF006AA7), Color(0xFFFECC02)) },
    "NO" to flag { nordic(Color(0xFFBA0C2F), White, Color(0xFF00205B)) },
    "FI" to flag { nordic(White, Color(0xFF003580)) },
    "DK" to flag { nordic(Color(0xFFC8102E), White) },
    "CH" to flag {
        drawRect(Color(0xFFDA291C))
        // Both arm lengths come from the width. On a 100-wide canvas each arm is 56 by 18,
        // centred, so the cross keeps its shape even if the canvas is not square.
        val cw = size.width * 0.56f
        val ch = size.width * 0.18f
        drawRect(White, topLeft = Offset((size.width - cw) / 2f, (size.height - ch) / 2f), size = androidx.compose.ui.geometry.Size(cw, ch))
        drawRect(White, topLeft = Offset((size.width - ch) / 2f, (size.height - cw) / 2f), size = androidx.compose.ui.geometry.Size(ch, cw))
    },
    "BE" to flag { vertical(0xFF000000, 0xFFFDDA24, 0xFFEF3340) },
    "PL" to flag { horizontal(WHITE, 0xFFDC143C) },
    "AT" to flag { horizontal(0xFFC8102E, WHITE, 0xFFC8102E) },
    "RO" to flag { vertical(0xFF002B7F, 0xFFFCD116, 0xFFCE1126) },
    "HU" to flag { horizontal(0xFFCE2939, WHITE, 0xFF477050) },
    "UA" to flag { horizontal(0xFF0057B7, 0xFFFFD700) },
    "BG" to flag { horizontal(WHITE, 0xFF00966E, 0xFFD62612) },
    "LT" to flag { horizontal(0xFFFDB913, 0xFF006A44, 0xFFC1272D) },
    "LV" to flag { horizontal(0xFF9E3039, 0xFF9E3039, WHITE, 0xFF9E3039, 0xFF9E3039) },
    "EE" to flag { horizontal(0xFF0072CE, 0xFF000000, WHITE) },
    "EU" to flag {
        // Синий фон + 12 золотых звёзд (упрощённо — кружками)
        drawRect(Color(0xFF003399))
        // Twelve dots are placed on a ring whose radius is 0.27 of the shorter side, around the
        // canvas centre.
        val ringR = size.minDimension * 0.27f
        for (i in 0 until 12) {
            // Steps are 30 degrees, starting at the right of the centre. Because y grows downward,
            // increasing angles move clockwise.
            val ang = Math.toRadians(i * 30.0)
            val starC = Color(0xFFFFCC00)
            val sr = size.minDimension * 0.045f
            val cx = center.x + kotlin.math.cos(ang).toFloat() * ringR
            val cy = center.y + kotlin.math.sin(ang).toFloat() * ringR
            drawCircle(starC, sr, Offset(cx, cy))
        }
    },

    // ── Постсоветское пространство ───────────────────────────────
    "KZ" to flag {
        // Голубой фон с упрощённым солнцем (16 лучей)
        drawRect(Color(0xFF00AFCA))
        // Each of the 16 rays is the same vertical segment above the centre, from 1.35 to 1.85 sun
        // radii. It is rotated in 22.5 degree steps, which covers the full 360 degrees.
        val centerPt = center
        val sunR = size.minDimension * 0.17f
        for (i in 0 until 16) {
            val a = i * 22.5f
            // The rotation lasts only for this block, so later draws are not rotated.
            withTransform({ rotate(a, centerPt) }) {
                drawLine(
                    Color(0xFFFEC50C),
                    Offset(centerPt.x, centerPt.y - sunR * 1.35f),
                    Offset(centerPt.x, centerPt.y - sunR * 1.85f),
                    strokeWidth = size.width * 0.030f,
                )
            }
        }
        // The disc is drawn last. The rays start outside its radius, so they do not overlap it.
        drawCircle(Color(0xFFFEC50C), sunR, centerPt)
    },
    "TR" to flag {
        drawRect(Color(0xFFE30A17))
        // crescent from two overlapping circles
        val cx = size.width * 0.42f
        val cy = size.height / 2f
        // The crescent is a white disc with a smaller disc in the background colour on top. That
        // disc is shifted right by 0.06 of the width, leaving a white rim on the left.
        val cRadius = size.minDimension * 0.25f
        drawCircle(White, cRadius, Offset(cx, cy))
        drawCircle(Color(0xFFE30A17), size.minDimension * 0.20f, Offset(cx + size.width * 0.06f, cy))
        // star
        val starPt = Offset(size.width * 0.68f, size.height / 2f)
        // Placed at 0.68 of the width, to the right of the crescent.
        drawSpark(starPt, size.minDimension * 0.10f, White)
    },

    // ── Америка ──────────────────────────────────────────────────
    "US" to flag {
        // Полосы: 13 шт (7 красных + 6 белых), упрощённо
        val stripeH = size.height / 13f
        // Stripes with even indices, seven of the 13 (0 to 12), get the colour and odd ones are
        // white. The extra 0.5 pixel of height overlaps the next stripe so no gap shows.
        for (i in 0 until 13) {
            drawRect(
                if (i % 2 == 0) Color(0xFFB22234) else White,
                topLeft = Offset(0f, i * stripeH),
                size = androidx.compose.ui.geometry.Size(size.width, stripeH + 0.5f),
            )
        }
        // Blue canton 50% ширины
        val cw = size.width * 0.5f
        // The canton covers half the width and the top seven stripes, from the top-left corner.
        val ch = stripeH * 7f
        drawRect(Color(0xFF3C3B6E), size = androidx.compose.ui.geometry.Size(cw, ch))
        // Звёзды (4 строки, шахматная), белые точки
        val rows = 4
        val cols = 4
        val starR = size.minDimension * 0.022f
        for (r in 0 until rows) {
            for (c in 0 until cols) {
                // Row x positions: on a 100-wide canvas, cw is 50 and each column is 12.5 wide.
                // Row 0, column 0 gives 6.25 − 1.5625 = 4.6875, and odd rows shift right by 3.125.
                val x = (c + 0.5f) * cw / cols + (if (r % 2 == 1) cw / (cols * 4f) else 0f) - cw / (cols * 8f)
                val y = (r + 0.5f) * ch / rows
                drawCircle(White, starR, Offset(x, y))
            }
        }
    },
    "CA" to flag {
        // The two white entries make a middle band twice as wide as each outer band. On a 100-wide
        // canvas the outer bands are 25 each and white spans 25 to 75.
        vertical(0xFFD80621, WHITE, WHITE, 0xFFD80621)
        // Лист клёна — упрощённо красной звёздочкой по центру.
        drawSpark(center, size.minDimension * 0.22f, Color(0xFFD80621))
    },
    "BR" to flag {
        // Зелёный фон + жёлтый круг + синий круг
        drawRect(Color(0xFF009C3B))
        val r = size.minDimension * 0.34f
        // With no centre given, drawCircle uses the DrawScope centre, so both discs are
        // concentric.
        drawCircle(Color(0xFFFFDF00), r)
        drawCircle(Color(0xFF002776), size.minDimension * 0.20f)
    },

    // ── Азия / Тихий ────────────────────────────────────────────
    "JP" to flag {
        drawRect(White)
        // Radius is 0.27 of the shorter side, centred.
        drawCircle(Color(0xFFBC002D), size.minDimension * 0.27f)
    },
    "SG" to flag {
        horizontal(0xFFEF3340, WHITE)
        // месяц на красном сегменте
        drawCircle(White, size.minDimension * 0.14f, Offset(size.width * 0.30f, size.height * 0.26f))
        // The second circle uses the band colour and sits 0.05 of the width to the right. It hides
        // most of the white circle and leaves a crescent in the upper band.
        drawCircle(Color(0xFFEF3340), size.minDimension * 0.12f, Offset(size.width * 0.35f, size.height * 0.26f))
    },
    "HK" to flag {
        drawRect(Color(0xFFDE2910))
        drawSpark(center, size.minDimension * 0.24f, White)
    },
    "IN" to flag {
        horizontal(0xFFFF9933, WHITE, 0xFF138808)
        // Stroke style draws a ring, not a disc, at the canvas centre over the middle band.
        drawCircle(
            Color(0xFF000080),
            radius = size.minDimension * 0.09f,
            style = Stroke(width = size.minDimension * 0.025f),
        )
    },
    "AE" to flag {
        horizontal(0xFF00732F, WHITE, 0xFF000000)
        // The vertical bar is drawn after the bands, so it covers their left 0.28 of the width at
        // full height.
        drawRect(Color(0xFFFF0000), size = androidx.compose.ui.geometry.Size(size.width * 0.28f, size.height))
    },

    // ── Центральная Азия / прочее ──────────────────────────────
    "AM" to flag { horizontal(0xFFD90012, 0xFF0033A0, 0xFFF2A800) },
    "GE" to flag {
        drawRect(White)
        // Both arms are 0.16 of the width thick and centred on their axis, so they stay equal in
        // thickness.
        drawRect(Color(0xFFFF0000), topLeft = Offset(0f, (size.height - size.width * 0.16f) / 2f),
            size = androidx.compose.ui.geometry.Size(size.width, size.width * 0.16f))
        drawRect(Color(0xFFFF0000), topLeft = Offset((size.width - size.width * 0.16f) / 2f, 0f),
            size = androidx.compose.ui.geometry.Size(size.width * 0.16f, size.height))
    },
)

/**
 * Shows a circular badge of the given size. Its content is chosen in order: the painted flag for a
 * known code, then the emoji, then the code as text. If both countryCode and emoji are null, only
 * the empty background circle is shown.
 */
@Composable
fun CountryFlag(
    countryCode: String?,
    modifier: Modifier = Modifier,
    size: Dp = 36.dp,
    emoji: String? = null,
) {
    // Uppercasing lets lowercase input such as "nl" match the map keys. Kotlin's uppercase() does
    // not depend on the device locale.
    val code = countryCode?.uppercase()
    val painter = code?.let { FlagPainters[it] }
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(AliusColors.glassFillStrong, CircleShape)
            .border(1.dp, Color.White.copy(alpha = 0.14f), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        when {
            // The Canvas matches the Box size, and the Box clip turns each square drawing into a
            // circle.
            painter != null -> Canvas(Modifier.size(size)) { painter() }
            // Font size follows the badge size: 36.dp gives 19.8.sp. Since it is in sp, it also
            // follows the user's font scale.
            emoji != null -> Text(
                text = emoji,
                style = TextStyle(fontSize = (size.value * 0.55f).sp),
            )
            // Reached only for a code with no painter and no emoji. At 36.dp the text is 11.52.sp.
            code != null -> Text(
                text = code,
                style = TextStyle(
                    color = AliusColors.textSecondary,
                    fontSize = (size.value * 0.32f).sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = inter,
                ),
            )
        }
    }
}

/**
 * Kept as a Long so it can be passed among the vararg Long colours of horizontal and vertical.
 */
private const val WHITE = 0xFFFFFFFFL
/**
 * This is declared after FlagPainters, but the lambdas read it only when drawing, after file
 * initialisation has finished.
 */
private val White = Color(WHITE)

// ── Геометрии ────────────────────────────────────────────────────

private fun DrawScope.horizontal(vararg colors: Long) {
    // The band height is the canvas height divided by the number of colours. With three colours on
    // a 36-pixel canvas, bands start at 0, 12 and 24, and each is drawn 13 tall so neighbours
    // overlap by 1 pixel and no seam shows.
    val h = size.height / colors.size
    colors.forEachIndexed { i, c ->
        drawRect(Color(c), topLeft = Offset(0f, i * h), size = androidx.compose.ui.geometry.Size(size.width, h + 1f))
    }
}
private fun DrawScope.vertical(vararg colors: Long) {
    // This is the same scheme turned sideways: equal columns, each 1 pixel wider than its step.
    val w = size.width / colors.size
    colors.forEachIndexed { i, c ->
        drawRect(Color(c), topLeft = Offset(i * w, 0f), size = androidx.compose.ui.geometry.Size(w + 1f, size.height))
    }
}
/**
 * Draws a background with an off-centre cross. An optional narrower cross in a third colour goes
 * on top.
 */
private fun DrawScope.nordic(bg: Color, cross: Color, dot: Color? = null) {
    drawRect(bg)
    // The upright arm is centred at 0.38 of the width, and both arms are 0.22 of the height thick.
    val x = size.width * 0.38f
    val thickness = size.height * 0.22f
    drawRect(cross, topLeft = Offset(0f, (size.height - thickness) / 2f),
        size = androidx.compose.ui.geometry.Size(size.width, thickness))
    drawRect(cross, topLeft = Offset(x - thickness / 2f, 0f),
        size = androidx.compose.ui.geometry.Size(thickness, size.height))
    if (dot != null) {
        // The inner cross is half as thick and centred on the same lines. For a 36-tall canvas,
        // the outer arms are 7.92 thick and the inner ones 3.96.
        val dThickness = thickness * 0.5f
        drawRect(dot, topLeft = Offset(0f, (size.height - dThickness) / 2f),
            size = androidx.compose.ui.geometry.Size(size.width, dThickness))
        drawRect(dot, topLeft = Offset(x - dThickness / 2f, 0f),
            size = androidx.compose.ui.geometry.Size(dThickness, size.height))
    }
}

/** Типизирует лямбду, рисующую флаг. */
private fun flag(block: DrawScope.() -> Unit): DrawScope.() -> Unit = block
