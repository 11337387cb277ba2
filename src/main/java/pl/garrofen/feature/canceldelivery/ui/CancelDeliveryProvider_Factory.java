/*
 * Creates CancelDeliveryProvider objects for the injection graph. Each get call pulls an
 * OrdersRepository from the stored provider and constructs a new instance, so nothing is cached
 * here.
 */
package pl.garrofen.feature.canceldelivery.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.common.orders.repository.OrdersRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CancelDeliveryProvider_Factory implements Factory<CancelDeliveryProvider> {
  private final Provider<OrdersRepository> repositoryProvider;

  public CancelDeliveryProvider_Factory(Provider<OrdersRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CancelDeliveryProvider get() {
    return newInstance(repositoryProvider.get());
  }

  public static CancelDeliveryProvider_Factory create(
      Provider<OrdersRepository> repositoryProvider) {
    return new CancelDeliveryProvider_Factory(repositoryProvider);
  }

  // Constructs directly from a repository already in hand; get also goes through here.
  public static CancelDeliveryProvider newInstance(OrdersRepository repository) {
    return new CancelDeliveryProvider(repository);
  }
}
