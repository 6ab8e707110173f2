package com.dalladex.app.ui.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalladex.app.BuildConfig
import com.dalladex.app.R
import com.dalladex.designsystem.component.AliusLogoMark
import com.dalladex.designsystem.component.GlassCard
import com.dalladex.designsystem.icon.AliusIcons
import com.dalladex.designsystem.theme.AliusColors
import com.dalladex.designsystem.theme.interDisplay

/** Third-party components and their licences, listed on the About page. */
private val Licenses = listOf(
    "Xray-core" to "MPL-2.0",
    "AndroidLibXrayLite" to "MPL-2.0",
    "hev-socks5-tunnel" to "MIT",
    "Jetpack Compose, AndroidX" to "Apache-2.0",
    "Dagger / Hilt" to "Apache-2.0",
    "Kotlin, kotlinx" to "Apache-2.0",
    "Inter" to "OFL-1.1",
)

/** Log screen: level filter, copy and share. */
@Composable
fun LogsRoute(state: SettingsUiState, onBack: () -> Unit, onClear: () -> Unit) {
    val context = LocalContext.current
    // Keyed on context so the lambda is rebuilt only when the context changes, giving LogsPage a
    // stable callback between recompositions.
    val clipboard = remember(context) {
        {
            text: String ->
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Each copy replaces the whole primary clip, and the label is what the system
            // clipboard UI may display.
            cm.setPrimaryClip(ClipData.newPlainText("DallaDex logs", text))
        }
    }
    val share: (String) -> Unit = remember(context) {
        {
            text: String ->
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text)
                .putExtra(Intent.EXTRA_SUBJECT, "DallaDex logs")
            // Any exception from startActivity is swallowed, so a failed share leaves the screen
            // unchanged and shows no message.
            runCatching {
                // NEW_TASK is required because LocalContext may not be an Activity, and starting
                // an activity from a non-Activity context without it throws. A null chooser title
                // uses the system default.
                context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }
    LogsPage(state.logs, onBack, clipboard, share, onClear)
}

@Composable
fun LogsPage(
    lines: List<String>,
    onBack: () -> Unit,
    onCopy: (String) -> Unit,
    onShare: (String) -> Unit,
    onClear: () -> Unit,
) {
    // rememberSaveable keeps the chosen filter across configuration changes and process
    // recreation.
    var level by rememberSaveable { mutableStateOf(LogLevel.ALL) }
    val marker = level.marker
    // A null marker keeps every line. Otherwise this is a plain substring test, so a line that
    // merely quotes the marker in its message also passes.
    val filtered = lines.filter { marker == null || it.contains(marker) }
    SettingsScaffold(stringResource(R.string.settings_logs), onBack) {
        // Scrolls horizontally so the chips keep their natural width.
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            ChoiceChip(stringResource(R.string.logs_all), level == LogLevel.ALL) { level = LogLevel.ALL }
            ChoiceChip("Info", level == LogLevel.INFO) { level = LogLevel.INFO }
            ChoiceChip("Warning", level == LogLevel.WARNING) { level = LogLevel.WARNING }
            ChoiceChip("Error", level == LogLevel.ERROR) { level = LogLevel.ERROR }
        }
        Spacer(Modifier.height(12.dp))
        // Copy takes the filtered lines, share takes the whole log.
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            SmallPillButton(stringResource(R.string.logs_copy), AliusIcons.FileText) {
                onCopy(filtered.joinToString("\n"))
            }
            SmallPillButton(stringResource(R.string.logs_share), AliusIcons.Send) {
                onShare(lines.joinToString("\n"))
            }
            SmallPillButton(stringResource(R.string.logs_clear), AliusIcons.Close, onClick = onClear)
        }
        Spacer(Modifier.height(14.dp))
        GlassCard(Modifier.fillMaxWidth()) {
            // When no line passes the filter, this placeholder is the card's only content because
            // forEach below draws nothing.
            if (filtered.isEmpty()) {
                Text(
                    stringResource(R.string.logs_empty),
                    color = AliusColors.textSecondary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            filtered.forEach { line -> LogLine(line) }
        }
        Spacer(Modifier.height(14.dp))
        SettingsNote(stringResource(R.string.logs_note))
    }
}

@Composable
private fun LogLine(line: String) {
    // Expects "date time.millis [Level] message"; shows the time, the level initial and the message.
    val time = line.substringAfter(' ').substringBefore(' ').substringBeforeLast('.')
    // Keeps the whole line as the message when it has no "] ". For "d 10:00:01.250 [Error]
    // timeout" the time above is "10:00:01" and the message is "timeout".
    val rest = line.substringAfter("] ", line)
    // Only these three tags are recognised, and the first match anywhere in the line wins. Any
    // other tag, or none, gives null, which shows as "·" in the tertiary colour.
    val level = Regex("\\[(Info|Warning|Error)]").find(line)?.groupValues?.get(1)
    val accent = when (level) {
        "Error" -> AliusColors.pingPoor
        "Warning" -> AliusColors.pingFair
        else -> AliusColors.textTertiary
    }
    Text(
        buildAnnotatedString {
            withStyle(SpanStyle(color = AliusColors.textTertiary)) { append(time) }
            append("  ")
            // Shows only the level's initial (I, W or E), so each line keeps a fixed narrow prefix
            // in the monospace font.
            withStyle(SpanStyle(color = accent)) { append(level?.first()?.toString() ?: "·") }
            append("  ")
            append(rest)
        },
        style = TextStyle(
            color = AliusColors.textSecondary,
            fontSize = 11.sp,
            fontFamily = FontFamily.Monospace,
            lineHeight = 16.sp,
        ),
        modifier = Modifier.padding(vertical = 3.dp),
    )
}

@Composable
fun AboutPage(state: SettingsUiState, onBack: () -> Unit) {
    val uri = LocalUriHandler.current
    // Saveable, so the expanded licence list survives rotation.
    var showLicenses by rememberSaveable { mutableStateOf(false) }
    SettingsScaffold(stringResource(R.string.settings_about), onBack) {

        Column(
            Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(8.dp))
            AliusLogoMark(Modifier, 64.dp, true)
            Spacer(Modifier.height(16.dp))
            Text(
                "DallaDex",
                fontWeight = FontWeight.ExtraBold,
                style = TextStyle(
                    color = AliusColors.textPrimary,
                    fontSize = 26.sp,
                    fontFamily = interDisplay,
                ),
            )
            Text(
                stringResource(R.string.settings_version, state.versionName),
                color = AliusColors.textSecondary,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(22.dp))
        }

        SettingsSection(null) {
            Text(
                stringResource(R.string.about_description),
                color = AliusColors.textSecondary,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(16.dp),
            )
        }

        SettingsSection(null) {
            SettingRow(
                AliusIcons.Globe,
                stringResource(R.string.about_site),
                "app-site.example",
                { uri.openUri("https://app-site.example") },
                RowTrailing.EXTERNAL,
            )
            RowDivider()
            SettingRow(
                AliusIcons.Send,
                stringResource(R.string.about_bot),
                "@sample_support_bot",
                { uri.openUri("https://t.me/sample_support_bot") },
                RowTrailing.EXTERNAL,
            )
            RowDivider()
            SettingRow(
                AliusIcons.Megaphone,
                stringResource(R.string.about_support),
                (state.subscription?.supportUrl ?: "https://t.me/sample_support_bot").removePrefix("https://"),
                { uri.openUri(state.subscription?.supportUrl ?: "https://t.me/sample_support_bot") },
                RowTrailing.EXTERNAL,
            )
            RowDivider()
            SettingRow(
                AliusIcons.FileText,
                stringResource(R.string.about_licenses),
                null,
                { showLicenses = !showLicenses },
            )
            // The list expands inline inside the same section, directly under the licences row,
            // rather than opening a new page.
            if (showLicenses) {
                Column(Modifier.padding(start = 64.dp, end = 16.dp, bottom = 14.dp)) {
                    // Shown in declaration order, with the name taking the remaining width and the
                    // licence pinned to the right.
                    Licenses.forEach { (name, license) ->
                        Row(Modifier.fillMaxWidth().padding(vertical = 3.dp)) {
                            Text(name, Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
                            Spacer(Modifier.width(8.dp))
                            Text(license, color = AliusColors.textTertiary, style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
            }
        }

        SettingsSection(null) { aboutRows() }

        Text(
            stringResource(R.string.about_privacy),
            color = AliusColors.textTertiary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        )
    }
}

@Composable
internal fun ColumnScope.aboutRows() {
    // The version string fills the format argument of about_core_value.
    SettingRow(
        icon = AliusIcons.Zap,
        title = stringResource(R.string.about_core),
        value = stringResource(R.string.about_core_value, XRAY_VERSION),
    )
    RowDivider()
    // The build type and version code are not localized.
    SettingRow(
        icon = AliusIcons.Info,
        title = stringResource(R.string.about_build),
        value = "${BuildConfig.BUILD_TYPE} \u00b7 ${BuildConfig.VERSION_CODE}",
    )
}
