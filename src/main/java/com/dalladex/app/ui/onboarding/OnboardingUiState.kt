/*
 * Holds onboarding import progress and whether a subscription import succeeded.
 */
package com.dalladex.app.ui.onboarding

data class OnboardingUiState(
    val importing: Boolean = false,
    /** Сигнал: подписка импортирована. */
    val imported: Boolean = false,
)
