/*
 * Exposes the application CoroutineScope to Dagger. Both get and the static applicationScope read
 * it from CoroutinesModule.INSTANCE, and create returns one shared factory.
 */
package com.dalladex.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutinesModule_ApplicationScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return applicationScope();
  }

  public static CoroutinesModule_ApplicationScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope applicationScope() {
    // Throws at once if the module method returns null, so a null scope is never injected.
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.applicationScope());
  }

  private static final class InstanceHolder {
    static final CoroutinesModule_ApplicationScopeFactory INSTANCE = new CoroutinesModule_ApplicationScopeFactory();
  }
}
