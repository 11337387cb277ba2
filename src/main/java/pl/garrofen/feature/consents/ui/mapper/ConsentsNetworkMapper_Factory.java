/*
 * Supplies ConsentsNetworkMapper objects for dependency injection through a Dagger Factory; create
 * hands out one shared factory instance, but each get call builds a new mapper.
 */
package pl.garrofen.feature.consents.ui.mapper;

import dagger.internal.Factory;

public final class ConsentsNetworkMapper_Factory implements Factory<ConsentsNetworkMapper> {
  @Override
  public ConsentsNetworkMapper get() {
    return newInstance();
  }

  public static ConsentsNetworkMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConsentsNetworkMapper newInstance() {
    return new ConsentsNetworkMapper();
  }

  private static final class InstanceHolder {
    static final ConsentsNetworkMapper_Factory INSTANCE = new ConsentsNetworkMapper_Factory();
  }
}
