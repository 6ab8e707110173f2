/*
 * Keeps one ongoing notification in step with the connection and the selected server. start()
 * registers the channel, then merges five flows into a Snapshot of only the shown fields and drops
 * consecutive equal snapshots. render() then either cancels the notification or rebuilds it under
 * the same ID. Disconnected and Failed remove it, Connected shows title, live speeds, an
 * elapsed-time chronometer and a Disconnect action, and every other state shows an indeterminate
 * progress bar.
 */
package com.dalladex.app.notification

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.ui.graphics.toArgb
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.dalladex.app.MainActivity
import com.dalladex.app.R
import com.dalladex.app.ui.common.formatSpeed
import com.dalladex.designsystem.theme.AliusColors
import com.dalladex.model.ConnectionController
import com.dalladex.model.ConnectionState
import com.dalladex.model.ServerRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Notificación ongoing de conexión con un contenido más rico que una
 * simple barra de progreso: "Conectado · <Servidor> via <Salida>" + cronómetro
 * desde la hora de conexión + velocidades ↓/↑ en vivo + botón Desconectar.
 */
@Singleton
class ConnectionNotifier @Inject constructor(
    @ApplicationContext private val context: Context,
    private val connection: ConnectionController,
    private val servers: ServerRepository,
    private val scope: CoroutineScope,
) {
    /**
     * Shared by channel creation, notify and cancel, so every update targets the same system
     * notification list.
     */
    private val manager = NotificationManagerCompat.from(context)

    /**
     * The channel is created before collecting because on Android 8+ a notification posted to a
     * channel that does not exist is not shown.
     */
    fun start() {
        createChannel()
        scope.launch {
            // combine emits only after all five flows have produced a value, then again whenever
            // any one of them changes, so nothing renders until all five are ready.
            combine(
                connection.state,
                connection.activeNode,
                connection.speed,
                servers.selectedId,
                servers.groups,
            ) { state, node, speed, selectedId, groups ->
                val name = groups.flatMap { it.servers }.find { it.id == selectedId }?.name
                // serverName stays null when selectedId matches no server in any group; the title
                // then omits the label.
                Snapshot(state, node?.name, speed.downBytesPerSec, speed.upBytesPerSec, name)
            }
                .distinctUntilChanged()
                .collect { render(it) }
        }
    }

    /**
     * Called for each distinct snapshot in the order collected, so the latest state always wins.
     */
    private fun render(s: Snapshot) {
        when (s.state) {
            is ConnectionState.Disconnected, is ConnectionState.Failed -> manager.cancel(NOTIFICATION_ID)
            else -> {
                // On Android 13+ without POST_NOTIFICATIONS the update is skipped without error,
                // while the cancel branch above still runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED
                ) return

                val res = context.resources
                // The first configured locale is passed to formatSpeed; the default locale is used
                // only if the list yields null.
                val locale = res.configuration.locales[0] ?: Locale.getDefault()
                // Labels traducidos: `context.resources` resuelve al idioma actual del usuario.
                val label = if (s.via != null && s.via != s.serverName) {
                    // Example: via "Exit" and server "Home" give the home_via text; a via equal to
                    // the server name or null leaves just the server name, which may be null.
                    res.getString(R.string.home_via, s.via)
                } else {
                    s.serverName
                }

                // The fields set here are common to both states; setShowWhen(false) is overridden
                // below only for Connected.
                val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_stat_alius)
                    .setColor(AliusColors.fuchsia.toArgb())
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setSilent(true)
                    .setShowWhen(false)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setContentIntent(openAppIntent())

                // Binding st smart-casts to Connected so sinceEpochMs can be read.
                when (val st = s.state) {
                    is ConnectionState.Connected -> {
                        // Speeds are part of the snapshot's equality, so each change in speed
                        // produces a new snapshot and a refreshed notification.
                        val speeds = "↓ ${formatSpeed(res, locale, s.down)}   ↑ ${formatSpeed(res, locale, s.up)}"
                        // listOfNotNull drops a null label, so the title never ends with a
                        // dangling " · ".
                        builder
                            .setContentTitle(listOfNotNull(res.getString(R.string.notif_connected), label).joinToString(" · "))
                            .setContentText(speeds)
                            .setUsesChronometer(true) // chip "0:05:32" / cronómetro
                            .setShowWhen(true)
                            .setWhen(st.sinceEpochMs)
                            .addAction(0, res.getString(R.string.notif_disconnect), disconnectIntent())
                    }
                    else -> { // Connecting + transitorios → indeterminada con el servidor
                        // setProgress(0, 0, true) draws an indeterminate bar; the content text is
                        // empty when the server name is null.
                        builder
                            .setContentTitle(res.getString(R.string.notif_connecting))
                            .setContentText(s.serverName)
                            .setProgress(0, 0, true)
                    }
                }

                // Mismo ID: actualiza la notificación existente; los snapshots repetidos
                // ya se descartan con distinctUntilChanged.
                manager.notify(NOTIFICATION_ID, builder.build())
            }
        }
    }

    /**
     * Low importance keeps the notification without sound or peeking; the same ID on later calls
     * does not add a second channel.
     */
    private fun createChannel() {
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(context.getString(R.string.notif_channel))
                .setDescription(context.getString(R.string.notif_channel_desc))
                .setShowBadge(false)
                .build(),
        )
    }

    /**
     * Request codes 0 and 1 keep this intent and the disconnect intent distinct; SINGLE_TOP reuses
     * MainActivity when it is already on top.
     */
    private fun openAppIntent(): PendingIntent = PendingIntent.getActivity(
        context, 0,
        Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
    )

    private fun disconnectIntent(): PendingIntent = PendingIntent.getBroadcast(
        context, 1,
        Intent(context, DisconnectReceiver::class.java),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
    )

    /**
     * Data-class equality over these five fields is what distinctUntilChanged compares.
     */
    private data class Snapshot(
        val state: ConnectionState,
        val via: String?,
        val down: Long,
        val up: Long,
        val serverName: String?,
    )

    private companion object {
        const val CHANNEL_ID = "connection"
        // Shared by notify and cancel so each update replaces, and each disconnect removes, the
        // same notification.
        const val NOTIFICATION_ID = 1
    }
}
