/*
 * Builds a PostponeDeliveryProvider for the dependency graph from a supplier of its repository.
 * Callers either hold a factory made by create and call get whenever they need an instance, or
 * pass an already resolved repository straight to newInstance.
 */
package pl.garrofen.feature.postponedeliveryfm.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.postponedeliveryfm.repository.PostponeDeliveryRepository;

public final class PostponeDeliveryProvider_Factory implements Factory<PostponeDeliveryProvider> {
  private final Provider<PostponeDeliveryRepository> postponeDeliveryRepositoryProvider;

  public PostponeDeliveryProvider_Factory(
      Provider<PostponeDeliveryRepository> postponeDeliveryRepositoryProvider) {
    this.postponeDeliveryRepositoryProvider = postponeDeliveryRepositoryProvider;
  }

  @Override
  public PostponeDeliveryProvider get() {
    // The repository is fetched on every call rather than at construction, so no provider is built
    // until get runs.
    return newInstance(postponeDeliveryRepositoryProvider.get());
  }

  public static PostponeDeliveryProvider_Factory create(
      Provider<PostponeDeliveryRepository> postponeDeliveryRepositoryProvider) {
    return new PostponeDeliveryProvider_Factory(postponeDeliveryRepositoryProvider);
  }

  public static PostponeDeliveryProvider newInstance(
      PostponeDeliveryRepository postponeDeliveryRepository) {
    return new PostponeDeliveryProvider(postponeDeliveryRepository);
  }
}
