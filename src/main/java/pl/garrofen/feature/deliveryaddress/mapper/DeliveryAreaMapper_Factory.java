/*
 * Supplies DeliveryAreaMapper objects to Dagger by resolving a DeliveryHourResponseMapper from its
 * provider and passing it to the mapper constructor. get() is the path Dagger uses. create()
 * builds the factory around a provider, and newInstance() skips providers when the dependency is
 * already at hand.
 */
package pl.garrofen.feature.deliveryaddress.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.deliveryaddress.ui.details.mapper.DeliveryHourResponseMapper;

public final class DeliveryAreaMapper_Factory implements Factory<DeliveryAreaMapper> {
  private final Provider<DeliveryHourResponseMapper> deliveryHourResponseMapperProvider;

  public DeliveryAreaMapper_Factory(
      Provider<DeliveryHourResponseMapper> deliveryHourResponseMapperProvider) {
    this.deliveryHourResponseMapperProvider = deliveryHourResponseMapperProvider;
  }

  @Override
  public DeliveryAreaMapper get() {
    // Nothing is cached here. Every get() resolves the hour mapper again and constructs a fresh
    // DeliveryAreaMapper.
    return newInstance(deliveryHourResponseMapperProvider.get());
  }

  public static DeliveryAreaMapper_Factory create(
      Provider<DeliveryHourResponseMapper> deliveryHourResponseMapperProvider) {
    return new DeliveryAreaMapper_Factory(deliveryHourResponseMapperProvider);
  }

  public static DeliveryAreaMapper newInstance(
      DeliveryHourResponseMapper deliveryHourResponseMapper) {
    return new DeliveryAreaMapper(deliveryHourResponseMapper);
  }
}
