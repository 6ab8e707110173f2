package com.dalladex.app.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalladex.model.ConnectionController
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * Handles the notification's Disconnect action: it reaches the app's one [ConnectionController]
 * through the application component and disconnects.
 */
class DisconnectReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        EntryPointAccessors.fromApplication(context, ReceiverEntryPoint::class.java)
            .connectionController()
            .disconnect()
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ReceiverEntryPoint {
        fun connectionController(): ConnectionController
    }
}
