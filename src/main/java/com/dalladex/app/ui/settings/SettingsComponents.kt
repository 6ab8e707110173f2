package com.dalladex.app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dalladex.app.R
import com.dalladex.designsystem.component.AliusBackground
import com.dalladex.designsystem.component.GlassCard
import com.dalladex.designsystem.component.GlassIconButton
import com.dalladex.designsystem.component.glass
import com.dalladex.designsystem.icon.AliusIcons
import com.dalladex.designsystem.theme.AliusColors
import com.dalladex.designsystem.theme.screenInsets

/** Пустое composable-содержимое. */
internal val emptySettingsComponent: @Composable () -> Unit = {}

/** Settings page frame: back button and title above a scrolling column. */
@Composable
fun SettingsScaffold(
    title: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    AliusBackground(modifier) {
        Column(
            Modifier
                .fillMaxSize()
                .windowInsetsPadding(screenInsets())
                .padding(horizontal = 16.dp),
        ) {
            // The header stays put while the page scrolls, so Back is always in reach.
            Row(Modifier.padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                GlassIconButton(AliusIcons.Back, stringResource(R.string.cd_back), onBack)
                Spacer(Modifier.width(14.dp))
                Text(title, style = MaterialTheme.typography.titleLarge)
            }
            Column(Modifier.verticalScroll(rememberScrollState())) {
                Spacer(Modifier.height(8.dp))
                content()
                Spacer(Modifier.height(24.dp))
            }
        }
    }
}

/** A glass card of rows under an optional caption. */
@Composable
fun SettingsSection(title: String?, content: @Composable ColumnScope.() -> Unit) {
    if (title != null) {
        Text(
            title,
            style = MaterialTheme.typography.labelMedium,
            color = AliusColors.textTertiary,
            modifier = Modifier.padding(start = 16.dp, bottom = 8.dp),
        )
    }
    GlassCard(Modifier.fillMaxWidth(), contentPadding = PaddingValues(0.dp), content = content)
    Spacer(Modifier.height(16.dp))
}

/** A row that opens something shows a chevron; without [onClick] it only shows its value. */
@Composable
fun SettingRow(icon: ImageVector?, title: String, value: String?, onClick: (() -> Unit)? = null) {
    SettingRow(icon, title, value, onClick, if (onClick != null) RowTrailing.CHEVRON else RowTrailing.NONE)
}

/** A settings row: optional icon, title, current value and a [trailing] mark. */
@Composable
fun SettingRow(
    icon: ImageVector?,
    title: String,
    value: String?,
    onClick: (() -> Unit)?,
    trailing: RowTrailing,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 13.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            IconBubble(icon)
            Spacer(Modifier.width(14.dp))
        }
        Text(title, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
        if (value != null) {
            Spacer(Modifier.width(8.dp))
            Text(
                value,
                style = MaterialTheme.typography.bodyMedium,
                color = AliusColors.textSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.widthIn(max = 180.dp),
            )
        }
        val mark = when (trailing) {
            RowTrailing.CHEVRON -> AliusIcons.ChevronRight
            RowTrailing.EXTERNAL -> AliusIcons.ArrowUpRight
            RowTrailing.NONE -> null
        }
        if (mark != null) {
            Spacer(Modifier.width(8.dp))
            Icon(mark, null, Modifier.size(14.dp), tint = AliusColors.textTertiary)
        }
    }
}

@Composable
fun RowDivider() {
    HorizontalDivider(Modifier.padding(start = 16.dp), thickness = 1.dp, color = AliusColors.divider)
}

/** Icon on a small glass disc. */
@Composable
fun IconBubble(icon: ImageVector, tint: Color = AliusColors.lavender) {
    Box(
        Modifier
            .size(34.dp)
            .clip(CircleShape)
            .background(AliusColors.glassFillStrong),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, null, Modifier.size(16.dp), tint = tint)
    }
}

/** Selectable pill; the selected one is filled with violet. */
@Composable
fun ChoiceChip(text: String, selected: Boolean, onClick: () -> Unit) {
    Text(
        text,
        style = MaterialTheme.typography.labelLarge,
        color = if (selected) AliusColors.textPrimary else AliusColors.textSecondary,
        modifier = Modifier
            .clip(CircleShape)
            .background(if (selected) AliusColors.violet.copy(alpha = 0.32f) else AliusColors.glassFill)
            .border(1.dp, if (selected) AliusColors.violet else AliusColors.glassStroke, CircleShape)
            .selectable(selected = selected, onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 8.dp),
    )
}

/** Small glass action with an icon, like the subscription's refresh button. */
@Composable
fun SmallPillButton(text: String, icon: ImageVector, onClick: () -> Unit) {
    Row(
        Modifier
            .height(34.dp)
            .glass(shape = CircleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, Modifier.size(14.dp), tint = AliusColors.lavender)
        Spacer(Modifier.width(7.dp))
        Text(text, style = MaterialTheme.typography.labelMedium)
    }
}

/** Explanatory text under a section. */
@Composable
fun SettingsNote(text: String) {
    Text(
        text,
        style = MaterialTheme.typography.bodySmall,
        color = AliusColors.textTertiary,
        modifier = Modifier.padding(horizontal = 16.dp),
    )
}
