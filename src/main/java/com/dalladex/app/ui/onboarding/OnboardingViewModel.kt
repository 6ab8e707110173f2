/*
 * Runs the onboarding subscription import and publishes its progress as a read-only state flow.
 * Both import actions send one fixed URL to a private routine, which launches a coroutine that
 * sets the importing flag before the repository call and clears it after.
 */
package com.dalladex.app.ui.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalladex.model.SubscriptionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val subscriptions: SubscriptionRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(OnboardingUiState())
    val state: StateFlow<OnboardingUiState> = _state.asStateFlow()

    fun importFromClipboard() = importUrl(DEMO_URL)
    fun importFromQr() = importUrl(DEMO_URL)

    private fun importUrl(url: String) {
        // Drops a request while an import is already marked in progress.
        if (_state.value.importing) return
        viewModelScope.launch {
            _state.update { it.copy(importing = true) }
            val result = subscriptions.import(url)
            // Clears the busy flag on success or failure; imported is true only when this call's
            // result succeeded.
            _state.update { it.copy(importing = false, imported = result.isSuccess) }
        }
    }

    private companion object {
        const val DEMO_URL = "https://subscriptions.example/sub/demo"
    }
}
