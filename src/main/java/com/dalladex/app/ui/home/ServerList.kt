package com.dalladex.app.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalladex.app.R
import com.dalladex.app.ui.common.icon
import com.dalladex.designsystem.component.GlassIconButton
import com.dalladex.designsystem.component.glass
import com.dalladex.designsystem.icon.AliusIcons
import com.dalladex.designsystem.theme.AliusBrushes
import com.dalladex.designsystem.theme.AliusColors
import com.dalladex.designsystem.theme.AliusShapes
import com.dalladex.designsystem.theme.screenInsets
import com.dalladex.model.Ping

/** All servers by group, with search and ping all; a tap selects a server. */
@Composable
fun ServerListSheet(
    state: HomeUiState,
    onQueryChange: (String) -> Unit,
    onPingAll: () -> Unit,
    onSelect: (String) -> Unit,
    onClose: () -> Unit,
) {
    Box(
        Modifier
            .fillMaxSize()
            .background(AliusColors.scrim)
            // Taps on the scrim stop here instead of reaching Home below.
            .pointerInput(Unit) { detectTapGestures() }
            .windowInsetsPadding(screenInsets())
            .padding(top = 48.dp),
    ) {
        LazyColumn(
            Modifier
                .fillMaxSize()
                .clip(AliusShapes.sheet)
                .background(AliusBrushes.sheet)
                .padding(horizontal = 20.dp),
        ) {
            item {
                Row(Modifier.padding(vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.servers_title), style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
                    Text(
                        stringResource(if (state.measuring) R.string.servers_pinging else R.string.servers_ping_all),
                        style = MaterialTheme.typography.labelMedium,
                        color = AliusColors.lavender,
                        modifier = Modifier
                            .glass(CircleShape)
                            .clickable(enabled = !state.measuring, onClick = onPingAll)
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                    )
                    Spacer(Modifier.width(10.dp))
                    GlassIconButton(AliusIcons.Close, stringResource(R.string.cd_close), onClose, size = 36.dp)
                }
                OutlinedTextField(
                    value = state.query,
                    onValueChange = onQueryChange,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(stringResource(R.string.servers_search_hint)) },
                    singleLine = true,
                    shape = AliusShapes.field,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = AliusColors.violet,
                        unfocusedBorderColor = AliusColors.glassStroke,
                    ),
                )
            }
            if (state.groups.isEmpty()) {
                item {
                    Text(
                        stringResource(R.string.servers_empty),
                        style = MaterialTheme.typography.bodyMedium,
                        color = AliusColors.textSecondary,
                        modifier = Modifier.padding(vertical = 24.dp),
                    )
                }
            }
            state.groups.forEach { group ->
                item {
                    Row(Modifier.padding(top = 20.dp, bottom = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                        Icon(group.kind.icon(), null, Modifier.size(14.dp), tint = AliusColors.lavender)
                        Spacer(Modifier.width(8.dp))
                        Text(group.title, style = MaterialTheme.typography.labelLarge, color = AliusColors.textSecondary)
                    }
                }
                items(group.servers, key = { it.id }) { server ->
                    ServerRow(server, state.pings[server.id] ?: Ping.Unknown, server.id == state.selected?.id) {
                        onSelect(server.id)
                    }
                }
            }
        }
    }
}
