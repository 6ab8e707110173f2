/*
 * Chooses the app's first navigation route from the subscription repository's current value, which
 * is read once at construction, so later subscription changes never alter it.
 */
package com.dalladex.app.navigation

import androidx.lifecycle.ViewModel
import com.dalladex.model.SubscriptionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AppViewModel @Inject constructor(
    subscriptions: SubscriptionRepository,
) : ViewModel() {
    /** Resolved once: onboarding if no subscription, else home. */
    val startDestination: Dest =
        if (subscriptions.subscription.value == null) Dest.Onboarding else Dest.Home
}
