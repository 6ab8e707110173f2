package com.dalladex.app

import android.app.LocaleManager
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLocaleManager

/**
 * Test-host stand-in for Android 13+'s per-app language service. Robolectric's LocaleManager only
 * stores an app's locales; Android also applies them to the app's configuration and recreates its
 * activities, which this shadow adds, so the app's strings follow the language setting.
 */
@Implements(value = LocaleManager::class, minSdk = 33)
class AppLocalesShadow : ShadowLocaleManager() {

    @Implementation
    override fun setApplicationLocales(packageName: String, locales: LocaleList) {
        super.setApplicationLocales(packageName, locales)
        val language = if (locales.isEmpty) "en-rUS" else locales[0].language
        RuntimeEnvironment.setQualifiers("+$language")
        Handler(Looper.getMainLooper()).post {
            ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).forEach { it.recreate() }
        }
    }
}
