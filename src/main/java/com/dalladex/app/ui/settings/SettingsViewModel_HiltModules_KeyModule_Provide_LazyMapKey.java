package com.dalladex.app.ui.settings;

/**
 * Holds the lazy class key of SettingsViewModel by name.
 */
public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SettingsViewModel keepFieldType;

  /**
   * Must match the name in the binds key, or the two map entries will not line up.
   */
  public static String lazyClassKeyName = "com.dalladex.app.ui.settings.SettingsViewModel";
}
