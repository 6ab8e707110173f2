/*
 * Records the HomeViewModel class name as the string key for KeyModule's key-set entry.
 */
package com.dalladex.app.ui.home;

public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dalladex.app.ui.home.HomeViewModel";

  static HomeViewModel keepFieldType;
}
