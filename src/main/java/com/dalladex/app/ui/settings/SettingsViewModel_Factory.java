/*
 * Builds SettingsViewModel instances for the dependency graph. create only stores the two
 * providers; each get call then asks both providers for a value and passes them to newInstance,
 * which calls the constructor directly. Repositories are resolved at get time, so the factory
 * itself holds no repository instances.
 */
package com.dalladex.app.ui.settings;

import com.dalladex.model.SettingsRepository;
import com.dalladex.model.SubscriptionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<SubscriptionRepository> subscriptionsProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private SettingsViewModel_Factory(Provider<SubscriptionRepository> subscriptionsProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.subscriptionsProvider = subscriptionsProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The subscriptions provider is asked before the settings provider, and every call returns a
    // new SettingsViewModel.
    return newInstance(subscriptionsProvider.get(), settingsRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<SubscriptionRepository> subscriptionsProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SettingsViewModel_Factory(subscriptionsProvider, settingsRepositoryProvider);
  }

  /**
   * Lets code that already holds both repositories build the view model without going through
   * providers.
   */
  public static SettingsViewModel newInstance(SubscriptionRepository subscriptions,
      SettingsRepository settingsRepository) {
    return new SettingsViewModel(subscriptions, settingsRepository);
  }
}
