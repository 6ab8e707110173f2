/*
 * Records the AppViewModel class name as the string key for KeyModule's key-set entry.
 */
package com.dalladex.app.navigation;

public final class AppViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dalladex.app.navigation.AppViewModel";

  static AppViewModel keepFieldType;
}
