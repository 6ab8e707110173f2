/*
 * Records the OnboardingViewModel class name as the string key for KeyModule's key-set entry.
 */
package com.dalladex.app.ui.onboarding;

public final class OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dalladex.app.ui.onboarding.OnboardingViewModel";

  static OnboardingViewModel keepFieldType;
}
