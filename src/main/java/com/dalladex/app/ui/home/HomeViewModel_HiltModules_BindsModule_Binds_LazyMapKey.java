/*
 * Records the HomeViewModel class name as the string key for BindsModule's map entry.
 */
package com.dalladex.app.ui.home;

public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dalladex.app.ui.home.HomeViewModel";

  static HomeViewModel keepFieldType;
}
