/*
 * Creates DeliveryListEntryMapper objects, which need no dependencies. create hands out one shared
 * factory kept in a lazily loaded holder class, while get still builds a new mapper on every call.
 */
package pl.garrofen.feature.chooseadiet.ui;

import dagger.internal.Factory;

public final class DeliveryListEntryMapper_Factory implements Factory<DeliveryListEntryMapper> {
  @Override
  public DeliveryListEntryMapper get() {
    return newInstance();
  }

  public static DeliveryListEntryMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeliveryListEntryMapper newInstance() {
    return new DeliveryListEntryMapper();
  }

  private static final class InstanceHolder {
    static final DeliveryListEntryMapper_Factory INSTANCE = new DeliveryListEntryMapper_Factory();
  }
}
