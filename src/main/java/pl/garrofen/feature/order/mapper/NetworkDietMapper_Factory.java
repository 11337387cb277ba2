/*
 * Supplies NetworkDietMapper objects, which need no dependencies; create hands back one shared
 * factory from the lazily loaded InstanceHolder, while get and newInstance build a fresh mapper
 * each time.
 */
package pl.garrofen.feature.order.mapper;

import dagger.internal.Factory;

public final class NetworkDietMapper_Factory implements Factory<NetworkDietMapper> {
  @Override
  public NetworkDietMapper get() {
    return newInstance();
  }

  public static NetworkDietMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkDietMapper newInstance() {
    return new NetworkDietMapper();
  }

  private static final class InstanceHolder {
    static final NetworkDietMapper_Factory INSTANCE = new NetworkDietMapper_Factory();
  }
}
