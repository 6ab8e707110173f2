/*
 * Fills AliusApp's connectionNotifier field. injectMembers reads one value from the provider and
 * passes it to the static setter, which writes the field directly.
 */
package com.dalladex.app;

import com.dalladex.app.notification.ConnectionNotifier;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AliusApp_MembersInjector implements MembersInjector<AliusApp> {
  private final Provider<ConnectionNotifier> connectionNotifierProvider;

  private AliusApp_MembersInjector(Provider<ConnectionNotifier> connectionNotifierProvider) {
    this.connectionNotifierProvider = connectionNotifierProvider;
  }

  @Override
  public void injectMembers(AliusApp instance) {
    // Calls get() once per injection, so whether repeated injections share one notifier depends on
    // how that provider is scoped.
    injectConnectionNotifier(instance, connectionNotifierProvider.get());
  }

  public static MembersInjector<AliusApp> create(
      Provider<ConnectionNotifier> connectionNotifierProvider) {
    return new AliusApp_MembersInjector(connectionNotifierProvider);
  }

  /**
   * Can be called without a provider. It assigns the field directly, so connectionNotifier must
   * stay visible within the package.
   */
  public static void injectConnectionNotifier(AliusApp instance,
      ConnectionNotifier connectionNotifier) {
    instance.connectionNotifier = connectionNotifier;
  }
}
