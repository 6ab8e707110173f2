/*
 * Holds app settings in a single state flow, seeded with the default bypass package list and the
 * geo data timestamp from FakeData, and changes them only through transforms that callers supply.
 */
package com.dalladex.app.data.fake

import com.dalladex.model.AppSettings
import com.dalladex.model.SettingsRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** In-memory настройки. Дефолт — стандартный bypass. */
@Singleton
class FakeSettingsRepository @Inject constructor() : SettingsRepository {

    private val _settings = MutableStateFlow(
        AppSettings(
            splitPackages = FakeData.defaultBypass,
            geoUpdatedAt = FakeData.GEO_DATA_UPDATED_EPOCH_SEC,
        ),
    )
    override val settings: StateFlow<AppSettings> = _settings.asStateFlow()

    override suspend fun update(transform: (AppSettings) -> AppSettings) {
        // StateFlow.update may rerun the transform when writes contend, so the transform should
        // have no side effects.
        _settings.update(transform)
    }
}
