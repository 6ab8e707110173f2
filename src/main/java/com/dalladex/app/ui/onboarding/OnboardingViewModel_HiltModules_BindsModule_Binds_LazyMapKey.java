/*
 * Records the OnboardingViewModel class name as the string key for BindsModule's map entry.
 */
package com.dalladex.app.ui.onboarding;

public final class OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dalladex.app.ui.onboarding.OnboardingViewModel";

  static OnboardingViewModel keepFieldType;
}
