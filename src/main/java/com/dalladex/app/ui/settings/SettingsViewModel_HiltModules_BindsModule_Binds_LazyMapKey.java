package com.dalladex.app.ui.settings;

/**
 * Holds the lazy class key of SettingsViewModel by name.
 */
public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SettingsViewModel keepFieldType;

  /**
   * Key held as a name string, which must equal SettingsViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.dalladex.app.ui.settings.SettingsViewModel";
}
