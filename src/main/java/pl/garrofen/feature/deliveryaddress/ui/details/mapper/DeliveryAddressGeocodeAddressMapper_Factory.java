/*
 * Supplies DeliveryAddressGeocodeAddressMapper objects to Dagger; the factory has no state and is
 * shared, but each get() or newInstance() call builds a new mapper.
 */
package pl.garrofen.feature.deliveryaddress.ui.details.mapper;

import dagger.internal.Factory;

public final class DeliveryAddressGeocodeAddressMapper_Factory implements Factory<DeliveryAddressGeocodeAddressMapper> {
  @Override
  public DeliveryAddressGeocodeAddressMapper get() {
    return newInstance();
  }

  public static DeliveryAddressGeocodeAddressMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeliveryAddressGeocodeAddressMapper newInstance() {
    return new DeliveryAddressGeocodeAddressMapper();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE only when create() first touches this class, and does
   * it once.
   */
  private static final class InstanceHolder {
    static final DeliveryAddressGeocodeAddressMapper_Factory INSTANCE = new DeliveryAddressGeocodeAddressMapper_Factory();
  }
}
