/*
 * Supplies FakeSettingsRepository objects. create returns one shared factory, and each get call
 * builds a new repository.
 */
package com.dalladex.app.data.fake;

import dagger.internal.Factory;

public final class FakeSettingsRepository_Factory implements Factory<FakeSettingsRepository> {
  @Override
  public FakeSettingsRepository get() {
    return newInstance();
  }

  public static FakeSettingsRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FakeSettingsRepository newInstance() {
    return new FakeSettingsRepository();
  }

  /**
   * Nesting INSTANCE in this holder means it is built lazily and only once, on the first create
   * call.
   */
  private static final class InstanceHolder {
    static final FakeSettingsRepository_Factory INSTANCE = new FakeSettingsRepository_Factory();
  }
}
