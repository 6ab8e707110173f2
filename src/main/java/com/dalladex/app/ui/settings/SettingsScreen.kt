package com.dalladex.app.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.dalladex.app.R
import com.dalladex.app.ui.common.formatDate
import com.dalladex.app.ui.preview.AliusPreview
import com.dalladex.app.ui.preview.DeviceChrome
import com.dalladex.app.ui.preview.PreviewFixtures
import com.dalladex.designsystem.component.DotMarker
import com.dalladex.designsystem.component.glass
import com.dalladex.designsystem.icon.AliusIcons
import com.dalladex.designsystem.theme.AliusBrushes
import com.dalladex.designsystem.theme.AliusColors
import com.dalladex.designsystem.theme.AliusTheme
import com.dalladex.model.AppLanguage
import com.dalladex.model.AppSettings
import com.dalladex.model.DnsPreset
import com.dalladex.model.RoutingPreset
import com.dalladex.model.SplitMode
import com.dalladex.model.Subscription

@Composable
fun SettingsRoute(
    onBack: () -> Unit,
    onOpen: (SettingsPage) -> Unit,
    onSubscriptionRemoved: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, so state isn't gathered for a hidden
    // screen.
    val state by viewModel.state.collectAsStateWithLifecycle()
    SettingsScreen(
        state = state,
        onBack = onBack,
        onRefresh = viewModel::refresh,
        onChangeSubscription = { viewModel.removeSubscription(onSubscriptionRemoved) },
        onOpen = onOpen
    )
}

@Composable
fun SettingsScreen(
    state: SettingsUiState,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onChangeSubscription: () -> Unit,
    onOpen: (SettingsPage) -> Unit,
    modifier: Modifier = Modifier
) {
    val s = state.settings
    SettingsScaffold(title = stringResource(R.string.settings_title), onBack = onBack, modifier = modifier) {
        SubscriptionSection(state, onRefresh, onChangeSubscription, onOpen)

        SettingsSection(stringResource(R.string.settings_section_connection)) {
            SettingRow(AliusIcons.Route, stringResource(R.string.settings_routing), routingLabel(s.routing)) {
                onOpen(SettingsPage.ROUTING)
            }
            RowDivider()
            SettingRow(AliusIcons.Split, stringResource(R.string.settings_split), splitLabel(s)) {
                onOpen(SettingsPage.SPLIT)
            }
            RowDivider()
            SettingRow(AliusIcons.Server, stringResource(R.string.settings_dns), dnsLabel(s.dns.preset, s.dns.customUrl)) {
                onOpen(SettingsPage.DNS)
            }
            RowDivider()
            SettingRow(AliusIcons.Zap, stringResource(R.string.settings_ping), stringResource(R.string.settings_ping_value)) {
                onOpen(SettingsPage.PING)
            }
            RowDivider()
            SettingRow(
                AliusIcons.Shield, stringResource(R.string.settings_vpn),
                stringResource(
                    if (s.killSwitch) R.string.settings_kill_switch_on
                    else R.string.settings_kill_switch_off
                )
            ) { onOpen(SettingsPage.VPN) }
        }

        SettingsSection(stringResource(R.string.settings_section_app)) {
            SettingRow(AliusIcons.Globe, stringResource(R.string.settings_language),
                languageLabel(s.language)) { onOpen(SettingsPage.LANGUAGE) }
            RowDivider()
            // A null value leaves the row with only its title.
            SettingRow(AliusIcons.FileText, stringResource(R.string.settings_logs), null) {
                onOpen(SettingsPage.LOGS)
            }
            RowDivider()
            SettingRow(AliusIcons.Info, stringResource(R.string.settings_about),
                stringResource(R.string.settings_version, state.versionName)) {
                onOpen(SettingsPage.ABOUT)
            }
        }

        Spacer(Modifier.height(6.dp))
        Text(
            text = stringResource(R.string.settings_footer),
            style = MaterialTheme.typography.bodySmall,
            color = AliusColors.textTertiary,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
        )
    }
}

@Composable
private fun SubscriptionSection(
    state: SettingsUiState,
    onRefresh: () -> Unit,
    onChange: () -> Unit,
    onOpen: (SettingsPage) -> Unit
) {
    val sub = state.subscription
    // The dash fills the title when no subscription is loaded.
    val title = sub?.title ?: "—"
    val updatedAt = sub?.updatedAtEpochMs
    // Whole minutes since the last update, rounded down: 150_000 ms gives 2. The result is clamped
    // at 0 so an update time later than nowEpochMs never shows a negative count.
    val updatedLabel = if (updatedAt != null) stringResource(
        R.string.settings_updated_minutes,
        ((state.nowEpochMs - updatedAt) / 60_000L).coerceAtLeast(0L).toInt()
    ) else stringResource(R.string.settings_updated_never)

    SettingsSection(stringResource(R.string.settings_section_subscription)) {
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 14.dp, end = 12.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            DotMarker(brush = AliusBrushes.accent)
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the title only the width left over, so a long title ellipsizes
            // instead of pushing the refresh button off the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.titleSmall,
                    maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(updatedLabel, style = MaterialTheme.typography.bodySmall,
                    color = AliusColors.textSecondary)
            }
            Row(
                modifier = Modifier
                    .height(34.dp)
                    .glass(shape = CircleShape)
                    .clickable(enabled = !state.refreshing, onClick = onRefresh)
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (state.refreshing) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(13.dp), strokeWidth = 1.5.dp,
                        color = AliusColors.lavender
                    )
                } else {
                    Icon(AliusIcons.Refresh, null, Modifier.size(14.dp),
                        tint = AliusColors.lavender)
                }
                Spacer(Modifier.width(7.dp))
                Text(stringResource(R.string.settings_refresh),
                    style = MaterialTheme.typography.labelMedium)
            }
        }
        RowDivider()
        SettingRow(
            icon = null,
            title = stringResource(R.string.settings_auto_update),
            value = autoUpdateLabel(state.settings.autoUpdateHours, sub)
        ) { onOpen(SettingsPage.AUTO_UPDATE) }
        // The reset row appears only when the subscription reports a reset time. That value is in
        // epoch seconds, while updatedAtEpochMs is in milliseconds.
        val resetEpoch = sub?.trafficResetEpochSec
        if (resetEpoch != null) {
            RowDivider()
            SettingRow(icon = null,
                title = stringResource(R.string.settings_traffic_reset),
                value = formatDate(resetEpoch),
                onClick = null)
        }
        RowDivider()
        Text(
            text = stringResource(R.string.settings_change_subscription),
            style = MaterialTheme.typography.labelLarge,
            color = AliusColors.lavender,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onChange)
                .padding(horizontal = 16.dp, vertical = 15.dp)
        )
    }
}

@Composable
fun autoUpdateLabel(hours: Int?, sub: Subscription?): String = when (hours) {
    // null = следовать интервалу самой подписки (провайдер).
    null -> sub?.updateIntervalHours?.let { stringResource(R.string.settings_auto_update_from_sub, it) } ?: stringResource(R.string.auto_update_from_sub)
    0 -> stringResource(R.string.settings_off)
    1 -> stringResource(R.string.auto_update_hourly)
    24 -> stringResource(R.string.auto_update_daily)
    else -> stringResource(R.string.settings_every_hours, hours)
}

@Composable
fun routingLabel(preset: RoutingPreset): String = stringResource(
    when (preset) {
        RoutingPreset.FROM_PANEL -> R.string.routing_from_panel
        RoutingPreset.ALL_TRAFFIC -> R.string.routing_all
        RoutingPreset.EXCEPT_RU -> R.string.routing_except_ru
    }
)

@Composable
fun splitLabel(settings: AppSettings): String {
    val mode = stringResource(
        when (settings.splitMode) {
            SplitMode.ALL_APPS -> R.string.split_all
            SplitMode.ONLY_SELECTED -> R.string.split_only
            SplitMode.EXCEPT_SELECTED -> R.string.split_except
        }
    )
    // ALL_APPS has no selection, so no count is shown. Otherwise the number of chosen packages is
    // appended, as in "mode · 3".
    return if (settings.splitMode == SplitMode.ALL_APPS) mode
    else "$mode · ${settings.splitPackages.size}"
}

@Composable
fun dnsLabel(preset: DnsPreset, customUrl: String): String = when (preset) {
    DnsPreset.FROM_SUBSCRIPTION -> stringResource(R.string.dns_from_subscription)
    DnsPreset.CUSTOM -> customUrl.removePrefix("https://").substringBefore('/')
        .ifEmpty { stringResource(R.string.dns_custom) }
    else -> stringResource(R.string.settings_dns_value, dnsName(preset))
}

@Composable
fun dnsName(preset: DnsPreset): String = when (preset) {
    DnsPreset.FROM_SUBSCRIPTION -> stringResource(R.string.dns_from_subscription)
    DnsPreset.CLOUDFLARE -> "Cloudflare"
    DnsPreset.GOOGLE -> "Google"
    DnsPreset.QUAD9 -> "Quad9"
    DnsPreset.ADGUARD -> "AdGuard"
    DnsPreset.YANDEX -> stringResource(R.string.dns_yandex)
    DnsPreset.CUSTOM -> stringResource(R.string.dns_custom)
}

@Composable
fun languageLabel(language: AppLanguage): String = stringResource(
    when (language) {
        AppLanguage.SYSTEM -> R.string.language_system
        AppLanguage.RU -> R.string.language_ru
        AppLanguage.EN -> R.string.language_en
    }
)

@AliusPreview
@Composable
private fun SettingsPreview() {
    // Default state and no-op callbacks are enough to render every section.
    AliusTheme { SettingsScreen(SettingsUiState(), {}, {}, {}, {}) }
}

/** Превью настроек в рамке устройства. */
@Preview
@Composable
private fun SettingsInDeviceChromePreview() {
    DeviceChrome {
        val settings = PreviewFixtures.settings
        // All callbacks are no-ops, so taps in the preview do nothing.
        SettingsScreen(state = settings, onBack = {}, onRefresh = {}, onChangeSubscription = {}, onOpen = {})
    }
}
