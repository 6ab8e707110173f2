/*
 * Compose building blocks that render one server's metadata in lists: an avatar disc or flag, a
 * ping dot with latency text, a tag line with an unsupported hint, and a traffic-multiplier chip.
 * pingColor maps each Ping state to a theme color, and PingLabel uses that one color for both its
 * dot and its text so the two always match. GroupKind.icon gives each group kind its glyph. None
 * of these functions hold state; each reads only its arguments, string resources and design-system
 * tokens.
 */
package com.dalladex.app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalladex.app.R
import com.dalladex.designsystem.component.CountryFlag
import com.dalladex.designsystem.component.DotMarker
import com.dalladex.designsystem.icon.AliusIcons
import com.dalladex.designsystem.theme.AliusBrushes
import com.dalladex.designsystem.theme.AliusColors
import com.dalladex.designsystem.theme.AliusType
import com.dalladex.model.GroupKind
import com.dalladex.model.Ping
import com.dalladex.model.PingQuality
import com.dalladex.model.Server
import com.dalladex.model.quality
import com.dalladex.model.tagLabel

/** Per-server avatar: real flag for a concrete country, [AliusIcons.Globe]
 *  disc when there is no country at all, [AliusIcons.Refresh] on an
 *  accent-gradient disc for balancers without a concrete country. */
@Composable
fun ServerAvatar(server: Server, modifier: Modifier = Modifier, size: Dp = 40.dp) {
    val code = server.countryCode
    when {
        // The balancer check runs first, so a balancer whose code is null or "EU" gets the refresh
        // disc instead of a flag. A non-balancer with "EU" falls through to CountryFlag.
        server.isBalancer && (code == null || code == "EU") -> Box(
            modifier
                .size(size)
                .clip(CircleShape)
                .background(
                    Brush.linearGradient(AliusBrushes.accentColors.map { it.copy(alpha = 0.32f) }),
                )
                .border(1.dp, Brush.linearGradient(AliusBrushes.accentColors.map { it.copy(alpha = 0.7f) }), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The glyph is 45% of the avatar, so at the default 40dp it is drawn at 18dp.
            Icon(AliusIcons.Refresh, null, Modifier.size(size * 0.45f), Color.White)
        }

        // Only non-balancers reach this branch with a null code, because balancers with a null
        // code were caught by the first branch.
        code == null -> Box(
            modifier
                .size(size)
                .clip(CircleShape)
                .background(AliusColors.glassFillStrong)
                .border(1.dp, AliusColors.glassStroke, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(AliusIcons.Globe, null, Modifier.size(size * 0.45f), AliusColors.textSecondary)
        }

        else -> CountryFlag(code, modifier, size)
    }
}

/**
 * The when is used as an expression, so it must cover every GroupKind; adding a kind without an
 * icon here stops the build.
 */
fun GroupKind.icon(): ImageVector = when (this) {
    GroupKind.AUTO -> AliusIcons.Refresh
    GroupKind.LTE -> AliusIcons.Signal
    GroupKind.GAMING -> AliusIcons.Gamepad
    GroupKind.COUNTRIES -> AliusIcons.Globe
    GroupKind.OTHER -> AliusIcons.Server
}

/**
 * Ok latencies are graded through quality(). Failed shares the poor color, and Measuring and
 * Unknown get the neutral tertiary text color.
 */
fun pingColor(ping: Ping): Color = when (ping) {
    is Ping.Ok -> when (ping.quality()) {
        PingQuality.GOOD -> AliusColors.pingGood
        PingQuality.FAIR -> AliusColors.pingFair
        PingQuality.POOR -> AliusColors.pingPoor
    }

    Ping.Failed -> AliusColors.pingPoor
    Ping.Measuring, Ping.Unknown -> AliusColors.textTertiary
}

/** Semantic ping readout: dot + latency text. [best] selects the "best" variant of the label. */
@Composable
fun PingLabel(ping: Ping, modifier: Modifier = Modifier, best: Boolean = false) {
    val color = pingColor(ping)
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // The dot appears only for states that carry a result, Ok or Failed. Measuring and Unknown
        // show only their placeholder text, with no dot.
        if (ping is Ping.Ok || ping is Ping.Failed) {
            DotMarker(color, size = 6.dp)
            Spacer(Modifier.width(7.dp))
        }
        val text = when (ping) {
            is Ping.Ok -> if (best) {
                stringResource(R.string.ping_best_ms, ping.ms)
            } else {
                stringResource(R.string.ping_ms, ping.ms)
            }

            Ping.Failed -> stringResource(R.string.ping_failed)
            Ping.Measuring -> "···"
            Ping.Unknown -> "—"
        }
        Text(
            text,
            style = MaterialTheme.typography.labelMedium.merge(AliusType.numbers),
            color = if (ping is Ping.Ok || ping is Ping.Failed) color else AliusColors.textTertiary,
            maxLines = 1,
        )
    }
}

/** Secondary tag line: optional [prefix] then the service tag, with the
 *  unsupported hint appended when the server lists any. */
@Composable
fun ServerTags(server: Server, modifier: Modifier = Modifier, prefix: String? = null) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(
            buildList {
                if (prefix != null) add(prefix)
                add(server.tagLabel())
            }.joinToString(" · "),
            style = MaterialTheme.typography.bodySmall,
            color = AliusColors.textTertiary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f, fill = false),
        )
        // The alert icon and hint are added only when the server lists at least one unsupported
        // entry. An empty list shows the tag line alone.
        if (server.unsupported.isNotEmpty()) {
            Spacer(Modifier.width(8.dp))
            Icon(AliusIcons.Alert, null, Modifier.size(12.dp), tint = AliusColors.pingFair)
            Spacer(Modifier.width(4.dp))
            Text(
                stringResource(R.string.servers_unsupported, server.unsupported.joinToString()),
                style = MaterialTheme.typography.bodySmall,
                color = AliusColors.pingFair,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/** Traffic-multiplier chip. [compact] drops the lightning glyph and shows
 *  the bare multiplier instead of the full label. */
@Composable
fun TrafficMultiplierBadge(multiplier: String, modifier: Modifier = Modifier, compact: Boolean = false) {
    Row(
        modifier
            .clip(CircleShape)
            .background(AliusColors.pingFair.copy(alpha = 0.14f))
            .border(1.dp, AliusColors.pingFair.copy(alpha = 0.45f), CircleShape)
            .padding(
                start = if (compact) 7.dp else 6.dp,
                top = 3.dp,
                end = if (compact) 7.dp else 8.dp,
                bottom = 3.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (!compact) {
            Icon(AliusIcons.Zap, null, Modifier.size(12.dp), tint = AliusColors.pingFair)
            Spacer(Modifier.width(4.dp))
        }
        // Only lowercase 'x' is replaced, so "2x" becomes "2×" while an uppercase "X" is left
        // unchanged.
        val label = multiplier.replace('x', '×')
        Text(
            text = if (compact) label else stringResource(R.string.traffic_multiplier, label),
            style = MaterialTheme.typography.labelSmall.copy(
                fontSize = 12.sp,
                letterSpacing = 0.sp,
                lineHeight = 14.sp,
                fontWeight = FontWeight.Bold,
            ),
            color = AliusColors.pingFair,
            maxLines = 1,
        )
    }
}
