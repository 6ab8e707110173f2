package com.dalladex.app.ui.preview

import com.dalladex.app.data.fake.FakeData
import com.dalladex.app.ui.home.HomeUiState
import com.dalladex.app.ui.settings.SettingsUiState
import com.dalladex.model.ConnectionState
import com.dalladex.model.GroupKind
import com.dalladex.model.TrafficSpeed

/**
 * Фикстуры для @Preview: реалистичные UiState на базе FakeData.
 */
internal object PreviewFixtures {

    /**
     * Fixed clock in milliseconds, so time-based text renders identically in every preview run.
     */
    private const val NOW = 1_760_400_000_000L

    /**
     * Builds the tunnel-off home state around the chosen server; the server list always comes from
     * the AUTO group, whichever server is selected.
     */
    private fun home(selectedId: String): HomeUiState {
        val server = FakeData.server(selectedId)
        // first throws NoSuchElementException if no group contains selectedId, so fixture ids must
        // exist in FakeData.
        val group = FakeData.groups.first { g -> g.servers.any { it.id == selectedId } }
        // The subscription was updated at NOW − 5·60·1000 = NOW − 300,000 ms, five minutes before
        // the fixed clock.
        return HomeUiState(
            subscription = FakeData.subscription.copy(updatedAtEpochMs = NOW - 5 * 60 * 1000),
            selected = server,
            selectedGroup = group,
            groups = FakeData.groups,
            autoServers = FakeData.groups.first { it.kind == GroupKind.AUTO }.servers,
            pings = FakeData.pings,
        )
    }

    /** Главный, туннель выключен; выбран сервер auto-eu. */
    val homeOff = home("auto-eu")

    /** Установка туннеля. */
    val homeConnecting = homeOff.copy(connection = ConnectionState.Connecting)

    /** Главный, подключён: таймер, скорость, активный узел. */
    val homeConnected =
        homeOff.copy(
            connection = ConnectionState.Connected(sinceEpochMs = NOW),
            elapsedSeconds = 12 * 60 + 47,
            speed = TrafficSpeed(downBytesPerSec = 387_500, upBytesPerSec = 3_075_000),
            activeNode = FakeData.activeNodes.getValue("auto-eu"),
        )

    /** Подключён к LTE-серверу, устройство в Wi-Fi. */
    val homeLteOnWifi: HomeUiState =
        home("lte-auto").copy(
            connection = ConnectionState.Connected(sinceEpochMs = NOW),
            elapsedSeconds = 3 * 60 + 9,
            speed = TrafficSpeed(downBytesPerSec = 142_000, upBytesPerSec = 1_210_000),
            activeNode = FakeData.activeNodes.getValue("lte-auto"),
            showLteOnWifi = true,
        )

    /**
     * Settings screen with the same subscription update time and the same fixed clock as the home
     * fixtures.
     */
    val settings =
        SettingsUiState(
            subscription = FakeData.subscription.copy(updatedAtEpochMs = NOW - 5 * 60 * 1000),
            settings =
                com.dalladex.model.AppSettings(
                    splitPackages = FakeData.defaultBypass,
                    geoUpdatedAt = FakeData.GEO_DATA_UPDATED_EPOCH_SEC,
                ),
            nowEpochMs = NOW,
            versionName = "0.1.0",
            apps = FakeData.apps,
            logs = FakeData.logLines,
        )

    /**
     * Identical to settings except splitMode, so split-mode previews differ in that one field.
     */
    val settingsSplit =
        settings.copy(
            settings =
                settings.settings.copy(splitMode = com.dalladex.model.SplitMode.EXCEPT_SELECTED)
        )
}
