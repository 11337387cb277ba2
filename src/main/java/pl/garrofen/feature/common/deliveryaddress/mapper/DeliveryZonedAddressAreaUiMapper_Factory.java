/*
 * Supplies DeliveryZonedAddressAreaUiMapper objects to Dagger without dependencies. create()
 * returns one shared factory held in InstanceHolder, and get() builds a new mapper on each call.
 */
package pl.garrofen.feature.common.deliveryaddress.mapper;

import dagger.internal.Factory;

public final class DeliveryZonedAddressAreaUiMapper_Factory implements Factory<DeliveryZonedAddressAreaUiMapper> {
  @Override
  public DeliveryZonedAddressAreaUiMapper get() {
    return newInstance();
  }

  public static DeliveryZonedAddressAreaUiMapper_Factory create() {
    // The factory holds no state, so one instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static DeliveryZonedAddressAreaUiMapper newInstance() {
    return new DeliveryZonedAddressAreaUiMapper();
  }

  private static final class InstanceHolder {
    static final DeliveryZonedAddressAreaUiMapper_Factory INSTANCE = new DeliveryZonedAddressAreaUiMapper_Factory();
  }
}
