/*
 * Supplies DeliveryAddressRequestUiMapper objects to Dagger. The mapper takes no dependencies, so
 * get() just calls newInstance(), and every call yields a new mapper.
 */
package pl.garrofen.feature.common.deliveryaddress.mapper;

import dagger.internal.Factory;

public final class DeliveryAddressRequestUiMapper_Factory implements Factory<DeliveryAddressRequestUiMapper> {
  @Override
  public DeliveryAddressRequestUiMapper get() {
    return newInstance();
  }

  public static DeliveryAddressRequestUiMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeliveryAddressRequestUiMapper newInstance() {
    return new DeliveryAddressRequestUiMapper();
  }

  /**
   * The holder is created the first time create() touches it, which gives all callers one factory.
   */
  private static final class InstanceHolder {
    static final DeliveryAddressRequestUiMapper_Factory INSTANCE = new DeliveryAddressRequestUiMapper_Factory();
  }
}
