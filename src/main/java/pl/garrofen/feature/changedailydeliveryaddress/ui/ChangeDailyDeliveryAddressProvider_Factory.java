/*
 * Produces ChangeDailyDeliveryAddressProvider objects for Dagger from a provider of
 * OrdersRepository. get() resolves the repository on each call and passes it to newInstance, so
 * every get() constructs a new ChangeDailyDeliveryAddressProvider unless a caller applies scoping.
 */
package pl.garrofen.feature.changedailydeliveryaddress.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.common.orders.repository.OrdersRepository;

public final class ChangeDailyDeliveryAddressProvider_Factory implements Factory<ChangeDailyDeliveryAddressProvider> {
  private final Provider<OrdersRepository> repositoryProvider;

  public ChangeDailyDeliveryAddressProvider_Factory(Provider<OrdersRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChangeDailyDeliveryAddressProvider get() {
    return newInstance(repositoryProvider.get());
  }

  public static ChangeDailyDeliveryAddressProvider_Factory create(
      Provider<OrdersRepository> repositoryProvider) {
    return new ChangeDailyDeliveryAddressProvider_Factory(repositoryProvider);
  }

  /**
   * Direct constructor call with a ready repository, bypassing the provider.
   */
  public static ChangeDailyDeliveryAddressProvider newInstance(OrdersRepository repository) {
    return new ChangeDailyDeliveryAddressProvider(repository);
  }
}
