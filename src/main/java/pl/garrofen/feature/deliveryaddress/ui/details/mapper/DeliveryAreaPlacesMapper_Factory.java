/*
 * Lets Dagger build a DeliveryAreaPlacesMapper. The factory keeps a DeliveryHourResponseMapper
 * provider, and each get() takes one from it and passes it to newInstance(), so the mapper
 * receives its dependency through the constructor.
 */
package pl.garrofen.feature.deliveryaddress.ui.details.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeliveryAreaPlacesMapper_Factory implements Factory<DeliveryAreaPlacesMapper> {
  /**
   * Resolved on every get(), not when the factory is built, so creating the factory does not build
   * the hour mapper.
   */
  private final Provider<DeliveryHourResponseMapper> deliveryHourResponseMapperProvider;

  public DeliveryAreaPlacesMapper_Factory(
      Provider<DeliveryHourResponseMapper> deliveryHourResponseMapperProvider) {
    this.deliveryHourResponseMapperProvider = deliveryHourResponseMapperProvider;
  }

  @Override
  public DeliveryAreaPlacesMapper get() {
    return newInstance(deliveryHourResponseMapperProvider.get());
  }

  public static DeliveryAreaPlacesMapper_Factory create(
      Provider<DeliveryHourResponseMapper> deliveryHourResponseMapperProvider) {
    return new DeliveryAreaPlacesMapper_Factory(deliveryHourResponseMapperProvider);
  }

  public static DeliveryAreaPlacesMapper newInstance(
      DeliveryHourResponseMapper deliveryHourResponseMapper) {
    return new DeliveryAreaPlacesMapper(deliveryHourResponseMapper);
  }
}
