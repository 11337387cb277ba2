/*
 * Builds DeliveryAddressMapper for Dagger, pulling its DeliveryHourMapper from a provider at the
 * moment get is called and passing it to the mapper's constructor.
 */
package pl.garrofen.feature.ordersummary.ui.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DeliveryAddressMapper_Factory implements Factory<DeliveryAddressMapper> {
  // Queried on every get rather than once at construction, so the provider's scoping decides
  // whether address mappers share one hour mapper.
  private final Provider<DeliveryAddressMapper.DeliveryHourMapper> deliveryHourMapperProvider;

  public DeliveryAddressMapper_Factory(
      Provider<DeliveryAddressMapper.DeliveryHourMapper> deliveryHourMapperProvider) {
    this.deliveryHourMapperProvider = deliveryHourMapperProvider;
  }

  @Override
  public DeliveryAddressMapper get() {
    return newInstance(deliveryHourMapperProvider.get());
  }

  public static DeliveryAddressMapper_Factory create(
      Provider<DeliveryAddressMapper.DeliveryHourMapper> deliveryHourMapperProvider) {
    return new DeliveryAddressMapper_Factory(deliveryHourMapperProvider);
  }

  // Lets callers build the mapper directly when they already hold a DeliveryHourMapper.
  public static DeliveryAddressMapper newInstance(
      DeliveryAddressMapper.DeliveryHourMapper deliveryHourMapper) {
    return new DeliveryAddressMapper(deliveryHourMapper);
  }
}
