/*
 * Builds FakeConnectionController objects. create keeps the ServerRepository and CoroutineScope
 * providers, and each get call reads one value from each provider and passes both to newInstance,
 * which calls the constructor. Whether those dependencies are shared across calls depends on the
 * providers given to create.
 */
package com.dalladex.app.data.fake;

import com.dalladex.model.ServerRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class FakeConnectionController_Factory implements Factory<FakeConnectionController> {
  private final Provider<ServerRepository> serversProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private FakeConnectionController_Factory(Provider<ServerRepository> serversProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.serversProvider = serversProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public FakeConnectionController get() {
    // The argument order must match the constructor: servers first, then scope.
    return newInstance(serversProvider.get(), scopeProvider.get());
  }

  public static FakeConnectionController_Factory create(
      Provider<ServerRepository> serversProvider, Provider<CoroutineScope> scopeProvider) {
    return new FakeConnectionController_Factory(serversProvider, scopeProvider);
  }

  public static FakeConnectionController newInstance(ServerRepository servers,
      CoroutineScope scope) {
    return new FakeConnectionController(servers, scope);
  }
}
