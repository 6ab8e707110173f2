/*
 * Wraps preview content in a simulated phone frame: the content fills the whole box first, and a
 * fake status bar and a gesture handle are then drawn over it. The same height constants size the
 * fake bars and the insets handed to the content through LocalScreenInsets, so content that pads
 * by those insets stays clear of the overlays. The status bar row shows a fixed clock, an optional
 * key icon, wifi and signal icons, and a battery drawn on a canvas.
 */
package com.dalladex.app.ui.preview

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalladex.designsystem.icon.AliusIcons
import com.dalladex.designsystem.theme.LocalAliusMotion
import com.dalladex.designsystem.theme.LocalScreenInsets
import com.dalladex.designsystem.theme.inter

/**
 * Used both as the top inset and as the fake status bar's height, so changing it moves the two
 * together.
 */
private val StatusBarHeight = 32.dp
/**
 * Used only as the bottom inset; the visible handle is a separate 4dp pill placed 8dp above the
 * bottom edge.
 */
private val NavBarHeight = 20.dp

/**
 * Device visualization wrapper for previews — draws a fake status bar and a
 * gesture-navigation handle **above** the previewed content, which fills the
 * whole canvas and receives screen insets matching the fake bars.
 */
@Composable
public fun DeviceChrome(vpnActive: Boolean = false, content: @Composable () -> Unit) {
    // The insets are zero on the sides because only the top and bottom have fake bars.
    CompositionLocalProvider(
        LocalScreenInsets provides
            WindowInsets(left = 0.dp, top = StatusBarHeight, right = 0.dp, bottom = NavBarHeight),
        // Ambient motion is disabled so the preview renders a still frame.
        LocalAliusMotion provides false,
    ) {
        // Children of a Box are drawn in order, so content goes first and the status bar and
        // handle declared after it paint on top.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            content()
            FakeStatusBar(vpnActive, Modifier.align(Alignment.TopCenter))
            // Gesture-nav handle overlaid at the bottom, like the real device.
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 8.dp)
                    .size(108.dp, 4.dp)
                    .background(Color.White.copy(alpha = 0.5f), CircleShape),
            )
        }
    }
}

@Composable
private fun FakeStatusBar(vpnActive: Boolean, modifier: Modifier = Modifier) {
    val tint = Color.White.copy(alpha = 0.92f)
    Row(
        modifier
            .fillMaxWidth()
            .height(StatusBarHeight)
            .padding(horizontal = 22.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "12:30",
            style = TextStyle(color = tint, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, fontFamily = inter),
        )
        // The weighted spacer takes all leftover width, which pushes every icon after it against
        // the right padding.
        Spacer(Modifier.weight(1f))
        // The key icon and its 7dp gap are added only when vpnActive; because the icons are
        // right-packed, the key appears to the left of wifi and the other icons keep their
        // positions.
        if (vpnActive) {
            Icon(AliusIcons.Key, contentDescription = null, modifier = Modifier.size(13.dp), tint = tint)
            Spacer(Modifier.width(7.dp))
        }
        Icon(AliusIcons.Wifi, contentDescription = null, modifier = Modifier.size(14.dp), tint = tint)
        Spacer(Modifier.width(6.dp))
        Icon(AliusIcons.Signal, contentDescription = null, modifier = Modifier.size(13.dp), tint = tint)
        Spacer(Modifier.width(7.dp))
        Canvas(Modifier.size(22.dp, 11.dp)) { drawBattery(tint) }
    }
}

/**
 * Draws three rounded shapes: a faint outline for the body, a solid fill inside it, and a faint
 * terminal nub to its right.
 */
private fun DrawScope.drawBattery(tint: Color) {
    // The body is 2dp narrower than the canvas to leave room for the nub, so the 22x11dp canvas
    // gives a 20x11dp body.
    val body = Size(size.width - 2.dp.toPx(), size.height)
    drawRoundRect(
        color = tint.copy(alpha = 0.5f),
        topLeft = Offset(0f, 0f),
        size = body,
        cornerRadius = CornerRadius(3.dp.toPx()),
        style = Stroke(1.dp.toPx()),
    )
    // The fill is inset 2dp on every side and its width is scaled to 78% to show a fixed charge
    // level; at 1px per dp this gives (20-4)*0.78 = 12.48 by 7.
    val pad = 2.dp.toPx()
    drawRoundRect(
        color = tint,
        topLeft = Offset(pad, pad),
        size = Size((body.width - pad * 2) * 0.78f, body.height - pad * 2),
        cornerRadius = CornerRadius(1.5.dp.toPx()),
    )
    // The nub spans 32% to 68% of the body height, which centres it vertically. Its left edge sits
    // 0.5dp past the body and it is 1.5dp wide, so it ends at 20+0.5+1.5 = 22dp, exactly the
    // canvas edge.
    drawRoundRect(
        color = tint.copy(alpha = 0.5f),
        topLeft = Offset(body.width + 0.5.dp.toPx(), body.height * 0.32f),
        size = Size(1.5.dp.toPx(), body.height * 0.36f),
        cornerRadius = CornerRadius(1.dp.toPx()),
    )
}
