/*
 * Declares one method that SingletonC implements to fill an AliusApp instance's fields.
 */
package com.dalladex.app;

public interface AliusApp_GeneratedInjector {
  void injectAliusApp(AliusApp aliusApp);
}
