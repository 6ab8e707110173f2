/*
 * Declares one method that ActivityC implements to inject a MainActivity's fields.
 */
package com.dalladex.app;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
