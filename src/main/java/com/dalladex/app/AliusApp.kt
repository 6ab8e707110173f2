/*
 * Hilt application class that starts the injected connection notifier as soon as the process is
 * created.
 */
package com.dalladex.app

import com.dalladex.app.notification.ConnectionNotifier
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class AliusApp : Hilt_AliusApp() {

    @Inject lateinit var connectionNotifier: ConnectionNotifier

    override fun onCreate() {
        super.onCreate()
        // The notifier can be used only after super.onCreate(), because that is where Hilt injects
        // this field.
        connectionNotifier.start()
    }
}
