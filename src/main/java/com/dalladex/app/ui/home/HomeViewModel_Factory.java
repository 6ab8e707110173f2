/*
 * Builds HomeViewModel objects from providers of SubscriptionRepository, ServerRepository,
 * ConnectionController and NetworkMonitor. create stores the four providers. Each get call takes
 * one value from each provider and passes them, in constructor order, to newInstance. Nothing is
 * cached here, so every get yields a new view model.
 */
package com.dalladex.app.ui.home;

import com.dalladex.model.ConnectionController;
import com.dalladex.model.NetworkMonitor;
import com.dalladex.model.ServerRepository;
import com.dalladex.model.SubscriptionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<SubscriptionRepository> subscriptionsProvider;

  private final Provider<ServerRepository> serversProvider;

  private final Provider<ConnectionController> connectionProvider;

  private final Provider<NetworkMonitor> networkProvider;

  private HomeViewModel_Factory(Provider<SubscriptionRepository> subscriptionsProvider,
      Provider<ServerRepository> serversProvider,
      Provider<ConnectionController> connectionProvider,
      Provider<NetworkMonitor> networkProvider) {
    this.subscriptionsProvider = subscriptionsProvider;
    this.serversProvider = serversProvider;
    this.connectionProvider = connectionProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public HomeViewModel get() {
    // The providers are queried on every call rather than when the factory is built, so
    // dependencies are resolved only when a view model is actually requested. A provider that
    // throws aborts the whole build.
    return newInstance(subscriptionsProvider.get(), serversProvider.get(), connectionProvider.get(), networkProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<SubscriptionRepository> subscriptionsProvider,
      Provider<ServerRepository> serversProvider,
      Provider<ConnectionController> connectionProvider,
      Provider<NetworkMonitor> networkProvider) {
    return new HomeViewModel_Factory(subscriptionsProvider, serversProvider, connectionProvider, networkProvider);
  }

  /**
   * The parameter order mirrors the constructor. Swapping the two repository arguments would not
   * compile, because their types differ.
   */
  public static HomeViewModel newInstance(SubscriptionRepository subscriptions,
      ServerRepository servers, ConnectionController connection, NetworkMonitor network) {
    return new HomeViewModel(subscriptions, servers, connection, network);
  }
}
