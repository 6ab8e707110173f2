/*
 * Backs the settings screen by merging the subscription, the persisted settings and three locally
 * held flows into one SettingsUiState stream. It also turns UI actions into settings writes. Every
 * setter goes through update, which writes to the repository in the background; the new settings
 * then reach the screen through the combine in state. Refresh and geo update use local flags that
 * block re-entry and are also exposed in the state. The shown language is always read back from
 * the locales AppCompatDelegate has applied, not from the stored value.
 */
package com.dalladex.app.ui.settings

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalladex.app.BuildConfig
import com.dalladex.app.data.fake.FakeData
import com.dalladex.model.AppLanguage
import com.dalladex.model.AppSettings
import com.dalladex.model.DnsPreset
import com.dalladex.model.DnsSettings
import com.dalladex.model.RoutingPreset
import com.dalladex.model.SettingsRepository
import com.dalladex.model.SplitMode
import com.dalladex.model.SubscriptionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

const val XRAY_VERSION = "26.3.27"

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val subscriptions: SubscriptionRepository,
    private val settingsRepository: SettingsRepository,
) : ViewModel() {

    /**
     * Only refresh sets this flag. It blocks a second refresh and is published as
     * state.refreshing.
     */
    private val refreshing = MutableStateFlow(false)
    /**
     * Only updateGeoData sets this flag. It blocks a second update and is published as
     * state.updatingGeo.
     */
    private val updatingGeo = MutableStateFlow(false)
    /**
     * Starts with FakeData.logLines, and only clearLogs replaces it.
     */
    private val logs = MutableStateFlow(FakeData.logLines)

    /**
     * Any input emission rebuilds the whole state, so nowEpochMs only advances when one of the five
     * flows emits. WhileSubscribed(5_000) keeps the upstream alive five seconds after the last
     * collector leaves.
     */
    val state: StateFlow<SettingsUiState> = combine(
        subscriptions.subscription,
        settingsRepository.settings,
        refreshing,
        updatingGeo,
        logs,
    ) { subscription, settings, isRefreshing, isUpdatingGeo, logLines ->
        SettingsUiState(
            subscription = subscription,
            // Language reflects the locale actually applied to the app.
            settings = settings.copy(language = currentLanguage()),
            refreshing = isRefreshing,
            updatingGeo = isUpdatingGeo,
            nowEpochMs = System.currentTimeMillis(),
            versionName = BuildConfig.VERSION_NAME,
            apps = FakeData.apps,
            logs = logLines,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = SettingsUiState(versionName = BuildConfig.VERSION_NAME),
    )

    /**
     * Returns at once. The transform runs inside the repository's update in viewModelScope, so it
     * sees the stored settings at that moment, and it is cancelled if the view model is cleared
     * first.
     */
    private fun update(transform: (AppSettings) -> AppSettings) {
        viewModelScope.launch { settingsRepository.update(transform) }
    }

    // ── Subscription ───────────────────────────────────────────────────────────

    /** No-op while a refresh is in flight so a double-tap can't fire twice. */
    fun refresh() {
        // viewModelScope runs on Dispatchers.Main.immediate, so the launched block sets the flag
        // before this call returns. A second tap therefore sees true here.
        if (refreshing.value) return
        viewModelScope.launch {
            refreshing.value = true
            subscriptions.refresh()
            refreshing.value = false
        }
    }

    /**
     * onDone runs only after clear has returned, inside the coroutine.
     */
    fun removeSubscription(onDone: () -> Unit) {
        viewModelScope.launch {
            subscriptions.clear()
            onDone()
        }
    }

    /** Hours, or null for Off. */
    fun setAutoUpdate(hours: Int?) { update { it.copy(autoUpdateHours = hours) } }

    // ── Routing ────────────────────────────────────────────────────────────────

    fun setRouting(preset: RoutingPreset) { update { it.copy(routing = preset) } }

    /** No-op while a geo update is already running. */
    fun updateGeoData() {
        if (updatingGeo.value) return
        viewModelScope.launch {
            updatingGeo.value = true
            // The stored time is in whole seconds. For example, 12_345 ms becomes 12.
            delay(1_200)
            update { it.copy(geoUpdatedAt = System.currentTimeMillis() / 1000) }
            // The flag clears once the write has been launched, not once it has finished, because
            // update returns immediately.
            updatingGeo.value = false
        }
    }

    fun setSplitMode(mode: SplitMode) { update { it.copy(splitMode = mode) } }

    /**
     * Toggles membership in the stored set. Given {a}, toggling a gives {} and toggling b gives
     * {a, b}.
     */
    fun toggleSplitApp(packageName: String) {
        update {
            val next = it.splitPackages.let { set ->
                if (packageName in set) set - packageName else set + packageName
            }
            it.copy(splitPackages = next)
        }
    }

    // ── DNS ────────────────────────────────────────────────────────────────────

    fun setDns(preset: DnsPreset) { update { it.copy(dns = it.dns.copy(preset = preset)) } }

    /**
     * Replaces the whole DnsSettings with CUSTOM and the given url. setDns, by contrast, keeps the
     * other fields and changes only the preset.
     */
    fun setCustomDns(url: String) { update { it.copy(dns = DnsSettings(DnsPreset.CUSTOM, url)) } }

    // ── Ping ───────────────────────────────────────────────────────────────────

    fun setPingUrl(url: String) { update { it.copy(ping = it.ping.copy(url = url)) } }

    /**
     * The value is stored as passed, with no clamping.
     */
    fun setPingTimeout(ms: Int) { update { it.copy(ping = it.ping.copy(timeoutMs = ms)) } }

    fun setPingOnOpen(value: Boolean) { update { it.copy(ping = it.ping.copy(testOnOpen = value)) } }

    // ── Behavior ───────────────────────────────────────────────────────────────

    fun setKillSwitch(value: Boolean) { update { it.copy(killSwitch = value) } }

    fun setAutoConnect(value: Boolean) { update { it.copy(autoConnect = value) } }

    fun setReconnect(value: Boolean) { update { it.copy(reconnect = value) } }

    fun setConnectOnBoot(value: Boolean) { update { it.copy(connectOnBoot = value) } }

    // ── Language ───────────────────────────────────────────────────────────────

    fun setLanguage(language: AppLanguage) {
        // An empty list makes the app follow the system locale. Applied before the update, so the
        // state it rebuilds reads the new locale.
        AppCompatDelegate.setApplicationLocales(
            if (language == AppLanguage.SYSTEM) {
                LocaleListCompat.getEmptyLocaleList()
            } else {
                // language.tag is passed to the locale list unchanged.
                LocaleListCompat.forLanguageTags(language.tag)
            },
        )
        // The stored value is still overridden in state by currentLanguage.
        update { it.copy(language = language) }
    }

    // ── Logs ───────────────────────────────────────────────────────────────────

    fun clearLogs() {
        // Emitting here rebuilds state with no log lines.
        logs.value = emptyList()
    }

    /** The locale actually applied to the app, mapped back to a known language. */
    private fun currentLanguage(): AppLanguage {
        // Gives the applied tags as one string, such as "en-US".
        val applied = AppCompatDelegate.getApplicationLocales().toLanguageTags()
        // Returns the first non-SYSTEM entry whose tag prefixes the applied tags, so "en-US"
        // matches a tag "en". Because the first match wins, entry order decides between
        // overlapping tags. If nothing matches, the result is SYSTEM.
        return AppLanguage.entries.firstOrNull {
            it != AppLanguage.SYSTEM && applied.startsWith(it.tag)
        } ?: AppLanguage.SYSTEM
    }
}
