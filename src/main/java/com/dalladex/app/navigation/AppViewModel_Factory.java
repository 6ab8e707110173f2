/*
 * Creates AppViewModel objects. create stores the SubscriptionRepository provider, and every get
 * call asks that provider for a repository and hands it to newInstance, which calls the
 * constructor.
 */
package com.dalladex.app.navigation;

import com.dalladex.model.SubscriptionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppViewModel_Factory implements Factory<AppViewModel> {
  private final Provider<SubscriptionRepository> subscriptionsProvider;

  private AppViewModel_Factory(Provider<SubscriptionRepository> subscriptionsProvider) {
    this.subscriptionsProvider = subscriptionsProvider;
  }

  @Override
  public AppViewModel get() {
    return newInstance(subscriptionsProvider.get());
  }

  public static AppViewModel_Factory create(
      Provider<SubscriptionRepository> subscriptionsProvider) {
    return new AppViewModel_Factory(subscriptionsProvider);
  }

  /**
   * Being static, this lets callers that already hold a repository build the view model without a
   * provider.
   */
  public static AppViewModel newInstance(SubscriptionRepository subscriptions) {
    return new AppViewModel(subscriptions);
  }
}
