/*
 * Creates OnboardingViewModel objects. create stores the SubscriptionRepository provider, and
 * every get call asks that provider for a repository and passes it to newInstance, which calls the
 * constructor, so each call returns a new view model.
 */
package com.dalladex.app.ui.onboarding;

import com.dalladex.model.SubscriptionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<SubscriptionRepository> subscriptionsProvider;

  private OnboardingViewModel_Factory(Provider<SubscriptionRepository> subscriptionsProvider) {
    this.subscriptionsProvider = subscriptionsProvider;
  }

  @Override
  public OnboardingViewModel get() {
    return newInstance(subscriptionsProvider.get());
  }

  public static OnboardingViewModel_Factory create(
      Provider<SubscriptionRepository> subscriptionsProvider) {
    return new OnboardingViewModel_Factory(subscriptionsProvider);
  }

  /**
   * Being static, this lets code that already holds a repository build the view model directly.
   */
  public static OnboardingViewModel newInstance(SubscriptionRepository subscriptions) {
    return new OnboardingViewModel(subscriptions);
  }
}
