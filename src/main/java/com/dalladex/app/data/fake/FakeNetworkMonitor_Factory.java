/*
 * Supplies FakeNetworkMonitor objects with no dependencies. create returns one shared factory from
 * a holder class, while each get call constructs a new monitor.
 */
package com.dalladex.app.data.fake;

import dagger.internal.Factory;

public final class FakeNetworkMonitor_Factory implements Factory<FakeNetworkMonitor> {
  @Override
  public FakeNetworkMonitor get() {
    return newInstance();
  }

  public static FakeNetworkMonitor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FakeNetworkMonitor newInstance() {
    return new FakeNetworkMonitor();
  }

  private static final class InstanceHolder {
    static final FakeNetworkMonitor_Factory INSTANCE = new FakeNetworkMonitor_Factory();
  }
}
