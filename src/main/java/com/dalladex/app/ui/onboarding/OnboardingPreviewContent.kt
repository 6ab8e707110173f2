package com.dalladex.app.ui.onboarding

import androidx.compose.runtime.Composable
import com.dalladex.app.ui.preview.DeviceChrome

/**
 * Holds the onboarding preview lambdas as single shared values, so each composable lambda is built
 * once rather than on every use.
 */
internal object OnboardingPreviewContent {
    // Onboarding screen with no-op callbacks, for previews.
    val onboardingContent: @Composable () -> Unit = {
        OnboardingScreen(
            false,
            {},
            {},
            {},
        )
    }

    // The same screen inside the device frame.
    val onboardingInChrome: @Composable () -> Unit = {
        DeviceChrome {
            // Reuses onboardingContent, so the framed and bare previews never drift apart.
            onboardingContent()
        }
    }
}
