/*
 * Supplies DeliveryAddressProvider objects to Dagger by passing a delivery address repository and
 * a mapper to its constructor. The factory keeps providers rather than values, so neither
 * dependency is resolved until get() runs. No member injection follows construction.
 */
package pl.garrofen.feature.common.deliveryaddress;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.common.deliveryaddress.repository.DeliveryAddressRepository;
import pl.garrofen.feature.deliveryaddress.mapper.DeliveryAddressMapper;

public final class DeliveryAddressProvider_Factory implements Factory<DeliveryAddressProvider> {
  /**
   * Each get() resolves the repository again, and whether that yields a shared or a fresh object
   * depends on the binding behind this provider.
   */
  private final Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider;

  private final Provider<DeliveryAddressMapper> deliveryAddressMapperProvider;

  public DeliveryAddressProvider_Factory(
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider,
      Provider<DeliveryAddressMapper> deliveryAddressMapperProvider) {
    this.deliveryAddressRepositoryProvider = deliveryAddressRepositoryProvider;
    this.deliveryAddressMapperProvider = deliveryAddressMapperProvider;
  }

  @Override
  public DeliveryAddressProvider get() {
    // Java evaluates arguments left to right, so the repository is resolved before the mapper.
    return newInstance(deliveryAddressRepositoryProvider.get(), deliveryAddressMapperProvider.get());
  }

  public static DeliveryAddressProvider_Factory create(
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider,
      Provider<DeliveryAddressMapper> deliveryAddressMapperProvider) {
    return new DeliveryAddressProvider_Factory(deliveryAddressRepositoryProvider, deliveryAddressMapperProvider);
  }

  public static DeliveryAddressProvider newInstance(
      DeliveryAddressRepository deliveryAddressRepository,
      DeliveryAddressMapper deliveryAddressMapper) {
    return new DeliveryAddressProvider(deliveryAddressRepository, deliveryAddressMapper);
  }
}
