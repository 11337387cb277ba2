/*
 * Builds DeliveryAreasProvider objects for Dagger from a delivery address repository handle and a
 * delivery area mapper handle. create() wraps the two handles in a new factory. get() resolves
 * both and hands them to newInstance, which calls the constructor. The handles are stored
 * unresolved, so every get() asks them again, and whether repeated calls share a repository or
 * mapper depends on how those are scoped.
 */
package pl.garrofen.feature.deliveryaddress.ui.details;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.common.deliveryaddress.repository.DeliveryAddressRepository;
import pl.garrofen.feature.deliveryaddress.mapper.DeliveryAreaMapper;

public final class DeliveryAreasProvider_Factory implements Factory<DeliveryAreasProvider> {
  private final Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider;

  private final Provider<DeliveryAreaMapper> deliveryAreaMapperProvider;

  public DeliveryAreasProvider_Factory(
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider,
      Provider<DeliveryAreaMapper> deliveryAreaMapperProvider) {
    this.deliveryAddressRepositoryProvider = deliveryAddressRepositoryProvider;
    this.deliveryAreaMapperProvider = deliveryAreaMapperProvider;
  }

  @Override
  public DeliveryAreasProvider get() {
    // The repository is resolved before the mapper, in constructor order; if the repository
    // provider throws, the mapper is never requested.
    return newInstance(deliveryAddressRepositoryProvider.get(), deliveryAreaMapperProvider.get());
  }

  public static DeliveryAreasProvider_Factory create(
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider,
      Provider<DeliveryAreaMapper> deliveryAreaMapperProvider) {
    return new DeliveryAreasProvider_Factory(deliveryAddressRepositoryProvider, deliveryAreaMapperProvider);
  }

  public static DeliveryAreasProvider newInstance(
      DeliveryAddressRepository deliveryAddressRepository, DeliveryAreaMapper deliveryAreaMapper) {
    return new DeliveryAreasProvider(deliveryAddressRepository, deliveryAreaMapper);
  }
}
