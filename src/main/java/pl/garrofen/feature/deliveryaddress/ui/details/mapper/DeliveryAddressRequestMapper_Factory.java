package pl.garrofen.feature.deliveryaddress.ui.details.mapper;

import dagger.internal.Factory;

/**
 * Mapper has no dependencies, and each get() returns a fresh instance. The same factory instance
 * is reused across all create() calls.
 */
public final class DeliveryAddressRequestMapper_Factory implements Factory<DeliveryAddressRequestMapper> {
  @Override
  public DeliveryAddressRequestMapper get() {
    return newInstance();
  }

  public static DeliveryAddressRequestMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeliveryAddressRequestMapper newInstance() {
    return new DeliveryAddressRequestMapper();
  }

  /**
   * Lazily creates the one shared factory when create() is first called.
   */
  private static final class InstanceHolder {
    static final DeliveryAddressRequestMapper_Factory INSTANCE = new DeliveryAddressRequestMapper_Factory();
  }
}
