/*
 * Builds ConnectionNotifier objects from four providers: Context, ConnectionController,
 * ServerRepository and CoroutineScope. create captures the providers. Each get call pulls one
 * value from every provider in that order and passes them to newInstance, which invokes the
 * constructor. The factory keeps no other state, so any reuse of the notifier's dependencies is
 * decided by the providers handed to create.
 */
package com.dalladex.app.notification;

import android.content.Context;

import com.dalladex.model.ConnectionController;
import com.dalladex.model.ServerRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ConnectionNotifier_Factory implements Factory<ConnectionNotifier> {
  private final Provider<Context> contextProvider;

  private final Provider<ConnectionController> connectionProvider;

  private final Provider<ServerRepository> serversProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private ConnectionNotifier_Factory(Provider<Context> contextProvider,
      Provider<ConnectionController> connectionProvider,
      Provider<ServerRepository> serversProvider, Provider<CoroutineScope> scopeProvider) {
    this.contextProvider = contextProvider;
    this.connectionProvider = connectionProvider;
    this.serversProvider = serversProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public ConnectionNotifier get() {
    // The providers are called left to right, so if one throws, the providers after it are never
    // asked and no notifier is built.
    return newInstance(contextProvider.get(), connectionProvider.get(), serversProvider.get(), scopeProvider.get());
  }

  public static ConnectionNotifier_Factory create(Provider<Context> contextProvider,
      Provider<ConnectionController> connectionProvider,
      Provider<ServerRepository> serversProvider, Provider<CoroutineScope> scopeProvider) {
    return new ConnectionNotifier_Factory(contextProvider, connectionProvider, serversProvider, scopeProvider);
  }

  public static ConnectionNotifier newInstance(Context context,
      ConnectionController connection, ServerRepository servers, CoroutineScope scope) {
    return new ConnectionNotifier(context, connection, servers, scope);
  }
}
