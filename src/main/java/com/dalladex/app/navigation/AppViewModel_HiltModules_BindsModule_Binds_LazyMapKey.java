/*
 * Records the AppViewModel class name as the string key for BindsModule's map entry.
 */
package com.dalladex.app.navigation;

public final class AppViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dalladex.app.navigation.AppViewModel";

  static AppViewModel keepFieldType;
}
