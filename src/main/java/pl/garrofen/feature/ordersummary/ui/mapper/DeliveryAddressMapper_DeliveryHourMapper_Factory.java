/*
 * Supplies DeliveryHourMapper instances to Dagger without dependencies; one shared factory object
 * hands out a fresh mapper on every get call.
 */
package pl.garrofen.feature.ordersummary.ui.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DeliveryAddressMapper_DeliveryHourMapper_Factory implements Factory<DeliveryAddressMapper.DeliveryHourMapper> {
  @Override
  public DeliveryAddressMapper.DeliveryHourMapper get() {
    return newInstance();
  }

  // Returns the single lazily built factory, but each get still builds a new mapper, so mappers
  // themselves are never shared.
  public static DeliveryAddressMapper_DeliveryHourMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeliveryAddressMapper.DeliveryHourMapper newInstance() {
    return new DeliveryAddressMapper.DeliveryHourMapper();
  }

  private static final class InstanceHolder {
    static final DeliveryAddressMapper_DeliveryHourMapper_Factory INSTANCE = new DeliveryAddressMapper_DeliveryHourMapper_Factory();
  }
}
