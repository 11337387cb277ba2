/*
 * Factory for DeliveryAreasResponseMapper, shaped like the places mapper factory: it holds one
 * DeliveryHourResponseMapper provider, reads it on each get() and passes the result to the
 * constructor through newInstance().
 */
package pl.garrofen.feature.deliveryaddress.ui.details.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeliveryAreasResponseMapper_Factory implements Factory<DeliveryAreasResponseMapper> {
  private final Provider<DeliveryHourResponseMapper> deliveryHourResponseMapperProvider;

  public DeliveryAreasResponseMapper_Factory(
      Provider<DeliveryHourResponseMapper> deliveryHourResponseMapperProvider) {
    this.deliveryHourResponseMapperProvider = deliveryHourResponseMapperProvider;
  }

  @Override
  public DeliveryAreasResponseMapper get() {
    return newInstance(deliveryHourResponseMapperProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the factories without dependencies, which share one
   * instance.
   */
  public static DeliveryAreasResponseMapper_Factory create(
      Provider<DeliveryHourResponseMapper> deliveryHourResponseMapperProvider) {
    return new DeliveryAreasResponseMapper_Factory(deliveryHourResponseMapperProvider);
  }

  /**
   * Can be called directly, skipping the provider, when a caller already has an hour mapper to
   * pass in.
   */
  public static DeliveryAreasResponseMapper newInstance(
      DeliveryHourResponseMapper deliveryHourResponseMapper) {
    return new DeliveryAreasResponseMapper(deliveryHourResponseMapper);
  }
}
