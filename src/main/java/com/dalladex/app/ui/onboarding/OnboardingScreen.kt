/*
 * Shows the first-run screen for bringing in a configuration, and wires a view model's import
 * state to a stateless layout. OnboardingRoute collects the view model's state and passes the
 * paste and scan taps to its import methods. It opens BUY_URL through the platform URI handler for
 * the buy link, and calls onImported once the state reports a finished import. OnboardingScreen
 * only lays out the logo, headline, subtitle and actions from the flag and callbacks it is given,
 * so the preview can render it with no view model.
 */
package com.dalladex.app.ui.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dalladex.app.R
import com.dalladex.app.ui.preview.AliusPreview
import com.dalladex.designsystem.component.AliusBackground
import com.dalladex.designsystem.component.GlassPillButton
import com.dalladex.designsystem.component.GradientPillButton
import com.dalladex.designsystem.component.AliusLogoMark
import com.dalladex.designsystem.icon.AliusIcons
import com.dalladex.designsystem.theme.AliusBrushes
import com.dalladex.designsystem.theme.AliusColors
import com.dalladex.designsystem.theme.AliusTheme
import com.dalladex.designsystem.theme.AliusType
import com.dalladex.designsystem.theme.screenInsets
import androidx.compose.runtime.LaunchedEffect

/**
 * Only OnboardingRoute uses this, handing it to the composition's URI handler when the buy link is
 * tapped.
 */
const val BUY_URL = "https://vpn-shop.example/start"

/**
 * First-run onboarding: the logo and hero copy sit above, the import and
 * buy actions sit in the lower part of the screen.
 */
@Composable
fun OnboardingRoute(
    onImported: () -> Unit,
    viewModel: OnboardingViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so state changes made in the
    // background are seen when the screen becomes visible again.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val uriHandler = LocalUriHandler.current

    // The effect restarts only when imported changes, not on every recomposition. So onImported
    // runs once when the flag turns true, or as soon as this route enters composition with the
    // flag already true.
    LaunchedEffect(state.imported) {
        if (state.imported) onImported()
    }

    // Only the importing flag and plain callbacks go down, which keeps the layout independent of
    // the view model.
    OnboardingScreen(
        importing = state.importing,
        onPasteLink = viewModel::importFromClipboard,
        onScanQr = viewModel::importFromQr,
        onBuy = { uriHandler.openUri(BUY_URL) },
    )
}

@Composable
fun OnboardingScreen(
    importing: Boolean,
    onPasteLink: () -> Unit,
    onScanQr: () -> Unit,
    onBuy: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AliusBackground(modifier, 7) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(screenInsets())
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Weighted spacers split the free space above and below the identity block.
            Spacer(Modifier.weight(0.9f))
            AliusLogoMark(Modifier, 72.dp, true)
            Spacer(Modifier.height(36.dp))
            Text(
                text = stringResource(R.string.onboarding_title),
                style = AliusType.hero,
                color = AliusColors.textPrimary,
            )
            // The accent line reuses the hero style but paints it with the horizontal gradient
            // brush in italics. It differs from the title above only in fill and slant.
            Text(
                text = stringResource(R.string.onboarding_title_accent),
                style = AliusType.hero.copy(
                    brush = AliusBrushes.accentHorizontal,
                    fontStyle = FontStyle.Italic,
                ),
                modifier = Modifier.padding(end = 4.dp),
            )
            Spacer(Modifier.height(18.dp))
            Text(
                text = stringResource(R.string.onboarding_subtitle),
                style = MaterialTheme.typography.bodyLarge,
                color = AliusColors.textSecondary,
                modifier = Modifier.padding(end = 12.dp),
            )

            // This spacer and the 0.9-weight spacer share the leftover height in a 0.9 to 1 ratio.
            // With 190dp free, 90dp goes above the logo and 100dp below the subtitle, so the block
            // sits slightly above centre.
            Spacer(Modifier.weight(1f))

            // Primary action.
            GradientPillButton(
                text = stringResource(R.string.onboarding_paste),
                onClick = onPasteLink,
                modifier = Modifier.fillMaxWidth(),
                icon = AliusIcons.Link,
                loading = importing,
            )
            Spacer(Modifier.height(12.dp))
            GlassPillButton(
                text = stringResource(R.string.onboarding_scan),
                onClick = onScanQr,
                modifier = Modifier.fillMaxWidth(),
                icon = AliusIcons.ScanQr,
                tint = AliusColors.lavender,
            )

            Spacer(Modifier.height(20.dp))

            // Buy action, shown as a link.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clip(CircleShape)
                    .clickable(onClick = onBuy)
                    .padding(horizontal = 14.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.onboarding_buy),
                    style = MaterialTheme.typography.labelLarge,
                    color = AliusColors.lavender,
                )
                Spacer(Modifier.width(6.dp))
                // No description is given because the text beside the icon already names the
                // action for screen readers.
                Icon(
                    imageVector = AliusIcons.ArrowUpRight,
                    contentDescription = null,
                    tint = AliusColors.lavender,
                    modifier = Modifier.size(16.dp),
                )
            }
            Text(
                text = stringResource(R.string.onboarding_trial),
                style = MaterialTheme.typography.bodySmall,
                color = AliusColors.textTertiary,
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * The preview uses no-op callbacks and importing set to false, so it shows the idle state of the
 * buttons.
 */
@AliusPreview
@Composable
private fun OnboardingPreview() {
    AliusTheme {
        OnboardingScreen(
            importing = false,
            onPasteLink = {},
            onScanQr = {},
            onBuy = {},
        )
    }
}
